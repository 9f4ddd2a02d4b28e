/*
 * Shows achievements in a three-column grid, fetched page by page with a cursor. loadAchievements
 * first runs a login check, and on login it calls searchMyAchievement. The search callback appends
 * each page to both the achievements list and the adapter, then advances or ends paging. Scrolling
 * near the end asks for the next page, and tapping an item opens a detail dialog. Each load step
 * adds a tag to pendingRequests and later removes it, and the progress dialog closes only when no
 * tag remains.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.network.callback.ApiRequestHandler;
import com.app.network.callback.RequestCallback;
import com.app.res.IdRes;
import com.app.res.LayoutRes;
import com.app.util.helper.HtmlLoader;
import com.app.util.scroll.EndlessScrollListener;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.adapter.MyAchievementRecyclerAdapter;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmmission.widget.AchievementDetailDialog;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MyAchievementFragment extends BaseFragment {

    // Load modes: full reload, next page, no more pages
    private static final int LOAD_TYPE_RELOAD = 11;
    private static final int LOAD_TYPE_NEXT_PAGE = 12;
    private static final int LOAD_TYPE_END = 13;

    @BindView(IdRes.achievement_list)
    public RecyclerView mAchievementList;
    public MyAchievementRecyclerAdapter adapter;
    public List<MyAchievementBean> achievements = new ArrayList<>();
    public EndlessScrollListener endlessScrollListener;
    // Tags of running requests; the progress dialog closes once this is empty
    public List<String> pendingRequests = new ArrayList<>();
    /**
     * Cursor sent with each search. It starts at 0 and only moves forward, to the response's next
     * value.
     */
    public int nextCursor;
    public int loadType;
    public RequestCallback<SearchMyAchievementResponse> achievementCallback = new RequestCallback<SearchMyAchievementResponse>() {
        @Override
        public void onRequestSuccess(SearchMyAchievementResponse response) {
            setErrorStatus(false);
            // A next value that does not pass the cursor ends paging. Example: with the cursor at
            // 0, a response with next 20 moves the cursor to 20, and a later response with next 20
            // sets LOAD_TYPE_END.
            if (response.getNext() <= nextCursor) {
                loadType = LOAD_TYPE_END;
            } else {
                nextCursor = response.getNext();
            }
            if (!response.getData().isEmpty()) {
                setEmptyStatus(false);
                achievements.addAll(response.getData());
                adapter.addAll(Stream.of(response.getData())
                        .map((Function<MyAchievementBean, MyAchievementListData>) MyAchievementListData::new).toList());
            } else if (adapter.getDataList().isEmpty() && loadType == LOAD_TYPE_END) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            // Removes the tag named by apiName, then closes the dialog if nothing else is pending.
            pendingRequests.remove(apiName);
            finishLoading();
        }

        @Override
        public void onRequestFailure(boolean errorStatus, String errorDesc, String errorCode) {
            Utility.showRequestFailureDialog(mContext, errorStatus, errorCode);
            setErrorStatus(true);
        }
    };

    public final void searchMyAchievement() {
        showProgressDialog();
        // The tag is the callback's class name, and it keeps the progress dialog open until it is
        // removed.
        pendingRequests.add(achievementCallback.getClass().getName());
        SearchMyAchievementBody.Params params = new SearchMyAchievementBody.Params(nextCursor);
        MissionAPI.getInstance().searchMyAchievement(new SearchMyAchievementBody(params), new ApiRequestHandler<>(mContext, achievementCallback));
    }

    public final void loadAchievements(int loadType) {
        // Calls made while any login check or search is pending are dropped, so pages cannot be
        // requested twice.
        if (pendingRequests.isEmpty()) {
            this.loadType = loadType;
            // A reload clears both the bean list and the adapter so that they stay in step for
            // click lookup.
            if (this.loadType == LOAD_TYPE_RELOAD) {
                achievements.clear();
                adapter.clear();
            }
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                    // While this tag is held, finishLoading cannot dismiss the dialog, even if a
                    // search finishes first.
                    pendingRequests.add(LoginChecker.class.getName());
                }

                @Override
                public void onStateLogin() {
                    searchMyAchievement();
                }

                @Override
                public void onStateNonLogin() {
                    // Without a login, paging stops and the empty state shows.
                    MyAchievementFragment.this.loadType = LOAD_TYPE_END;
                    setEmptyStatus(true);
                }

                @Override
                public void onFinish() {
                    pendingRequests.remove(LoginChecker.class.getName());
                    finishLoading();
                }
            });
        }
    }

    public final void showAchievementDetail(MyAchievementBean bean) {
        // The detail dialog is shown only when HtmlLoader.isBlocked returns false.
        if (!HtmlLoader.isBlocked(mContext)) {
            AchievementDetailDialog dialog = new AchievementDetailDialog(mContext);
            dialog.setAchievement(bean);
            dialog.show();
        }
    }

    public final void finishLoading() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @Override
    public int getContentView() {
        return LayoutRes.mission_fragment_my_achievement;
    }

    public final void initView() {
        adapter = new MyAchievementRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        // Finds the bean whose hashCode equals the clicked item's getHashCode and opens the first
        // match. If no bean matches, the click does nothing.
        adapter.setOnItemClickListener(data -> Stream.of(achievements).filter((Predicate<MyAchievementBean>) myAchievement -> data.getHashCode() == myAchievement.hashCode()).findFirst().ifPresent((Consumer<MyAchievementBean>) this::showAchievementDetail));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // The page number is ignored, because paging follows nextCursor. Scroll events
                // after the end, or during a load, are skipped.
                if (loadType != LOAD_TYPE_END && pendingRequests.isEmpty()) {
                    loadAchievements(LOAD_TYPE_NEXT_PAGE);
                }
            }
        };


        mAchievementList.setAdapter(adapter);
        mAchievementList.setLayoutManager(layoutManager);
        mAchievementList.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
