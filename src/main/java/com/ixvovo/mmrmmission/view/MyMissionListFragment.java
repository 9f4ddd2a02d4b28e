/*
 * Shows the signed-in user's missions page by page, with each row's progress filled in. loadData
 * runs a login check: a logged-in user triggers a mission-id search, while a guest gets an empty
 * result that ends paging at once. The ids are turned into rows through the information helper.
 * Those rows wait in missionList while a second request fetches their progress. hideLoadingIfDone
 * then moves them into the adapter once nothing is pending and no error is set. pendingRequests
 * both blocks new loads and decides when that hand-off happens.
 */
package com.ixvovo.mmrmmission.view;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.mission.adapter.MyMissionAdapter;

import scroll.EndlessScrollListener;

import theme.ThemeManager;

import MissionResources.IdRes;
import MissionResources.LayoutRes;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

@Route(path = "/mission/MyMissionListFragment")
public class MyMissionListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public MyMissionAdapter adapter;
    public EndlessScrollListener scrollListener;
    // 11: refresh, 12: load more, 13: no more pages
    public int loadMode;
    /**
     * Staging buffer for rows that are built but not yet shown. onInformationLoaded fills it,
     * infoCallback updates it, and hideLoadingIfDone empties it into the adapter.
     */
    public List<MyMissionListData> missionList = new ArrayList<>();
    public int nextCursor;
    /**
     * Tags of requests in flight. loadData refuses to start while the list is non-empty, and
     * staged rows are shown only once it drains.
     */
    public List<String> pendingRequests = new ArrayList<>();
    public OnMyMissionItemClickListener itemClickListener;

    @Override
    public int getContentView() {
        return LayoutRes.fragment_my_mission_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();
        setupViews();
        loadData(11);
    }

    public void findViews() {
        recyclerView = getRootView().findViewById(IdRes.recycler_view);
        refreshLayout = getRootView().findViewById(IdRes.swipe_refresh_layout);
    }

    private void setupViews() {
        this.setOnErrorViewClickListener(v -> this.onErrorViewClick(v));
        this.setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_mission_list_empty_n"), getString(ThemeManager.getInstance().getStringId("mission_empty")));
        this.refreshLayout.setOnRefreshListener(() -> this.onRefresh());
        this.adapter = new MyMissionAdapter(this.mContext);
        this.adapter.setFooterState(false);
        this.adapter.setListener(data -> this.onMissionClicked(data));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        // Asks for the next page only when no refresh runs, paging has not ended (mode 13) and
        // nothing is pending.
        this.scrollListener = new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int currentPage, RecyclerView rvListem) {
                if (refreshLayout.isRefreshing())
                    return;
                if (loadMode == 13)
                    return;
                if (!pendingRequests.isEmpty())
                    return;

                loadData(12);
            }
        };

        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void onErrorViewClick(View v) {
        // Retrying after an error is a full refresh from cursor 0.
        this.loadData(11);
    }

    private void onRefresh() {
        // While a load is still pending, loadData returns at once; the spinner then stops when
        // that load ends.
        this.loadData(11);
    }

    public final void onMissionClicked(MyMissionListData data) {
        if (this.itemClickListener == null)
            return;
        int missionId = data.getMissionId();
        this.itemClickListener.onItemClick(missionId);
    }

    public RequestCallback<SearchMyMissionResponse> searchCallback = new RequestCallback<SearchMyMissionResponse>() {

        @Override
        public void onRequestSuccess(SearchMyMissionResponse response) {
            // Success only passes the page on; loading ends in onRequestDone.
            handleSearchResult(response.getNext(), response.getData().getMission_ids());
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingRequests.remove(apiTag);
            hideLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean silent, String code, String reason) {
            Utility.showRequestFailureDialog(mContext, silent, reason);
            // The error status also stops hideLoadingIfDone from moving staged rows into the
            // adapter.
            setErrorStatus(true);
        }
    };

    /**
     * Takes the raw Map from the helper, keyed by mission id; the caller checks for a non-null
     * entry first.
     */
    public final MyMissionListData buildMissionData(Map missionGroup, Integer missionId) {
        MissionInformationBean information = (MissionInformationBean) missionGroup.get(missionId);
        return new MyMissionListData(mContext, information);
    }

    private static boolean hasMission(Map missionGroup, Integer missionId) {
        return missionGroup.get(missionId) != null;
    }

    /**
     * Rows are built in request order, skipping ids the helper returned nothing for, and are
     * staged rather than shown.
     */
    private void onInformationLoaded(List<Integer> requestIds, String ticket, Map information) {
        this.setErrorStatus(false);

        // keep the order of the request ids
        List<MyMissionListData> missions = Stream.of(requestIds)
                .filter(missionId -> hasMission(information, missionId))
                .map(missionId -> buildMissionData(information, missionId))
                .toList();

        this.missionList.addAll(missions);
        // The progress request is registered before the helper ticket is removed. This keeps
        // pendingRequests from emptying in between, so hideLoadingIfDone cannot show the rows
        // before their progress is set.
        this.requestMissionInformation(requestIds);
        this.pendingRequests.remove(ticket);
        this.hideLoadingIfDone();
    }

    private void onInformationFailed(String ticket, boolean silent, String event, String message) {
        Utility.showRequestFailureDialog(mContext, silent, message);
        // With the error status set, hideLoadingIfDone keeps staged rows out of the adapter until
        // a new load clears the buffer.
        this.setErrorStatus(true);
        this.pendingRequests.remove(ticket);
        this.hideLoadingIfDone();
    }

    private void loadMissionInformation(List<Integer> requestIds) {
        String ticket = MissionInformationHelper.getInstance().getClass().getSimpleName();
        this.showProgressDialog();
        this.pendingRequests.add(ticket);
        // Passes true where the category list passes false.
        MissionInformationHelper.getInstance().getCacheInformation(mContext, requestIds, true, map -> onInformationLoaded(requestIds, ticket, map), (silent, event, message) -> onInformationFailed(ticket, silent, event, message));
    }

    private void requestMyMissions() {
        this.showProgressDialog();
        this.pendingRequests.add(searchCallback.getClass().getName());

        // The second argument, true, is what sets this body apart from the category list's
        // my-mission search.
        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextCursor, true);
        SearchMyMissionBody body = new SearchMyMissionBody(params);
        MissionAPI.getInstance().searchMyMission(body, new ApiSubscriber<>(this.mContext, searchCallback));
    }

    /**
     * Ignored while anything is pending, so a refresh or load-more during a running load is
     * dropped. Every mode empties the staging buffer, and mode 11 also resets the adapter and
     * cursor.
     */
    private void loadData(int mode) {
        if (!this.pendingRequests.isEmpty())
            return;

        this.loadMode = mode;

        this.missionList.clear();

        if (loadMode == 11) {
            this.adapter.clear();
            this.nextCursor = 0;
        }

        // The login callbacks add and remove a LoginChecker tag around the check, like the other
        // requests.
        LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                hideLoadingIfDone();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onStateLogin() {
                requestMyMissions();
            }

            @Override
            public void onStateNonLogin() {
                // A guest gets an empty page. Next 0 is never above the cursor, so loadMode
                // becomes 13, and the empty view shows if the list holds nothing.
                handleSearchResult(0, new ArrayList<>());
            }
        });
    }

    /**
     * Once nothing is pending, stops the dialog and spinner, then moves staged rows into the
     * adapter unless an error is set or nothing is staged. On error the rows stay in missionList
     * until the next loadData clears it.
     */
    private void hideLoadingIfDone() {
        if (!this.pendingRequests.isEmpty())
            return;

        this.dismissProgressDialog();
        if (this.refreshLayout.isRefreshing())
            this.refreshLayout.setRefreshing(false);

        if (this.isErrorStatus())
            return;
        if (this.missionList.isEmpty())
            return;

        this.adapter.addAll(this.missionList);
        this.missionList.clear();
    }

    /**
     * Follows the same cursor rule as the category list: next 20 after cursor 0 moves the cursor
     * to 20, and a later next of 20 or less sets loadMode 13. Unlike that list, it never calls
     * hideLoadingIfDone itself; the login listener's onFinish or the search's onRequestDone ends
     * loading.
     */
    private void handleSearchResult(Integer next, List<Integer> missionIds) {
        if (next.intValue() <= nextCursor) {
            loadMode = 13;
        } else {
            nextCursor = next;
        }

        if (!missionIds.isEmpty()) {
            setEmptyStatus(false);
            loadMissionInformation(missionIds);
        } else if (adapter.getDataList().isEmpty()) {
            boolean noMorePage = loadMode == 13;
            if (noMorePage)
                setEmptyStatus(true);
        }
    }

    public RequestCallback<MyMissionInformationResponse> infoCallback = new RequestCallback<MyMissionInformationResponse>() {

        // Matches a progress entry to a staged row by mission id.
        public boolean isSameMission(MyMissionListData mission, MyMissionInformationBean information) {
            return information.getMission_id() == mission.getMissionId();
        }

        public final void updateMission(MyMissionListData mission, MyMissionInformationBean information) {
            applyProgress(mission, information);
        }

        // Only the first entry with a matching id is applied; rows with no entry keep their
        // values.
        public final void applyMissionInformation(MyMissionInformationResponse response, MyMissionListData data) {
            Stream.of(response.getData())
                    .filter(information -> isSameMission(data, information))
                    .findFirst()
                    .ifPresent(information -> updateMission(data, information));
        }

        @Override
        public void onRequestSuccess(MyMissionInformationResponse response) {
            // Updates rows still in missionList; onRequestDone runs hideLoadingIfDone afterwards,
            // which moves these updated rows into the adapter.
            Stream.of(missionList).forEach(data -> applyMissionInformation(response, data));
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingRequests.remove(apiTag);
            hideLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean silent, String code, String reason) {
            // No error status is set here, so the staged rows are still shown, just without the
            // progress this request would have set.
            Utility.showRequestFailureDialog(mContext, silent, reason);
        }
    };

    /**
     * The theme config picks the counters: "unique" uses the task count and amount, while "sum"
     * and any other value use the progress count and amount. For example, "sum" sets progress from
     * getMissionTaskProgressCount.
     */
    public final void applyProgress(MyMissionListData data, MyMissionInformationBean information) {
        String missionProgressType = ThemeManager.getInstance().getConfig().getMissionProgressType();
        switch (missionProgressType) {
            case "unique":
                data.setProgress(information.getMissionTaskCount());
                data.setComplete(information.getMissionTaskAmount());
                break;
            case "sum":
            default:
                data.setProgress(information.getMissionTaskProgressCount());
                data.setComplete(information.getMissionTaskProgressAmount());
                break;
        }
    }

    /**
     * Fetches progress for every requested id, including ids the helper had no information for.
     */
    public final void requestMissionInformation(List<Integer> missionIds) {
        this.showProgressDialog();
        this.pendingRequests.add(infoCallback.getClass().getName());

        MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(missionIds);
        MyMissionInformationBody body = new MyMissionInformationBody(params);
        MissionAPI.getInstance().myMissionInformation(body, new ApiSubscriber<>(this.mContext, infoCallback));
    }

    public void setOnItemClickListener(OnMyMissionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the mission id of a tapped row; taps are dropped when no listener is set.
     */
    public interface OnMyMissionItemClickListener {
        void onItemClick(int missionId);
    }
}
