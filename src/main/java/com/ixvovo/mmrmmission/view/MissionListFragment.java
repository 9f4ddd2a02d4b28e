/*
 * Shows a paged, pull-to-refresh list of missions. Each page of mission ids comes from a search
 * request chosen by the login state, and the ids are then turned into rows by looking up their
 * details through MissionInformationHelper. A shared pendingRequests list holds a key for each
 * outstanding step (the login check, the search and the detail lookup); each step adds its key
 * before it starts and removes a key when it is done, and checkLoadingDone hides the progress
 * dialog and the refresh spinner once the list is empty. The same list blocks new loads while
 * anything is in flight, and nextId carries the paging cursor from one request to the next.
 */
package com.ixvovo.mmrmmission.view;

import app.mission.adapter.MissionListAdapter;

import theme.ThemeManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import scroll.EndlessScrollListener;
import com.annimon.stream.Stream;

@Route(path = "/mission/MissionListFragment")
public class MissionListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public MissionListAdapter loadMoreAdapter;
    public EndlessScrollListener endlessScrollListener;

    /**
     * Paging cursor sent with each search; a refresh resets it to 0, and handleSearchResult only
     * moves it forward when the server returns a larger value.
     */
    public int nextId;
    // 11: refresh, 12: load more, 13: no more pages
    public int loadMode;
    public MissionItemClickListener itemClickListener;
    /**
     * Keys of the steps still running. While it is non-empty, loadMissions and the scroll listener
     * start nothing new and the progress UI stays up. It is a plain list, so each removal drops
     * one matching entry.
     */
    public List<String> pendingRequests = new ArrayList<>();

    /**
     * Handles the search used for users who are not logged in. Success passes the next cursor and
     * the page's ids on, and failure shows the dialog and sets the error status.
     */
    public RequestCallback<SearchMissionResponse> searchMissionCallback = new RequestCallback<SearchMissionResponse>() {
        @Override
        public void onRequestSuccess(SearchMissionResponse response) {
            Integer next = response.getNext();
            List<Integer> missionIds = response.getData().getMission_ids();
            handleSearchResult(next, missionIds);
        }

        @Override
        public void onRequestDone(String apiPackageName) {
            // Removes this request's key and lets checkLoadingDone close the progress UI if it was
            // the last one.
            pendingRequests.remove(apiPackageName);
            checkLoadingDone();
        }

        @Override
        public void onRequestFailure(boolean shouldDialog, String code, String message) {
            Utility.showRequestFailureDialog(mContext, shouldDialog, message);
            setErrorStatus(true);
        }
    };

    /**
     * Same handling as searchMissionCallback, but for the logged-in user's own search; it is
     * tracked under its own class name in pendingRequests.
     */
    public RequestCallback<SearchMyMissionResponse> searchMyMissionCallback = new RequestCallback<SearchMyMissionResponse>() {
        @Override
        public void onRequestSuccess(SearchMyMissionResponse response) {
            Integer next = response.getNext();
            List<Integer> missionIds = response.getData().getMission_ids();
            handleSearchResult(next, missionIds);
        }

        @Override
        public void onRequestDone(String apiPackageName) {
            pendingRequests.remove(apiPackageName);
            checkLoadingDone();
        }

        @Override
        public void onRequestFailure(boolean shouldDialog, String code, String message) {
            Utility.showRequestFailureDialog(mContext, shouldDialog, message);
            setErrorStatus(true);
        }
    };

    public interface MissionItemClickListener {
        void onItemClick(int missionId);
    }

    @Override
    public int getContentView() {
        return MissionResources.LayoutRes.fragmentMissionList;
    }

    /**
     * Must run before setupList, which dereferences both views.
     */
    public void findViews() {
        recyclerView = getRootView().findViewById(MissionResources.IdRes.recyclerView);
        swipeRefreshLayout = getRootView().findViewById(MissionResources.IdRes.swipeRefreshLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound and the list is wired before the first refresh, because loading clears
        // the adapter and reads the refresh layout.
        findViews();
        setupList();
        refresh();
    }

    private void refresh() {
        loadMissions(11);
    }

    private void setupList() {
        // Retrying from the error view starts a full reload from the first page.
        setOnErrorViewClickListener(v -> {
            onErrorRetry(v);
        });
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_mission_list_empty_n"), getString(ThemeManager.getInstance().getStringId("mission_empty")));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });

        loadMoreAdapter = new MissionListAdapter(mContext);
        loadMoreAdapter.setFooterState(false);
        loadMoreAdapter.setListener(data -> {
            onMissionClicked(data);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration
                = new androidx.recyclerview.widget.DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        // Fires near the end of the list. A new page is requested only when no pull-to-refresh is
        // showing, the last page has not been reached and no request is pending, so scrolling
        // cannot stack duplicate page loads.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, RecyclerView recyclerView) {
                if (!swipeRefreshLayout.isRefreshing() && loadMode != 13
                        && pendingRequests.isEmpty()) {
                    loadMissions(12);
                }
            }
        };
        recyclerView.setAdapter(loadMoreAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void onErrorRetry(View view) {
        loadMissions(11);
    }


    /**
     * Entry point for every load. It does nothing while any step is pending, so a refresh started
     * during a load-more is dropped, not queued.
     */
    private void loadMissions(int mode) {
        if (!pendingRequests.isEmpty()) {
            return;
        }
        loadMode = mode;
        // A refresh empties the list and rewinds the cursor before the login check, so the search
        // that follows asks for the first page.
        if (mode == 11) {
            loadMoreAdapter.clear();
            nextId = 0;
        }

        // The login state picks the search: logged-in users get their own missions and others get
        // the general search. Both read nextId when they run.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                fetchMyMissions();
            }

            @Override
            public void onStateNonLogin() {
                fetchMissions();
            }

            @Override
            public void onStart() {
                // The login check's own key keeps the progress dialog up until onFinish, even when
                // the check starts no search.
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                checkLoadingDone();
            }
        });
    }

    /**
     * Called after each key removal, and acts only once the last pending step has finished. It
     * then hides the dialog and stops the refresh spinner if it is spinning.
     */
    private void checkLoadingDone() {
        if (!pendingRequests.isEmpty()) {
            return;
        }
        dismissProgressDialog();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Advances paging and hands the ids on for the detail lookup. next must not be null, since it
     * is unboxed for the comparison. Example: with nextId 20, a next of 40 moves the cursor to 40;
     * a later reply with next 40 or less sets loadMode to 13, which stops further load-more calls.
     */
    public final void handleSearchResult(Integer next, List<Integer> missionIds) {
        if (next <= nextId) {
            loadMode = 13;
        } else {
            nextId = next;
        }

        // Any ids clear the empty view at once, before their details arrive.
        if (!missionIds.isEmpty()) {
            setEmptyStatus(false);
            loadMissionInformation(missionIds);
        } else {
            // The empty view appears only when nothing is listed and paging has ended. For
            // example, a refresh (nextId 0) answered with next 0 and no ids shows it, while next
            // 10 with no ids leaves the list blank and still open to load-more.
            if (loadMoreAdapter.getDataList().isEmpty()
                    && loadMode == 13) {
                setEmptyStatus(true);
            }
        }

    }

    /**
     * Adds its callback's class name as the pending key before sending, so the key is already
     * present when onRequestDone removes a key.
     */
    public final void fetchMyMissions() {
        showProgressDialog();
        pendingRequests.add(searchMyMissionCallback.getClass().getName());

        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextId);
        SearchMyMissionBody body = new SearchMyMissionBody(params);
        MissionAPI.getInstance().searchMyMission(body,
                new ApiSubscriber<>(mContext, searchMyMissionCallback));
    }


    public final void fetchMissions() {
        showProgressDialog();
        pendingRequests.add(searchMissionCallback.getClass().getName());

        SearchMissionBody.Params params = new SearchMissionBody.Params(nextId);
        SearchMissionBody body = new SearchMissionBody(params);
        MissionAPI.getInstance().searchMission(body,
                new ApiSubscriber<>(mContext, searchMissionCallback));
    }


    /**
     * Looks up the details for one page of ids. The key is computed once and captured by both
     * result lambdas, so success and failure remove the same string that was added.
     */
    public final void loadMissionInformation(List<Integer> missionIds) {
        String apiPackageName = MissionInformationHelper.getInstance().getClass().getSimpleName();
        showProgressDialog();
        pendingRequests.add(apiPackageName);
        MissionInformationHelper.getInstance().getCacheInformation(
                mContext,
                missionIds,
                false,
                informationMap -> onMissionInfoLoaded(missionIds, apiPackageName, informationMap),
                (shouldDialog, code, message) -> onMissionInfoFailed(apiPackageName, shouldDialog, code, message));
    }


    /**
     * Appends rows in the order of missionIds and skips ids that have no entry in the map.
     * Example: ids [5, 7, 9] with details for 5 and 9 add two rows, 5 then 9.
     */
    public final void onMissionInfoLoaded(List<Integer> missionIds, String apiPackageName
            , Map<Integer, MissionInformationBean> informationMap) {
        // A successful lookup clears any earlier error status before the rows are added.
        setErrorStatus(false);
        loadMoreAdapter.addAll(Stream.of(missionIds)
                .filter(integer -> hasMission(informationMap, integer))
                .map(integer -> toMissionListData(informationMap, integer))
                .toList());

        pendingRequests.remove(apiPackageName);
        checkLoadingDone();
    }

    /**
     * Shows the failure and sets the error status, but still releases the key so the progress UI
     * can close.
     */
    public final void onMissionInfoFailed(String apiPackageName, boolean shouldDialog, String code, String message) {
        Utility.showRequestFailureDialog(mContext, shouldDialog, message);
        setErrorStatus(true);

        pendingRequests.remove(apiPackageName);
        checkLoadingDone();
    }

    /**
     * True when the map holds a non-null entry for the id; used as the row filter.
     */
    public static boolean hasMission(Map<Integer, MissionInformationBean> informationMap, Integer integer) {
        return informationMap.get(integer) != null;
    }

    /**
     * Wraps the id's details in a row object. Callers filter with hasMission first, so the details
     * passed in are non-null.
     */
    public final MissionListData toMissionListData(Map<Integer, MissionInformationBean> informationMap,
                                                   Integer integer) {
        return new MissionListData(mContext, informationMap.get(integer));
    }

    public final void onMissionClicked(MissionListData data) {
        // Reads the listener once into a local so the null check and the call use the same
        // reference. Clicks are ignored when no listener is set.
        MissionItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data.getMissionId());
        }
    }

    public void setOnItemClickListener(MissionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
