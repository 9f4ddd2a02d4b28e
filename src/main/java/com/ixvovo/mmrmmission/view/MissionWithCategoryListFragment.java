/*
 * Shows a paged mission list under a row of category tabs. Categories are fetched first and added
 * as tabs after a fixed "all" tab; the selected tab then decides where mission ids come from. The
 * "all" tab runs a login check and pages through a server search, picking the logged-in or the
 * anonymous request, while a category tab takes the ids stored in its own bean in one go. Either
 * way the ids pass through handleMissionIds to the information helper, and the resulting rows are
 * appended to the adapter in id order. Every request adds a tag to pendingRequests and removes it
 * when done, and the progress dialog, refresh spinner and load-more all wait on that list being
 * empty.
 */
package com.ixvovo.mmrmmission.view;

import app.mission.adapter.MissionListAdapter;

import theme.ThemeManager;

import scroll.EndlessScrollListener;

import MissionResources.IdRes;
import MissionResources.LayoutRes;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryBean;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryBody;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryResponse;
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

import com.annimon.stream.Stream;

@Route(path = "/mission/MissionWithCategoryListFragment")
public class MissionWithCategoryListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TabLayout tabLayout;

    public MissionListAdapter adapter;
    public EndlessScrollListener scrollListener;
    public OnMissionItemClickListener itemClickListener;
    /**
     * Cursor sent with the next search, 0 meaning the first page; it is replaced by the server's
     * next value only when that value is larger.
     */
    public int nextCursor;
    // 11: refresh, 12: load more, 13: no more pages
    public int loadMode;

    /**
     * Tags of requests still in flight. Because it is a List, the same tag can appear twice, and
     * each remove drops one copy, so every add needs its own remove.
     */
    public List<String> pendingRequests = new ArrayList<>();

    @Override
    public int getContentView() {
        return LayoutRes.fragment_mission_with_category_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews();
        setupViews();
        requestCategories();
    }

    public void findViews() {
        recyclerView = getRootView().findViewById(IdRes.recycler_view);
        refreshLayout = getRootView().findViewById(IdRes.swipe_refresh_layout);
        tabLayout = getRootView().findViewById(IdRes.tab_layout);
    }

    private void setupViews() {
        this.setOnErrorViewClickListener(v -> this.onErrorViewClick(v));
        this.setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_mission_list_empty_n"), getString(ThemeManager.getInstance().getStringId("mission_empty")));
        this.refreshLayout.setOnRefreshListener(() -> this.onRefresh());
        this.adapter = new MissionListAdapter(this.mContext);
        this.adapter.setFooterState(false);
        this.adapter.setListener(data -> this.onMissionClicked(data));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        // Fires as the list nears its end. It is ignored while a pull-to-refresh runs, after the
        // last page (mode 13), or while any request is pending, so at most one page load runs at a
        // time.
        this.scrollListener = new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int currentPage, RecyclerView rvListem) {
                if (refreshLayout.isRefreshing())
                    return;
                if (loadMode == 13)
                    return;
                if (!pendingRequests.isEmpty())
                    return;

                loadWithMode(12);
            }
        };

        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.addOnScrollListener(this.scrollListener);

        TabLayout.Tab tab = tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("missionwithcategorylist_all"));
        // The "all" tab is marked by view id -1, which onTabSelected tests; category tabs carry
        // their category id instead.
        tab.view.setId(-1);
        // The tab is added as selected before the listener exists, so this selection loads
        // nothing. The first mission load comes from the category callback.
        this.tabLayout.addTab(tab, true);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MissionWithCategoryListFragment.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onErrorViewClick(View v) {
        // Starts over from the categories, because their success handler also triggers the first
        // mission load.
        this.requestCategories();
    }

    private void onRefresh() {
        this.loadWithMode(11);
    }

    private void onMissionClicked(MissionListData data) {
        if (itemClickListener == null)
            return;
        int missionId = data.getMissionId();
        itemClickListener.onItemClick(missionId);
    }

    public final void addCategoryTabs(List<MissionCategoryBean> categories) {
        // Once any category tab exists, a later category response leaves the tabs as they are, so
        // a retry adds no duplicates.
        if (this.tabLayout.getTabCount() > 1)
            return;
        for (MissionCategoryBean category : categories) {
            // The bean is kept as the tab tag, and onTabSelected reads the mission ids from it.
            TabLayout.Tab tab = this.tabLayout.newTab().setText(category.getTitle()).setTag(category);
            tab.view.setId(category.getId());
            this.tabLayout.addTab(tab);
        }
    }

    public RequestCallback<MissionCategoryResponse> categoryCallback = new RequestCallback<MissionCategoryResponse>() {

        @Override
        public void onRequestSuccess(MissionCategoryResponse response) {
            // Tabs are added first, then the selected tab is refreshed; on the first load that tab
            // is still "all".
            addCategoryTabs(response.getData());
            loadWithMode(11);
        }

        @Override
        public void onRequestDone(String apiTag) {
            // Removes the tag the subscriber reports. It has to match the class name
            // requestCategories added, or the dialog stays up.
            pendingRequests.remove(apiTag);
            hideLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean silent, String code, String reason) {
            Utility.showRequestFailureDialog(mContext, silent, reason);
            setErrorStatus(true);
        }
    };

    public RequestCallback<SearchMissionResponse> searchCallback = new RequestCallback<SearchMissionResponse>() {

        @Override
        public void onRequestSuccess(SearchMissionResponse response) {
            // Same handling as the logged-in search below; only the request body differs.
            handleMissionIds(response.getNext(), response.getData().getMission_ids());
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingRequests.remove(apiTag);
            hideLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean silent, String code, String reason) {
            Utility.showRequestFailureDialog(mContext, silent, reason);
            setErrorStatus(true);
        }
    };

    public RequestCallback<SearchMyMissionResponse> searchMyCallback = new RequestCallback<SearchMyMissionResponse>() {

        @Override
        public void onRequestSuccess(SearchMyMissionResponse response) {
            handleMissionIds(response.getNext(), response.getData().getMission_ids());
        }

        @Override
        public void onRequestDone(String apiTag) {
            pendingRequests.remove(apiTag);
            hideLoadingIfDone();
        }

        @Override
        public void onRequestFailure(boolean silent, String code, String reason) {
            Utility.showRequestFailureDialog(mContext, silent, reason);
            setErrorStatus(true);
        }
    };

    /**
     * A next value not above the current cursor means there is no further page, so loadMode
     * becomes 13 and load-more stops. Example: cursor 0 and next 20 move the cursor to 20; the
     * following call with next 20 gives 20 <= 20, so the mode becomes 13. A category tab passes
     * next 0 with cursor 0, so it is marked complete after its single batch.
     */
    public final void handleMissionIds(Integer next, List<Integer> missionIds) {
        if (next.intValue() <= nextCursor) {
            loadMode = 13;
        } else {
            nextCursor = next;
        }

        // A non-empty batch goes to the information lookup, whose callbacks end the loading. With
        // no ids, the empty view appears only when the list is still empty and no page is left.
        if (!missionIds.isEmpty()) {
            setEmptyStatus(false);
            loadMissionInformation(missionIds);
        } else if (adapter.getDataList().isEmpty()) {
            boolean noMorePage = loadMode == 13;
            if (noMorePage)
                setEmptyStatus(true);
        }
        // An empty batch starts no lookup, so loading ends here. For a category tab nothing else
        // would hide the spinner.
        if (missionIds.isEmpty())
            hideLoadingIfDone();
    }

    private void requestMyMissions() {
        this.showProgressDialog();
        // The tag is the callback's class name, which its onRequestDone removes.
        this.pendingRequests.add(searchMyCallback.getClass().getName());

        // The cursor comes from the last response, and is 0 after a refresh or a tab switch.
        SearchMyMissionBody.Params params = new SearchMyMissionBody.Params(nextCursor);
        SearchMyMissionBody body = new SearchMyMissionBody(params);
        MissionAPI.getInstance().searchMyMission(body, new ApiSubscriber<>(this.mContext, searchMyCallback));
    }

    private void requestMissions() {
        this.showProgressDialog();
        this.pendingRequests.add(searchCallback.getClass().getName());

        SearchMissionBody.Params params = new SearchMissionBody.Params(nextCursor);
        SearchMissionBody body = new SearchMissionBody(params);
        MissionAPI.getInstance().searchMission(body, new ApiSubscriber<>(this.mContext, searchCallback));
    }

    /**
     * Every tab switch starts from an empty list, cursor 0 and loadMode 11.
     */
    public final void onTabSelected(TabLayout.Tab tab) {
        // getTabAt returns null for a position out of range, such as -1 when no tab is selected.
        if (tab == null)
            return;

        this.adapter.clear();
        this.nextCursor = 0;
        this.loadMode = 11;

        if (tab.view.getId() == -1) {
            // "all" tab
            this.checkLogin();
        } else {
            Object data = tab.getTag();
            // A tab without a category bean loads nothing and leaves loadMode at 11.
            if (!(data instanceof MissionCategoryBean))
                return;

            MissionCategoryBean category = (MissionCategoryBean) data;
            // All ids of the category are loaded at once. Next 0 against cursor 0 sets loadMode
            // 13, so load-more never fires on a category tab.
            this.handleMissionIds(0, category.getMission_ids());
        }
    }

    public final void checkLogin() {
        // onStart and onFinish add and remove a LoginChecker tag around the check, and the two
        // state callbacks pick the logged-in or the anonymous search.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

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
                requestMissions();
            }
        });
    }

    /**
     * Starts a full load; it is called when the view is created and from the error view.
     */
    public final void requestCategories() {
        this.showProgressDialog();
        this.pendingRequests.add(categoryCallback.getClass().getName());

        MissionCategoryBody.Params params = new MissionCategoryBody.Params();
        MissionCategoryBody body = new MissionCategoryBody(params);
        MissionAPI.getInstance().missionCategory(body, new ApiSubscriber<>(this.mContext, categoryCallback));
    }

    /**
     * Mode 11 resets the list and reloads the selected tab from scratch. Mode 12 goes straight to
     * the login check and the "all" search with the current cursor. Any other value is only
     * stored.
     */
    public final void loadWithMode(int mode) {
        loadMode = mode;
        if (loadMode == 11) {
            this.adapter.clear();
            this.nextCursor = 0;
            int selectPosition = tabLayout.getSelectedTabPosition();
            onTabSelected(tabLayout.getTabAt(selectPosition));
        } else if (loadMode == 12) {
            this.checkLogin();
        }
    }

    public void setOnItemClickListener(OnMissionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes the raw Map from the helper, keyed by mission id; ids without an entry are dropped
     * from the list.
     */
    private static boolean hasMission(Map missionGroup, Integer missionId) {
        return missionGroup.get(missionId) != null;
    }

    private MissionListData buildMissionData(Map missionGroup, Integer missionId) {
        MissionInformationBean information = (MissionInformationBean) missionGroup.get(missionId);
        return new MissionListData(mContext, information);
    }

    private void onInformationLoaded(List<Integer> requestIds, String ticket, Map information) {
        // Clears the error state left by an earlier failure once a lookup succeeds.
        this.setErrorStatus(false);

        // keep the order of the request ids
        List<MissionListData> missions = Stream.of(requestIds)
                .filter(missionId -> hasMission(information, missionId))
                .map(missionId -> buildMissionData(information, missionId))
                .toList();

        this.adapter.addAll(missions);
        this.pendingRequests.remove(ticket);
        this.hideLoadingIfDone();

    }

    private void onInformationFailed(String ticket, boolean silent, String event, String message) {
        Utility.showRequestFailureDialog(mContext, silent, message);
        this.setErrorStatus(true);
        this.pendingRequests.remove(ticket);
        this.hideLoadingIfDone();
    }

    private void loadMissionInformation(List<Integer> requestIds) {
        // The ticket is the helper's simple class name, so concurrent lookups share one tag text;
        // each add is paired with exactly one remove in the callbacks.
        String ticket = MissionInformationHelper.getInstance().getClass().getSimpleName();
        this.showProgressDialog();
        this.pendingRequests.add(ticket);
        MissionInformationHelper.getInstance().getCacheInformation(mContext, requestIds, false, map -> onInformationLoaded(requestIds, ticket, map), (silent, event, message) -> onInformationFailed(ticket, silent, event, message));
    }

    /**
     * Runs after each finished request and does nothing until all tags are gone. It then hides
     * both the dialog and the pull-to-refresh spinner.
     */
    private void hideLoadingIfDone() {
        if (!this.pendingRequests.isEmpty())
            return;

        this.dismissProgressDialog();
        if (this.refreshLayout.isRefreshing())
            this.refreshLayout.setRefreshing(false);
    }

    /**
     * Receives the mission id of a tapped row; taps are dropped when no listener is set.
     */
    public interface OnMissionItemClickListener {
        void onItemClick(int missionId);
    }
}
