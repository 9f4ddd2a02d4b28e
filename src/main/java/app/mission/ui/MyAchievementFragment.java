/*
 * Shows the signed-in user's achievements in a three-column grid that loads one page after another
 * as the user scrolls. Each load first runs a login check, and only a logged-in result sends the
 * search request. The search callback advances the page, appends results both to achievementBeans
 * and, wrapped as list items, to the adapter, and switches the empty and error states.
 * pendingRequests holds a name for each step in flight: it blocks new loads while non-empty and
 * keeps the progress dialog up until it is empty. Tapping a grid item finds its source bean by
 * hash code and shows it in a detail dialog.
 */
package app.mission.ui;

import MissionResources.IdRes;

import MissionResources.LayoutRes;

import app.mission.adapter.MyAchievementAdapter;

import app.network.ApiSubscriber;

import app.network.RequestCallback;

import scroll.EndlessScrollListener;

import theme.ThemeManager;

import utils.CommonUtils;

import com.ixvovo.mmrmmission.widget.AchievementDetailDialog;

import com.annimon.stream.Stream;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mission/MyAchievementFragment")
public class MyAchievementFragment extends BaseFragment {
    public ImageView backgroundImage;
    public RecyclerView achievementList;
    public MyAchievementAdapter achievementAdapter;
    public EndlessScrollListener scrollListener;

    /**
     * Raw beans kept beside the adapter's list items so a tapped item can be traced back to its
     * bean.
     */
    public List<MyAchievementBean> achievementBeans = new ArrayList<>();
    /**
     * Names of steps still in flight; a load starts only when this list is empty.
     */
    public List<String> pendingRequests = new ArrayList<>();
    /**
     * Set by loadPage to 11 or 12, and to 13 once no more pages will load. State 11 clears both
     * lists; state 13 stops onLoadMore from loading.
     */
    public int loadState;
    /**
     * Page number sent with the next search. It starts at 0 and is replaced by the response's next
     * value.
     */
    public int requestPage;

    @Override
    public int getContentView() {
        return LayoutRes.mission_activity_achivement_mychievement;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setupAdapter();
        // The first load uses state 11, which clears both lists before requesting.
        loadPage(11);
    }

    public void findViews() {
        backgroundImage = getRootView().findViewById(IdRes.appcompatimageview_myachievement_background);
        achievementList = getRootView().findViewById(IdRes.recyclerview_myachievement_achievementlist);
    }

    private void setupAdapter() {
        backgroundImage.setImageResource(ThemeManager.getInstance().getDrawableResId("img_mission_myachievement_bg_n"));
        achievementAdapter = new MyAchievementAdapter(mContext);
        achievementAdapter.setFooterState(false);
        achievementAdapter.setListener(this::showMatchingDetail);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);

        scrollListener = new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, RecyclerView view) {
                // Loads more only while state 13 has not been reached and nothing is in flight, so
                // fast scrolling cannot start overlapping page requests.
                if (loadState != 13
                        && pendingRequests.isEmpty()) {
                    loadPage(12);
                }
            }
        };
        achievementList.setAdapter(achievementAdapter);
        achievementList.setLayoutManager(gridLayoutManager);
        achievementList.addOnScrollListener(scrollListener);
    }

    /**
     * Compares the hash code stored in the list item with the bean's current hashCode, so a match
     * depends on that value staying the same for the bean.
     */
    public static boolean isSameAchievement(MyAchievementListData item, MyAchievementBean achievement) {
        return item.getHashCode() == achievement.hashCode();
    }

    /**
     * Uses the first matching bean; when none matches, no dialog is shown.
     */
    public final void showMatchingDetail(MyAchievementListData listData) {
        Stream.of(achievementBeans)
                .filter(achievement -> isSameAchievement(listData, achievement))
                .findFirst()
                .ifPresent(this::showAchievementDialog);
    }

    private void loadPage(int position) {
        // A call made while anything is in flight is dropped entirely, including its change to
        // loadState.
        if (pendingRequests.isEmpty()) {
            loadState = position;
            switch (loadState) {
                case 11:
                    achievementBeans.clear();
                    achievementAdapter.clear();
                    break;
            }
            // onStart and onFinish wrap the login check in its own pending entry, so the dialog
            // stays up until both the check and any search it starts have finished.
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                    pendingRequests.add(LoginChecker.class.getName());
                }

                @Override
                public void onFinish() {
                    pendingRequests.remove(LoginChecker.class.getName());
                    hideProgressIfIdle();
                }

                @Override
                public void onStateLogin() {
                    requestAchievements();
                }

                @Override
                public void onStateNonLogin() {
                    // Not logged in: state 13 stops any further loads, and the empty state is
                    // shown.
                    loadState = 13;
                    setEmptyStatus(true);
                }
            });
        }
    }

    /**
     * The callback's class name is registered as pending before the call, and requestPage is sent
     * as the page parameter.
     */
    public final void requestAchievements() {
        showProgressDialog();
        pendingRequests.add(searchCallback.getClass().getName());
        SearchMyAchievementBody.Params params = new SearchMyAchievementBody.Params(requestPage);
        MissionAPI.getInstance().searchMyAchievement(new SearchMyAchievementBody(params),
                new ApiSubscriber<>(mContext, searchCallback));
    }

    public RequestCallback<SearchMyAchievementResponse> searchCallback = new RequestCallback<SearchMyAchievementResponse>() {
        @Override
        public void onRequestSuccess(SearchMyAchievementResponse response) {
            setErrorStatus(false);
            // A next page that is not beyond the one just requested ends paging; otherwise it
            // becomes the page for the next request. Starting from 0, a response with next 1 moves
            // requestPage to 1, and a later response that again has next 1 sets state 13.
            if (response.getNext() <= requestPage) {
                loadState = 13;
            } else {
                requestPage = response.getNext();
            }
            // Non-empty pages are appended to both lists, keeping them in step for
            // showMatchingDetail. An empty page shows the empty state only when the adapter holds
            // nothing and state 13 has been set.
            if (!response.getData().isEmpty()) {
                setEmptyStatus(false);
                achievementBeans.addAll(response.getData());
                achievementAdapter.addAll(Stream.of(response.getData())
                        .map(MyAchievementListData::new)
                        .toList());
            } else if (achievementAdapter.getDataList().isEmpty()) {
                if (loadState == 13) {
                    setEmptyStatus(true);
                }
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            // Removes whatever name the subscriber reports for the finished request, then hides
            // the dialog if nothing else is pending.
            pendingRequests.remove(apiName);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isLoginLimit, String errorId, String errorMessage) {
            // A failure shows a dialog and the error state but leaves loadState and requestPage
            // unchanged.
            Utility.showRequestFailureDialog(mContext, isLoginLimit, errorMessage);
            setErrorStatus(true);
        }
    };

    private void hideProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }


    public final void showAchievementDialog(MyAchievementBean achievement) {
        // Skips the dialog when the hosting activity is finishing.
        if (CommonUtils.isActivityFinishing(mContext)) {
            return;
        }
        AchievementDetailDialog dialog = new AchievementDetailDialog(mContext);
        dialog.setAchievement(achievement)
                .show();
    }
}
