/*
 * Shows a paged, filterable list of point activities and lets the user redeem one after a login
 * check. A full reload fetches redeem types, then brand information, and only then the first page.
 * Pages arrive through PointActivityGetter into a buffer that is moved into the adapter once every
 * in-flight request has reported back. The loadingTags list is the shared gate: each request adds
 * a tag when it starts and removes it when done, changeLoadState starts nothing while tags remain,
 * and finishLoading acts only on an empty list.
 */
package com.ixvovo.mmrmpointactivity;

import scroll.EndlessScrollListener;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import theme.ThemeManager;
import style.ViewStyler;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPointActivity;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.helper.PointActivityGetter;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBean;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

/**
 * Registered as an ARouter route so other modules open this screen by its path.
 */
@Route(path = "/pointactivity/PointActivityListActivity")
public class PointActivityListActivity extends BaseActivity {

    public BasicListToolbar toolbar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView myPointText;
    public PointActivityAdapter adapter;
    public EndlessScrollListener scrollListener;
    /**
     * Offset of the next page to request; reset to 0 on reload and on search, and advanced only
     * when the server returns a larger next offset.
     */
    public int offset;
    /**
     * 11: first load, 12: loading more, 13: all loaded, 14: search
     */
    public int loadState;

    public SearchDrawer searchDrawer;
    public SearchPointActivity pointActivityConfig;
    /**
     * Cache of brand details by brand id, filled by the brand search and by fetchBrands, and read
     * when labelling list items and building brand filter options.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    /**
     * Filter and paging body sent with every page request; created lazily by createSearchParams
     * and replaced when the drawer's OK button is pressed.
     */
    public SearchPointActivityBody.Params searchParams;
    /**
     * Ids of all brands from the last brand search; compared against page results to decide
     * whether brand details must be fetched, and against the drawer selection to tell all brands
     * from a subset.
     */
    public List<Integer> brandIds = new ArrayList<>();

    /**
     * Set by a full reload so that finishLoading rebuilds the search drawer once, after the types
     * and brands it needs have arrived.
     */
    public boolean reloadPending;
    /**
     * Buffer of fetched items not yet shown; they are held until any brand lookup they trigger
     * finishes, so appendItems can attach brand titles and images before adding them.
     */
    public List<PointActivityData> newItems = new ArrayList<>();
    public FloatingButtonHelper floatingButtonHelper;
    public PointActivityData selectedPointActivity;
    public PointActivityRedeemHelper redeemHelper;
    /**
     * Set when a redeem needs the user to log in first; read and cleared in onResume.
     */
    public boolean pendingLoginRedirect;
    public PointActivityGetter pointActivityGetter;
    /**
     * Redeem types reported by the server for this reload; used both as the default filter in
     * createSearchParams and as the drawer's redeem type options.
     */
    public List<BriefPointActivityTypeBean> redeemTypes = new ArrayList<>();
    /**
     * Tags of requests still in flight. The list may hold duplicates and remove drops one
     * occurrence, so each add must be paired with exactly one remove for the gate to open again.
     */
    public List<String> loadingTags = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.point_activity_list_activity;
    }

    public void bindViews() {
        toolbar = findViewById(R.id.point_activity_list_toolbar);
        recyclerView = findViewById(R.id.point_activity_list_recycler_view);
        swipeRefreshLayout = findViewById(R.id.point_activity_list_swipe_refresh_layout);
        myPointText = findViewById(R.id.point_activity_list_my_point_text);
    }

    /**
     * initialize and config component
     */
    private void initLoaders() {
        // Starts in the first-load state so that a scroll-triggered load before the first page
        // succeeds restarts the full reload rather than paging.
        loadState = 11;
        pointActivityConfig = ThemeManager.getInstance().getSearchConfig().getPointActivity();

        floatingButtonHelper = new FloatingButtonHelper(mContext);

        pointActivityGetter = new PointActivityGetter(mContext);
        // The getter's callbacks report through the same loadingTags gate as the other requests,
        // so a page is shown only once the brand details it needs are also in.
        pointActivityGetter.setPointActivityGetterCallback(new PointActivityGetter.PointActivityGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                loadingTags.add(pointActivityGetter.getTag());
            }

            @Override
            public void onRequestSuccess(int nextOffset, List<PointActivityData> dataList) {
                setErrorStatus(false);
                // A next offset that does not move past the current one means there are no more
                // pages. With offset 20, a next offset of 20 marks everything loaded, while a next
                // offset of 40 keeps paging from 40.
                if (nextOffset <= offset) {
                    loadState = 13;
                    adapter.setLoadingComplete(true);
                } else {
                    loadState = 12;
                    offset = nextOffset;
                }

                // An empty page counts as empty content only when nothing is shown yet and no more
                // pages remain; otherwise it is ignored.
                if (dataList.isEmpty()) {
                        /*
                         * this place concern if empty and loadingComplete
                         * and first page
                         */
                    if (adapter.getDataList().isEmpty() && loadState == 13) {
                        setEmptyStatus(true);
                    }
                    return;
                }
                setEmptyStatus(false);
                // Items wait in the buffer; finishLoading moves them into the adapter once every
                // tag has been cleared.
                newItems.addAll(dataList);
                /*
                 * check if brands info need to be retrieved from api
                 */
                List<Integer> newBrandId = Stream.of(dataList)
                        .map(PointActivityData::getBrandId)
                        .distinct()
                        .toList();
                // If any brand on this page is missing from the searched brands, details are
                // fetched for all distinct brands on the page, and fetchBrands adds its own tag so
                // the flush waits for them.
                boolean lostBrandId = Stream.of(newBrandId)
                        .anyMatch(integer -> !brandIds.contains(integer));
                if (lostBrandId) {
                    fetchBrands(newBrandId);
                }
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorMessage) {
                // Only marks the error view here; the tag added in onStartLoad is removed in
                // onFinishLoad.
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                setErrorStatus(true);
            }

            @Override
            public void onFinishLoad() {
                // Removes the tag added in onStartLoad before finishLoading checks whether the
                // list is empty.
                loadingTags.remove(pointActivityGetter.getTag());
                finishLoading();
            }
        });

        redeemHelper = new PointActivityRedeemHelper(mContext);
        // Redeeming does not use loadingTags; the progress dialog is shown and dismissed directly
        // by these callbacks.
        redeemHelper.setRedeemListener(new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse redeemBean) {
                Gson gson = new Gson();
                // The result data is handed to the result screen as a JSON string extra.
                String resultString = gson.toJson(redeemBean.getData());
                ARouter.getInstance()
                        .build(getString(R.string.point_activity_redeem_result_path))
                        .withString("point_activity_redeem_result_json", resultString)
                        .navigation(mContext);
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * initialize and config search drawer
     */
    private void initSearchDrawer() {
        // The drawer is created here but only filled with data in applySearchData once a reload
        // completes.
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView,
                                  float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // The floating button is hidden in onDrawerOpened and shown again in onDrawerClosed, so it does
                        // not sit above the drawer.
                        floatingButtonHelper.hide();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        floatingButtonHelper.show();
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean item) {
                    }

                    @Override
                    public void onOkClick(String data) {
                        // Starts from the defaults, which filter by every loaded redeem type and
                        // by no brand, then narrows them with the drawer's JSON selection.
                        searchParams = createSearchParams();
                        Gson gson = new Gson();
                        SearchPointActivityBody.Params params = gson.fromJson(data, SearchPointActivityBody.Params.class);
                        if (params != null) {
                            // A brand filter is sent only for a partial selection: with 5 known
                            // brands, choosing 2 sends those 2 ids, while choosing all 5 leaves
                            // brand ids unset.
                            if (!params.getBrand_ids().isEmpty()
                                    && params.getBrand_ids().size() != brandIds.size()) {
                                searchParams.setBrand_ids(params.getBrand_ids());
                            }
                            // An empty redeem type selection keeps the default of all loaded
                            // types.
                            if (!params.getRedeem_types().isEmpty()) {
                                searchParams.setRedeem_types(params.getRedeem_types());
                            }
                        }
                        // searchParams has already been replaced, so even if changeLoadState
                        // returns early because requests are in flight, later page requests use
                        // the new filter.
                        changeLoadState(14);
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // Only the card (103) and list (104) modes are applied; the same ids are
                        // used by the toolbar switch and by addViewModeOptions.
                        if (viewMode == 103 || viewMode == 104) {
                            adapter.setViewType(viewMode);
                            toolbar.setSwitchButtonSelected(viewMode);
                        }
                    }
                });
    }

    /**
     * initialize and config activity list</br>
     */
    private void initList() {
        setNavTitleText(ThemeManager.getInstance().getStringId("pointactivitylist_title"));
        addNavRightButton(
                ThemeManager.getInstance().getDrawableId("btn_activity_nav_point_n"),
                this::onNavRightClick
        );

        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_activity_empty_n_n"), getString(ThemeManager.getInstance().getStringId("pointactivitylist_empty")));

        ViewStyler.applyStyle(myPointText);

        setOnEmptyViewClickListener(this::onEmptyClick);
        setOnErrorViewClickListener(this::onErrorClick);

        // The filter button is shown only when the theme's search config defines at least one
        // item.
        toolbar.setFilterTextButtonVisibility(!pointActivityConfig.getItems().isEmpty());
        toolbar.setFilterTextTitle(ThemeManager.getInstance().getStringId("pointactivitylist_b_filter"));

        toolbar.setSwitchButtonGroupType(202);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int nextType) {
                // Keeps the drawer's view mode in step with the toolbar so both show the same
                // selection.
                if (nextType == 104 || nextType == 103) {
                    adapter.setViewType(nextType);
                    searchDrawer.setViewMode(nextType);
                }
            }
        });

        // Config SwipeRefreshLayout and item spacing
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,
                false);
        final DividerItemDecoration decoration =
                new DividerItemDecoration(mContext,
                        linearLayoutManager.getOrientation());
        decoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        adapter = new PointActivityAdapter(mContext);
        adapter.setViewType(103);
        // Brand labels on items are shown only when the app is not configured for a single brand.
        boolean showBrandLabel = !ThemeManager.getInstance().getConfig().isSingleBrand();
        adapter.setShowBrandLabel(showBrandLabel);
        adapter.setFooterState(true);
        adapter.setOnItemClickListener(new PointActivityAdapter.OnPointActivityClickListener() {
            @Override
            public void onDetailClick(PointActivityData activity) {
                ARouter.getInstance()
                        .build(getString(R.string.point_activity_detail_path))
                        .withInt("point_activity_detail_activity_id", activity.getActivityId())
                        .navigation(mContext);
            }

            @Override
            public void onActionClick(PointActivityData activity) {
                selectedPointActivity = activity;
                redeemSelected();
            }
        });

        scrollListener = new EndlessScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int currentPage, RecyclerView view) {
                // No load starts during a pull-to-refresh or once all pages are loaded. A first
                // load that never succeeded is restarted as a full reload, while any other state,
                // including after a search, fetches the next page.
                if (!swipeRefreshLayout.isRefreshing()) {
                    if (loadState != 13) {
                        if (loadState == 11) {
                            changeLoadState(11);
                        } else {
                            changeLoadState(12);
                        }
                    }
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // The theme's default view mode picks card or list; any other value keeps the card mode
        // set above.
        if (TextUtils.equals(ThemeManager.getInstance()
                .getConfig()
                .getPointActivityListDefaultViewMode(), "card")) {
            toolbar.setSwitchButtonSelected(103);
            adapter.setViewType(103);
        }
        if (TextUtils.equals(ThemeManager.getInstance()
                .getConfig()
                .getPointActivityListDefaultViewMode(), "list")) {
            toolbar.setSwitchButtonSelected(104);
            adapter.setViewType(104);
        }

        myPointText.setOnClickListener(this::onMyPointClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // changeLoadState(11) runs last because it uses the drawer, adapter and scroll listener
        // created by the earlier steps.
        super.onCreate(savedInstanceState);
        bindViews();
        initLoaders();
        initList();
        initSearchDrawer();
        changeLoadState(11);
    }

    /**
     * Draws behind the system bars from Android 15 on.
     */
    @Override
    public void initStaturBarAndNavigationBar() {
        // On older versions this override does nothing.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search drawer before leaving the screen.
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setGACurrentScreen(getString(R.string.point_activity_list_screen_name));

        // Another screen can set this static flag to ask for a full reload on the next resume; it
        // is cleared before reloading so it fires once.
        if (PointActivityController.POINT_ACTIVITY_LIST_REFRESH) {
            PointActivityController.POINT_ACTIVITY_LIST_REFRESH = false;
            changeLoadState(11);
        }
        // A redeem deferred for login is retried only if the user is now logged in; the flag is
        // cleared either way, so it is retried at most once.
        if (LoginChecker.isLogin(mContext) && pendingLoginRedirect) {
            redeemSelected();
        }
        pendingLoginRedirect = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adapter) {
            // Stops the adapter's countdowns; adapter is checked because it is only assigned in
            // initList.
            adapter.cancelCountdowns();
        }
    }

    /**
     * request api part : change load state
     */
    private void changeLoadState(int state) {
        // Any request still in flight makes this a no-op, so reloads, pages and searches never
        // overlap.
        if (!loadingTags.isEmpty()) {
            return;
        }
        loadState = state;
        switch (loadState) {
            case 11:
                // A full reload resets paging, drawer data and redeem types, then restarts the
                // chain of types, brands and first page through requestBriefTypes.
                reloadPending = true;
                offset = 0;

                // clean search cache
                searchDrawer.clearData();
                redeemTypes.clear();

                adapter.setLoadingComplete(false);
                adapter.clear();
                scrollListener.resetState();
                requestBriefTypes();
                break;
            // Fetches the next page with the current searchParams and offset.
            case 12:
                requestPointActivities();
                break;
            case 14:
                // A search restarts paging from zero with the drawer's parameters but keeps the
                // loaded types and brands.
                offset = 0;
                adapter.setLoadingComplete(false);
                adapter.clear();
                scrollListener.resetState();
                requestPointActivities();
                break;
        }
    }

    public final SearchPointActivityBody.Params createSearchParams() {
        SearchPointActivityBody.Params params = new SearchPointActivityBody.Params();
        params.setOffset(offset);
        // By default the request is filtered to every redeem type the server reported; no brand
        // ids are set.
        params.setRedeem_types(Stream.of(redeemTypes)
                .map(BriefPointActivityTypeBean::getRedeem_type)
                .toList());
        return params;
    }

    public final void requestPointActivities() {
        // Created once and then reused, so filters chosen in the drawer persist across pages; only
        // the offset is updated per call.
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        searchParams.setOffset(offset);
        pointActivityGetter.startRequest(searchParams, false);
    }

    public final void requestBriefTypes() {
        BriefPointActivityTypeBody body = new BriefPointActivityTypeBody();
        showProgressDialog();
        // The tag is the callback's class name; onRequestDone removes the className it receives,
        // which must equal this tag for the gate to clear.
        loadingTags.add(briefTypeCallback.getClass().getName());
        PointActivityAPI.getInstance().briefPointActivityType(body, new ApiSubscriber<>(mContext,
                briefTypeCallback));
    }

    private void fetchBrands(List<Integer> newBrandId) {
        showProgressDialog();
        // This tag is removed only in onBrandsLoaded, so the buffered page stays unshown until the
        // brand details arrive.
        loadingTags.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(newBrandId, this::onBrandsLoaded);
    }

    private void onBrandsLoaded(Map<Integer, BrandInformationBean> integerBrandInformationBeanMap) {
        // Merges the new details into the cache without changing brandIds.
        brandInfoMap.putAll(integerBrandInformationBeanMap);
        loadingTags.remove(getBrandInfoProvider().getClass().getName());
        finishLoading();
    }

    private void loadBrandInfo() {
        // With no brand provider no brand search runs, and so the first page request made by
        // onBrandsSearched does not happen either.
        if (null != getBrandInfoProvider()) {
            showProgressDialog();
            // Capturing the tag lets both result lambdas remove exactly the tag added here.
            String currentTag = getBrandInfoProvider().getClass().getName();
            loadingTags.add(currentTag);
            getBrandInfoProvider().searchBrandWithInformation(mContext,
                    false,
                    (brandInformationBeans, totalBrand) -> onBrandsSearched(currentTag,
                            brandInformationBeans,
                            totalBrand),
                    (isNetworkError, buttonId, errorMessage) -> onBrandsSearchFailed(currentTag,
                            isNetworkError,
                            buttonId,
                            errorMessage));
        }
    }

    private void onBrandsSearched(String currentTag,
                                  List<BrandInformationBean> brandInformationBeans,
                                  Integer totalBrand) {
        if (!brandInformationBeans.isEmpty()) {
            // cacheBrand stores each brand's details as a side effect of mapping it to its id, so
            // the cache and brandIds are filled in one pass.
            brandIds = Stream.of(brandInformationBeans)
                    .map(this::cacheBrand)
                    .distinct()
                    .toList();

            // The first page is requested only when both brands and redeem types are known; an
            // empty brand list or no types means no page request.
            if (!redeemTypes.isEmpty()) {
                requestPointActivities();
            }
        }
        loadingTags.remove(currentTag);
        finishLoading();
    }

    private void onBrandsSearchFailed(String currentTag,
                                      boolean isNetworkError,
                                      String buttonId,
                                      String errorMessage) {
        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        setErrorStatus(true);
        loadingTags.remove(currentTag);
        finishLoading();
    }

    public final Integer cacheBrand(BrandInformationBean infoBean) {
        this.brandInfoMap.put(infoBean.getBrand_id(), infoBean);
        return infoBean.getBrand_id();
    }

    private void applySearchData() {
        /*
         * initial data of search drawer
         */
        if (!pointActivityConfig.getItems().isEmpty()) {
            Stream.of(pointActivityConfig.getItems())
                    .filter(PointActivityListActivity::isFilterItem)
                    .forEach(this::setupFilterOptions);

            searchDrawer.setData(pointActivityConfig).build();
        }
        resetStatusBar(getNavBarLayout());
    }

    public static boolean isFilterItem(SearchItemBean searchItem) {
        // Item ids 1, 3 and 7 are the brand, redeem type and view mode sections filled by
        // setupFilterOptions; other items reach the drawer unchanged.
        return searchItem.getItem_id() == 1
                || searchItem.getItem_id() == 3
                || searchItem.getItem_id() == 7;
    }

    private void finishLoading() {
        // Runs only when the last outstanding request has reported back; earlier calls do nothing,
        // which lets parallel requests finish in any order.
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // The drawer is rebuilt here rather than after each response so it sees the final
            // brandIds and redeemTypes of this reload.
            if (reloadPending) {
                reloadPending = false;
                applySearchData();
            }

            // Also runs after a search or a next page, flushing whatever the getter buffered.
            appendItems();
        }
    }

    public final void appendItems() {
        // Brand details are attached before the items reach the adapter; items whose brand is not
        // cached stay unlabelled.
        Stream.of(newItems).forEach(this::bindBrandInfo);
        adapter.addAll(newItems);
        newItems.clear();
    }

    private void onMyPointClick(View view) {
        openMyPoint();
    }

    public void openMyPoint() {
        PointReflectHelper.getInstance()
                .openMyPointPage(mContext);
    }

    /**
     * The empty view, the error view and pull-to-refresh all restart with a full reload.
     */
    private void onEmptyClick(View view) {
        changeLoadState(11);
    }

    private void onErrorClick(View view) {
        changeLoadState(11);
    }

    private void onRefresh() {
        changeLoadState(11);
    }

    private void onNavRightClick(View v) {
        // Opens the same points page as tapping the my-point text.
        PointReflectHelper.getInstance()
                .openMyPointPage(mContext);
    }

    /**
     * request api part : callback
     */
    public RequestCallback<BriefPointActivityTypeResponse> briefTypeCallback =
            new RequestCallback<BriefPointActivityTypeResponse>() {

                @Override
                public void onRequestSuccess(BriefPointActivityTypeResponse response) {
                    // An empty type list shows the empty view, but the brand search and drawer
                    // setup still run.
                    if (!response.isEmpty()) {
                        redeemTypes.addAll(response.getData());
                    } else {
                        setEmptyStatus(true);
                    }
                    // The brand search adds its own tag, so finishLoading keeps waiting until it
                    // completes as well.
                    loadBrandInfo();
                }

                @Override
                public void onRequestFailure(boolean isNetworkError,
                                             String buttonId,
                                             String errorMessage) {
                    Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                    // On failure no brand search starts, so no page is requested; the error view
                    // offers a reload.
                    setErrorStatus(true);
                }

                @Override
                public void onRequestDone(String className) {
                    loadingTags.remove(className);
                    finishLoading();
                }
            };

    private void addBrandOptions(SearchItemBean searchItemBean) {
        List<SearchOption> optionList = new ArrayList<>();
        // Options are built for every searched brand whose details are cached, and all start
        // selected, which is the all-brands case onOkClick leaves unfiltered.
        Stream.of(brandIds).forEach(brandId -> addBrandOption(optionList, brandId));
        searchItemBean.setOptions(optionList);
        searchItemBean.setSelected_options(optionList);
    }

    public final void addBrandOption(List<SearchOption> optionList, Integer brandId) {
        BrandInformationBean brandInformationBean = brandInfoMap.get(brandId);
        // A brand without cached details gets no option.
        if (brandInformationBean != null) {
            SearchOption brandOption = new SearchOption();
            brandOption.setOption_id(brandId);
            brandOption.setOption_type(1);
            brandOption.setOption_title(brandInformationBean.getTitle());

            ImageBean imageBean = new ImageBean();
            imageBean.setNormal(brandInformationBean.getFeature_image_small().getUrl());

            brandOption.setImage(imageBean);
            optionList.add(brandOption);
        }
    }

    private void addRedeemTypeOptions(SearchItemBean searchItemBean) {
        List<SearchOption> optionList = new ArrayList<>();
        // All types start selected; types other than the two known keys produce no option.
        Stream.of(redeemTypes).forEach(redeemType -> addRedeemTypeOption(optionList, redeemType));
        searchItemBean.setOptions(optionList);
        searchItemBean.setSelected_options(optionList);
    }

    public final void addRedeemTypeOption(List<SearchOption> optionList, BriefPointActivityTypeBean redeemType) {
        SearchOption redeemTypeOption = new SearchOption();
        redeemTypeOption.setOption_type(2);
        // Brand options use option type 1 and redeem type options type 2.
        switch (redeemType.getRedeem_type()) {
            case "free":
                redeemTypeOption.setOption_id(1024);
                redeemTypeOption.setOption_key("free");
                redeemTypeOption.setOption_title(getString(ThemeManager.getInstance()
                        .getStringId("pointactivitylist_free")));
                optionList.add(redeemTypeOption);
                break;

            case "redeem_code":
                redeemTypeOption.setOption_id(2048);
                redeemTypeOption.setOption_key("redeem_code");
                redeemTypeOption.setOption_title(getString(ThemeManager.getInstance()
                        .getStringId("pointactivitylist_redeemcode")));
                optionList.add(redeemTypeOption);
                break;
        }
    }

    private void addViewModeOptions(SearchItemBean searchItemBean) {
        // card
        ImageBean cardImage = new ImageBean();
        // The drawer receives resource entry names, not resource ids, for the normal and selected
        // images.
        cardImage.setNormal(getResources().getResourceEntryName(ThemeManager.getInstance()
                .getDrawableId("btn_filter_view_big_n")));
        cardImage.setSelected(getResources().getResourceEntryName(ThemeManager.getInstance()
                .getDrawableId("btn_filter_view_big_h")));
        final SearchOption cardViewModeOption = new SearchOption();
        cardViewModeOption.setOption_id(103);
        cardViewModeOption.setImage(cardImage);

        // list
        ImageBean listImage = new ImageBean();
        listImage.setNormal(getResources().getResourceEntryName(ThemeManager.getInstance()
                .getDrawableId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(ThemeManager.getInstance()
                .getDrawableId("btn_filter_view_list_h")));
        final SearchOption listViewModeOption = new SearchOption();
        listViewModeOption.setOption_id(104);
        listViewModeOption.setImage(listImage);

        // Option ids 103 and 104 match the view types used by the adapter and toolbar.
        searchItemBean.setOptions(new ArrayList<SearchOption>() {
            {
                add(cardViewModeOption);
                add(listViewModeOption);
            }
        });

        // If the configured default is neither card nor list, no view mode option is selected.
        if (TextUtils.equals(ThemeManager.getInstance()
                .getConfig()
                .getPointActivityListDefaultViewMode(), "card")) {
            searchItemBean.setSelected_option(cardViewModeOption);
        }
        if (TextUtils.equals(ThemeManager.getInstance()
                .getConfig()
                .getPointActivityListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listViewModeOption);
        }
    }

    public final void setupFilterOptions(SearchItemBean searchItemBean) {
        // Each section item is filled by the builder matching its id; an item with any other id is
        // left unchanged.
        if (searchItemBean.getItem_id() == 1) {
            addBrandOptions(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 3) {
            addRedeemTypeOptions(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 7) {
            addViewModeOptions(searchItemBean);
        }
    }

    public final void bindBrandInfo(PointActivityData data) {
        // Items whose brand is missing from the cache keep their existing title and image.
        BrandInformationBean brandInformationBean = brandInfoMap.get(data.getBrandId());
        if (brandInformationBean != null) {
            data.setBrandTitle(brandInformationBean.getTitle());
            data.setBrandImageUrl(brandInformationBean.getFeature_image_small()
                    .getUrl());
        }
    }

    public void redeemSelected() {
        checkLoginAndRedeem();
    }

    public void checkLoginAndRedeem() {
        // Does nothing without a selected activity. The login check either calls onStateLogin to
        // redeem at once or onStateNonLogin to start a login, in which case the selection is kept
        // for the retry in onResume.
        if (selectedPointActivity != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext,
                    new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onStateLogin() {
                            // The selection is cleared once a redeem starts so a later resume does
                            // not redeem it again.
                            redeemHelper.redeemPointActivity(selectedPointActivity);
                            selectedPointActivity = null;
                        }

                        @Override
                        public void onStateNonLogin() {
                            pendingLoginRedirect = true;
                            LoginChecker.loginCheck(mContext, "");
                        }
                    });
        }
    }

}
