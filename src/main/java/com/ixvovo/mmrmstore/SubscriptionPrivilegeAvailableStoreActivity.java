/*
 * Shows the stores where a subscription coupon's privilege can be used, as a switchable list or
 * map with a selected-store card and a search drawer. On create it reads the coupon id, wires up
 * the toolbar, drawer and both fragments, and then asks for location. Every location outcome
 * starts a full reload: brands are fetched and cached, and then stores are searched for the
 * coupon. Each asynchronous task registers a key in pendingRequests, and results are applied only
 * once that list is empty. At that point stores get brand data and distance, are sorted nearest
 * first when a location is known, and are pushed to the list, the map and the toolbar badge. Map
 * readiness is tracked separately, so a full reload shows stores only after both the data and the
 * map are ready, and new reloads are ignored while any request is pending.
 */
package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPrivilegeAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

import formadapter.FormItemAdapter;
import storecard.StoreListAdapter;
import theme.ThemeManager;

/**
 * Registered with ARouter under this path so other screens can open it by route; the coupon id is
 * read from the launching intent's extras in initData.
 */
@Route(path = "/store/SubscriptionPrivilegeAvailableStoreActivity")
public class SubscriptionPrivilegeAvailableStoreActivity extends BaseActivity {

    /* --------------------------------------------
     * Views
     * -------------------------------------------- */
    public StoreListToolbar        toolbar;
    /**
     * Host for both fragments, which initFragments adds to it; switching view mode shows and hides
     * them instead of replacing them.
     */
    public FrameLayout            container;
    /**
     * Holds the single selected-store card; it is visible in map mode (102) and gone in list mode
     * (104).
     */
    public FormView               storeListView;

    /**
     * Created in initSearchDrawer, which runs after setupToolbar installs listeners that use it,
     * so it is only reached once a toolbar button is clicked.
     */
    public SearchDrawer           searchDrawer;

    /**
     * Its onReset callback is the only place mapReady becomes true.
     */
    public StoreMapFragment       mapFragment;
    public StoreListFragment      listFragment;

    /**
     * Renders one card whose fields bindStoreItem overwrites each time the selected store changes.
     */
    public StoreListAdapter       storeListAdapter;

    /* --------------------------------------------
     * Data
     * -------------------------------------------- */
    // pending async tasks keys
    public List<String>               pendingRequests;
    // last known location
    public Location                   lastLocation;

    // all store data
    public List<StoreListData>        storeList;

    // brand cache
    public Map<Integer, BrandInformationBean> brandMap;

    // StoreInfoGetter used for fetching stores
    public StoreInfoGetter            storeInfoGetter;

    // current logic state
    public int                        requestType;     // 11=reload brands and stores, 14=reload stores only
    /**
     * Set to the first store after each apply, to a tapped marker's id, or to 0 when the list is
     * empty; card clicks open this id.
     */
    public int                        storeId;         // current selected storeId
    /**
     * Starts at 0, which matches neither 102 nor 104, so the first applyViewMode call always
     * performs a switch.
     */
    public int                        viewMode;        // list / map
    public boolean                    mapReady;        // map fragment ready
    /**
     * Set true in checkAllLoadedAndApply and never reset, so after the first load only mapReady
     * gates loadStoresIfReady.
     */
    public boolean                    dataLoaded;      // all pending requests completed

    // search condition
    public SearchPrivilegeAvailableStore        searchFilter;
    /**
     * Built lazily by searchStores and rebuilt by the drawer's OK button; it carries only
     * couponId.
     */
    public SearchPrivilegeAvailableStoreBody.Params searchParams;
    /**
     * Brand ids from the latest full reload, deduplicated and in load order; buildBrandOptions
     * turns them into drawer options.
     */
    public List<Integer>              brandIds;
    /**
     * Stays 0 when the intent carries no extras.
     */
    public int                        couponId;

    /**
     * Collections are created here so the callbacks and reload logic can add to and clear them
     * without null checks.
     */
    public SubscriptionPrivilegeAvailableStoreActivity() {
        this.brandMap         = new HashMap<>();
        this.storeList        = new ArrayList<>();
        this.brandIds         = new ArrayList<>();
        this.pendingRequests  = new ArrayList<>();

    }

    /* --------------------------------------------
     * Base Overrides
     * -------------------------------------------- */

    @Override
    public int getContentView() {
        return R.layout.activity_subscription_privilege_available_store;
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // Only from API level 35 does the window draw edge-to-edge behind the system bars; lower
        // levels keep the base activity behaviour.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    /* --------------------------------------------
     * Lifecycle
     * -------------------------------------------- */
    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);

        // Order matters: views first, because setupToolbar and initFragments use toolbar and
        // container; initData before setupToolbar, which reads searchFilter; requestLocation last,
        // because its callbacks start a reload that needs the getter, the drawer and the
        // fragments.
        findViews();
        initData();
        setupToolbar();
        initSearchDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name each time the activity returns to the foreground, not just on
        // creation.
        setGACurrentScreen(getString(R.string.screen_subscription_privilege_available_store));
    }

    /* --------------------------------------------
     * Init
     * -------------------------------------------- */
    /**
     * 初始化基本資料
     */
    private void initData() {

        // Guards both the intent and its extras; when the key is missing, getInt returns 0, so
        // couponId stays 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            couponId        = getIntent().getExtras().getInt("subscription_privilege_available_store_coupon_id");
        }


        // The theme's search configuration decides which filter items exist; an empty item list
        // hides the filter controls in setupToolbar and skips drawer setup in applyFilterData.
        searchFilter = ThemeManager.getInstance().getSearchConfig().getPrivilegeAvailableStore();

        storeInfoGetter = new StoreInfoGetter(mContext);

        // StoreInfoGetter callbacks

        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {

            // The getter's class name is the pending key, so a store search counts as one task in
            // pendingRequests alongside the brand load.
            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingRequests.add(storeInfoGetter.getClass().getName());
            }

            // Removing the key and then checking lets whichever task finishes last trigger
            // checkAllLoadedAndApply's apply step.
            @Override
            public void onFinishLoad() {

                dismissProgressDialog();
                pendingRequests.remove(storeInfoGetter.getClass().getName());
                checkAllLoadedAndApply();

            }

            // Reports the failure and switches to the error state; storeList keeps whatever
            // reloadByType left in it, which is empty.
            @Override
            public void onRequestFailure(boolean isDataFail, String message) {

                Utility.showRequestFailureDialog(mContext, isDataFail, message);
                setErrorStatus(true);
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> stores) {

                setErrorStatus(false);

                // Results are appended, not assigned; reloadByType clears storeList before each
                // request, so each reload starts fresh. For example, three returned beans become
                // three StoreListData entries.
                if (!stores.isEmpty()) {
                    setEmptyStatus(false);
                    storeList.addAll(
                            Stream.of(stores)
                                    .map(StoreListData::new)
                                    .toList()
                    );
                } else {
                    setEmptyStatus(true);
                }
            }
        });
    }

    /**
     * The drawer's slide, open, close and state callbacks are intentionally empty; only its button
     * listener drives behaviour.
     */
    private void initSearchDrawer() {

        searchDrawer = new SearchDrawer(mContext)
                // drawer listener
                .addDrawerListener(
                        new DrawerLayout.DrawerListener() {
                            @Override
                            public void onDrawerSlide(View drawerView, float slideOffset) {

                            }

                            @Override
                            public void onDrawerClosed(View drawerView) {

                            }

                            @Override
                            public void onDrawerStateChanged(int newState) {

                            }

                            @Override
                            public void onDrawerOpened(View drawerView) {

                            }
                        }
                )
                // drawer button click listener
                .setDrawerButtonClickListener(
                        new SearchDrawer.SearchDrawerButtonClickListener() {
                            @Override
                            public void onOkClick(String jsonString) {
                                // The drawer's JSON holds no privilege id, so the search keeps the
                                // default parameters. If requests are pending, the reload is
                                // skipped.
                                searchParams = buildParams();
                                reloadByType(14);
                            }

                            @Override
                            public void onViewModeChange(int viewMode) {
                                // A view switch made in the drawer is mirrored to the toolbar
                                // before it is applied; the toolbar's own switch does the reverse,
                                // so the two controls stay in step.
                                toolbar.setSwitchButtonSelected(viewMode);
                                applyViewMode(viewMode);
                            }

                            @Override
                            public void onItemClick(SearchItemBean searchItemBean) {

                            }

                            @Override
                            public void onCancelClick() {

                            }
                        }
                );
    }

    /**
     * 初始化 Map / List Fragment
     */
    private void initFragments() {

        /* ---------- Map ---------- */

        mapFragment = new StoreMapFragment();

        mapFragment.setListener(new StoreMapFragment.MapEventListener() {

            @Override
            public void onReset() {
                // The map reports readiness here; if the data has already loaded, this call is the
                // one that first shows the stores.
                mapReady = true;
                loadStoresIfReady();
            }

            @Override
            public void onMarkerSelected(int id) {
                // Marker taps are ignored while there are no stores; otherwise the card is rebound
                // to the tapped store, and an id matching no store leaves the card unchanged.
                if (!storeList.isEmpty()) {
                    storeId = id;
                    updateStoreItems();
                }
            }
        });

        /* ---------- List ---------- */

        listFragment = new StoreListFragment();

        /* ---------- List Fragment Listener ---------- */
        listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onReady() {
                // With the "none" image type the list fragment is told not to show its loading
                // state; any other type turns it on.
                if (TextUtils.equals(
                        ThemeManager.getInstance().getAppConfig().getStoreListImageType(),
                        "none")) {
                    listFragment.setLoadingState(false);
                }else {
                    listFragment.setLoadingState(true);
                }
            }

            @Override
            public void onItemClick(int storeId) {
                navigateToDetail(storeId);
            }
        });

        // Both fragments go into the same container in one transaction, so later switches only
        // toggle visibility and each fragment keeps its state.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.add(container.getId(), listFragment);
        ft.add(container.getId(), mapFragment);


        // Uses the subscription-specific default view mode; a value other than "map" or "list"
        // leaves both fragments shown as they were added.
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(), "map")) {
            ft.show(mapFragment);
            ft.hide(listFragment);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(), "list")) {
            ft.hide(mapFragment);
            ft.show(listFragment);
        }

        ft.commit();
    }

    /**
     * Toolbar
     */
    private void setupToolbar() {

        // Sets the title and the empty-state image and text shown when setEmptyStatus(true) is
        // called after a search returns no stores.
        setNavTitleText(ThemeManager.getInstance().getStringId("subscriptionprivilegeavailablestorelist_title"));
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_store_empty_n_n"), getString(ThemeManager.getInstance().getStringId("storelist_empty")));

        toolbar.setBackgroundColor(ThemeManager.getInstance().getColor("common_filter_bar_background"));

        // Badge, filter button and brand button are set up only when the theme defines search
        // items.
        if (!searchFilter.getItems().isEmpty()) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(ThemeManager.getInstance().getStringId("subscriptionprivilegeavailablestorelist_b_filter"));
            updateBrandFilter();
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setFilterTextButtonVisibility(false);
        }

        // The switch ids used below, 102 and 104, are the same values applyViewMode treats as map
        // and list.
        toolbar.setSwitchButtonGroupType(201);
        toolbar.setClickListener(
                new BasicListToolbar.BasicListToolbarButtonClickListener() {
                    @Override
                    public void onFilterButtonClick() {
                        // 開啟搜尋抽屜
                        searchDrawer.openDrawer();
                    }

                    @Override
                    public void onSwitchButtonClick(int viewMode) {
                        // Keeps the drawer's view-mode control in step with the toolbar before
                        // applying the switch.
                        searchDrawer.setViewMode(viewMode);
                        applyViewMode(viewMode);
                    }
                }
        );

        /*---------------Store List Adapter Init-------------------*/
         storeListAdapter = new StoreListAdapter(mContext);
        // The "none" image type turns images off in the card, matching the list fragment's
        // handling in onReady.
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getStoreListImageType(), "none")) {
            storeListAdapter.setShowImage(false);
        }else {
            storeListAdapter.setShowImage(true);
        }

        // A card click opens the currently selected storeId, not a position in the list.
        storeListAdapter.setItemClickListener(this::onStoreClick);

        // The card adapter is wrapped in a FormItemAdapter because FormView takes that adapter
        // type.
        FormItemAdapter adapter = new FormItemAdapter();
        adapter.addItem(storeListAdapter);
        storeListView.setAdapter(adapter);


        // The default "list" hides the card and selects 104; any other value, "map" included,
        // shows the card and selects 102. viewMode itself is not set here, so it stays 0.
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(), "list")) {
            storeListView.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(104);
        }else {
            storeListView.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(102);
        }
    }

    /* --------------------------------------------
     * Click / Bind Logic
     * -------------------------------------------- */

    /**
     * 點擊店家後 → 開啟店家詳情
     */
    private void onStoreClick(View v) {
        navigateToDetail(storeId);
    }

    /**
     * 全部 BrandTask + SearchTask 完成後才繼續
     */
    private void checkAllLoadedAndApply() {
        // Applies only when no task is pending; for example, if the brand load has finished but
        // the store search has not, nothing happens until the search's onFinishLoad. A full reload
        // (11) goes through loadStoresIfReady, which also needs the map, and rebuilds the drawer
        // filters; any other type applies the list without checking mapReady.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            dataLoaded = true;

            if (requestType == 11) {
                loadStoresIfReady();
                applyFilterData();
            } else {
                applyStoreList();
            }

        }
    }

    //bind store card item data
    private void bindStoreData(StoreListData data) {

        // A brand missing from the cache falls back to a new empty bean, so its title and image
        // come from that bean's defaults.
        BrandInformationBean brand = brandMap.get(data.getBrandId());
        if (brand == null) brand = new BrandInformationBean();

        data.setBrandName(brand.getTitle());
        data.setBrandImageUrl(brand.getFeature_image_small().getUrl());

        // Distance is set only when a location is known; without one, applyStoreList also skips
        // sorting.
        if (lastLocation != null) {
            data.setDistance(
                    StoreListData.getDistanceNumber(lastLocation, data.getStoreLocation())
            );
        }

        data.setStoreImageType(ThemeManager.getInstance().getAppConfig().getStoreListImageType());
    }

    //Judging which item is Selected
    private boolean isSelectedStore(StoreListData data) {
        return data.getStoreId() == storeId;
    }

    //Bind store info to store item
    private void bindStoreItem(StoreListData data) {

        // Copies the selected store's fields into the single card; the distance text is formatted
        // by StoreListData using the context.
        storeListAdapter.setStoreName(data.getStoreName())
                .setStoreTel(data.getStoreTel())
                .setStoreAddress(data.getStoreAddress())
                .setDistanceText(data.getDistanceText(mContext))
                .setStoreImageUrl(data.getDisplayImageUrl());
    }


    /* --------------------------------------------
     * Navigation
     * -------------------------------------------- */

    private void navigateToDetail(int storeId) {

        // The detail style comes from config and each route takes the id under its own extra key;
        // a value other than "standard" or "simple" opens nothing.
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getStoreDetailType(), "standard")) {
            ARouter.getInstance()
                    .build(getString(R.string.route_store_detail_standard))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getStoreDetailType(), "simple")) {
            ARouter.getInstance()
                    .build(getString(R.string.route_store_detail_simple))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }

    }



    /**
     * 請求 GPS 權限
     */
    private void requestLocation() {

        // The dialog is shown before the permission check and is dismissed through the load
        // callbacks once pendingRequests empties.
        showProgressDialog();

        LocationPermissionHelper
                .registerHelper(
                        this,
                        new LocationPermissionHelper.LocationPermissionListener() {
                            // Failure, success and rejection all start a full reload, so stores
                            // load with or without a location; only success sets lastLocation,
                            // which enables distances and sorting.
                            @Override
                            public void onRequestLocationFailure() {
                                reloadByType(11);
                            }

                            @Override
                            public void onRequestLocationSuccess(Location location) {
                                lastLocation = location;
                                reloadByType(11);
                            }

                            @Override
                            public void onPermissionReject() {
                                reloadByType(11);
                            }
                        }
                )
                .startCheck();
    }

    /* --------------------------------------------
     * Brand Load
     * -------------------------------------------- */

    private void loadBrands() {

        // Without a brand provider no request starts and pendingRequests stays empty, so neither
        // brands nor stores are loaded.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            // The provider's class name is the pending key; both outcome handlers remove this same
            // key.
            String taskKey = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(taskKey);

            getBrandInfoProvider().searchBrandWithInformation(
                    mContext,
                    false,
                    (brands, total) ->
                            onBrandsLoaded(taskKey, brands, total),
                    (isDataFail, code, message) ->
                            onBrandsFailed(taskKey, isDataFail, code, message)
            );
        }
    }

    /**
     * Brand 成功
     */
    private void onBrandsLoaded(String taskKey, List<BrandInformationBean> brands, Integer total) {

        // cacheBrand stores each bean and returns its id, and distinct drops repeats; for example,
        // ids [3, 5, 3] add [3, 5].
        brandIds.addAll(
                Stream.of(brands)
                        .map(this::cacheBrand)
                        .distinct()
                        .toList()
        );
        setErrorStatus(false);
        // The store search starts before the brand key is removed; if the getter registers its key
        // through onStartLoad during this call, pendingRequests never empties in between and the
        // check below waits for the search.
        searchStores();
        pendingRequests.remove(taskKey);
        checkAllLoadedAndApply();
    }

    /**
     * Brand 失敗
     */
    private void onBrandsFailed(String taskKey, boolean isDataFail, String code, String message) {

        // On failure no store search is started, so the check that follows marks the data as
        // loaded and applies an empty list and whatever brands are cached.
        Utility.showRequestFailureDialog(mContext, isDataFail, message);
        setErrorStatus(true);
        pendingRequests.remove(taskKey);
        checkAllLoadedAndApply();
    }

    /**
     * 快取品牌資料
     */
    private Integer cacheBrand(BrandInformationBean bean) {
        // A later bean with the same brand id replaces the earlier one in the cache.
        brandMap.put(bean.getBrand_id(), bean);
        return bean.getBrand_id();
    }

    /* --------------------------------------------
     * Filter
     * -------------------------------------------- */

    /**
     * 建立城市 → 區域 filter
     */
    private SearchOption buildCityOption(CityBean bean) {

        // City options are keyed by the city name and carry the city request key; type 2 is shared
        // with every area and view option built here.
        SearchOption option = new SearchOption();
        option.setOption_title(bean.getName());
        option.setOption_type(2);
        option.setOption_request_key(getString(R.string.search_key_city));
        option.setOption_key(bean.getName());

        // Each district name becomes a child option carrying the district request key.
        List<SearchOption> districtList =
                Stream.of(bean.getDistricts())
                        .map(this::buildDistrictOption)
                        .toList();

        // add all district
        SearchOption all = new SearchOption();
        all.setOption_type(2);
        all.setOption_request_key(getString(R.string.search_key_district));
        all.setOption_title(
                getString(ThemeManager.getInstance().getStringId("g_searchalldistricts"))
        );

        // The "all districts" entry has no option key and is put first among the city's children.
        districtList.add(0, all);

        option.setSub_options(districtList);
        return option;
    }

    private SearchOption buildDistrictOption(String name) {

        SearchOption option = new SearchOption();
        option.setOption_type(2);
        option.setOption_request_key(getString(R.string.search_key_district));
        option.setOption_title(name);
        option.setOption_key(name);

        return option;
    }

    private void buildAreaOptions(SearchItemBean item) {

        AreaHelper helper = new AreaHelper(mContext);

        // For example, cities [A, B] become [All cities, A, B], where A's children are [All
        // districts, A's districts...]. The result is copied into a new ArrayList so the entry
        // added below can go at index 0.
        List<SearchOption> options =
                new ArrayList<>(
                        Stream.of(helper.getCityBeanList())
                                .map(this::buildCityOption)
                                .toList()
                );

        // all district
        SearchOption all = new SearchOption();
        all.setOption_type(2);
        all.setOption_request_key(getString(R.string.search_key_district));
        all.setOption_title(
                getString(ThemeManager.getInstance().getStringId("g_searchalldistricts"))
        );

        // all city
        SearchOption allCity = new SearchOption();
        allCity.setOption_type(2);
        allCity.setOption_request_key(getString(R.string.search_key_city));
        allCity.setOption_title(
                getString(ThemeManager.getInstance().getStringId("g_searchallcities"))
        );
        // "All cities" has a single child, "all districts", so choosing it never narrows by
        // district.
        allCity.setSub_options(
                new java.util.ArrayList<SearchOption>() {{
                    add(all);
                }}
        );

        options.add(0, allCity);
        item.setOptions(options);
    }

    private void buildBrandOptions(SearchItemBean item) {

        // Nothing is added to optionList1 here, so the selected options are always the full brand
        // list and every brand starts selected.
        List<SearchOption> optionList = new ArrayList<>();
        List<SearchOption> optionList1 = new ArrayList<>();

        Stream.of(brandIds)
                .forEach(id -> addBrandOption(optionList, id));
        item.setOptions(optionList);

        if (optionList1.isEmpty()) {
            item.setSelected_options(optionList);
        } else {
            item.setSelected_options(optionList1);
        }
    }

    private void addBrandOption(List<SearchOption> list, Integer brandId) {

        BrandInformationBean bean = brandMap.get(brandId);
        // Ids without a cached brand are skipped, so the option count can be lower than
        // brandIds.size().
        if (bean == null) return;

        SearchOption option = new SearchOption();
        option.setOption_id(brandId);
        option.setOption_type(1);
        option.setOption_title(bean.getTitle());

        ImageBean img = new ImageBean();
        img.setNormal(bean.getFeature_image_small().getUrl());
        option.setImage(img);
        list.add(option);
    }

    /**
     * 建立 filter data
     */
    private void applyFilterData() {
        // Drawer data is rebuilt only when the theme defines search items; each matching item's
        // options are filled before the drawer is built.
        if (!searchFilter.getItems().isEmpty()) {

            Stream.of(searchFilter.getItems())
                    .filter(SubscriptionPrivilegeAvailableStoreActivity::isFilterItem)
                    .forEach(this::handleFilterItem);

            searchDrawer
                    .setData(searchFilter)
                    .build();
        }



        // The status bar is reset whether or not the drawer was rebuilt.
        resetStatusBar(getNavBarLayout());

    }

    private static boolean isFilterItem(SearchItemBean item) {
        return     item.getItem_id() == 1 //brand
                || item.getItem_id() == 5 //area
                || item.getItem_id() == 7; //view mode
    }

    /**
     * Filter 選單構建
     */
    private void handleFilterItem(SearchItemBean item) {

        // Separate checks rather than else-if; each item id matches at most one branch.
        if (item.getItem_id() == 1) {
            buildBrandOptions(item);
        }
        if (item.getItem_id() == 5) {
            buildAreaOptions(item);
        }
        if (item.getItem_id() == 7) {
            buildViewModeOptions(item);
        }

    }

    /**
     * view mode filter
     */
    private void buildViewModeOptions(SearchItemBean item) {

        // Option ids 104 and 102 match the view-mode ids used by the toolbar and applyViewMode;
        // images are stored as resource entry names, not numeric ids.
        SearchOption list = new SearchOption();
        list.setOption_id(104);

        ImageBean imgNormal = new ImageBean();
        imgNormal.setNormal(
                getResources()
                        .getResourceEntryName(
                                ThemeManager.getInstance()
                                        .getDrawableId("btn_filter_view_list_n")
                        )
        );
        imgNormal.setSelected(
                getResources()
                        .getResourceEntryName(
                                ThemeManager.getInstance()
                                        .getDrawableId("btn_filter_view_list_h")
                        )
        );

        list.setImage(imgNormal);

        SearchOption map = new SearchOption();
        map.setOption_id(102);
        ImageBean imgSelected = new ImageBean();
        imgSelected.setNormal(
                getResources()
                        .getResourceEntryName(
                                ThemeManager.getInstance()
                                        .getDrawableId("btn_filter_view_map_n")
                        )
        );
        imgSelected.setSelected(
                getResources()
                        .getResourceEntryName(
                                ThemeManager.getInstance()
                                        .getDrawableId("btn_filter_view_map_h")
                        )
        );

        map.setImage(imgSelected);

        item.setOptions(new java.util.ArrayList<SearchOption>() {{
            add(list);
            add(map);
        }});

        // The preselected option follows the general store-list default view mode; a value other
        // than "map" or "list" leaves none selected.
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "map")) {
            item.setSelected_option(map);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "list")) {
            item.setSelected_option(list);
        }

    }


    private void updateBrandFilter() {
        // Only the first item with id 1 configures the brand button; later matches are ignored.
        Stream.of(searchFilter.getItems())
                .filter(SubscriptionPrivilegeAvailableStoreActivity::isBrandItem)
                .findFirst()
                .ifPresent(this::setupBrandButton);
    }

    private static boolean isBrandItem(SearchItemBean item) {
        return  item.getItem_id() == 1;
    }

    private void setupBrandButton(SearchItemBean item) {
        // brand name button
        if (ThemeManager.getInstance().getAppConfig().isSingleBrand()) {
            toolbar.setBrandButtonVisibility(false);
        } else {
            toolbar.setBrandButtonVisibility(true);
            toolbar.setBrandButtonText(
                    ThemeManager.getInstance().getStringId("storelist_allbrands")
            );
            toolbar.setBrandButtonClickListener(
                    this::openBrandDrawer
            );
        }
    }

    private void openBrandDrawer() {
        // Opens the drawer directly at the option item with id 1, which isFilterItem marks as the
        // brand item.
        searchDrawer.openOptionDrawer(1);
    }


    /**
     * map / list view 切換
     */
    private void applyViewMode(int mode) {

        // Returning early when the mode is unchanged avoids committing a redundant fragment
        // transaction.
        if (viewMode == mode) {
            return;
        }

        viewMode = mode;

        // Map mode (102) shows the selected-store card with the map; list mode (104) hides it,
        // since the list fragment shows every store. Any other value changes viewMode but no
        // views.
        if (mode == 102) {
            storeListView.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(listFragment);
            ft.show(mapFragment);
            ft.commit();
        }

        if (mode == 104) {
            storeListView.setVisibility(View.GONE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(mapFragment);
            ft.show(listFragment);
            ft.commit();
        }

    }

    /* --------------------------------------------
     * Search
     * -------------------------------------------- */
    /**
     * 建立預設搜尋參數
     */
    public final SearchPrivilegeAvailableStoreBody.Params buildParams() {
        // Parameters carry only couponId, so every search, including one from the drawer, uses the
        // same criteria.
        return new SearchPrivilegeAvailableStoreBody.Params(couponId);
    }

    /**
     * 呼叫遠端搜尋
     */
    private void searchStores() {

        // Parameters are built on first use, so a full reload reuses whatever the drawer last set.
        if (searchParams == null) {
            searchParams =  buildParams();
        }

        // Results come back through the StoreInfoGetter callbacks installed in initData, not as a
        // return value.
        storeInfoGetter.searchPrivilegeAvailableStore(searchParams, "summary");
    }


    /* --------------------------------------------
     * Reload Logic
     * -------------------------------------------- */
    /**
     * 依 requestType 重新載入資料
     */
    private void reloadByType(int type) {
        // A type other than 11 or 14 only updates requestType and clears storeList.
        if (pendingRequests.isEmpty()) {
            requestType = type;
            // Clearing is needed because onRequestSuccess appends to storeList.
            storeList.clear();

            switch (requestType) {

                case 11:
                    brandIds.clear();
                    // Drawer data is cleared here because applyFilterData rebuilds it once the
                    // brands have loaded again.
                    searchDrawer.clearData();
                    loadBrands();
                    break;

                case 14:
                    searchStores();
                    break;
            }
        }
    }

    /**
     * 資料載入 + mapReady 都完成才載入列表
     */
    private void loadStoresIfReady() {

        // Both flags are required, so whichever of data loading and map readiness finishes second
        // shows the stores.
        if (!dataLoaded || !mapReady) {
            return;
        }

        // pass the current location to the map
        if (lastLocation != null) {
            // The map gets the location before the stores, so it can place the user along with the
            // markers.
            mapFragment.onLocationUpdated(lastLocation);
        }

        applyStoreList();
    }

    /**
     * 顯示店家列表
     */
    private void applyStoreList() {
        // With no stores, the badge, list and map are emptied and no store stays selected.
        if (!storeList.isEmpty()) {

            // Binding runs before sorting because bindStoreData sets the distances the comparator
            // reads.
            Stream.of(storeList)
                    .forEach(this::bindStoreData);

            if (lastLocation != null) {
                // Sorts nearest first; for example, distances [1.2, 0.5] become [0.5, 1.2].
                Collections.sort(storeList, new StoreDistanceComparator());
            }

            // The first store, which is the nearest one when sorted, becomes the selection shared
            // by the card, the map and card clicks.
            StoreListData first = storeList.get(0);
            storeId = first.getStoreId();

            updateStoreItems();

            toolbar.setBadgeText(
                    String.valueOf(storeList.size())
            );

            listFragment.setStores(storeList);
            mapFragment.showStores(storeList, first.getStoreId());
        } else {
            storeId = 0;
            toolbar.setBadgeText(String.valueOf(storeList.size()));
            listFragment.setStores(storeList);
            mapFragment.showStores(storeList, storeId);
        }

    }

    /* --------------------------------------------
     * Update UI Based on Selection
     * -------------------------------------------- */

    private void updateStoreItems() {
        // Only the first store with the selected id is bound; if none matches, the card keeps its
        // previous contents.
        Stream.of(storeList)
                .filter(this::isSelectedStore)
                .findFirst()
                .ifPresent(this::bindStoreItem);
    }

    /* --------------------------------------------
     * Store Distance Comparator
     * -------------------------------------------- */
    public class StoreDistanceComparator
            implements Comparator<StoreListData> {

        @Override
        public int compare(StoreListData a, StoreListData b) {
            try {
                // Ascending by distance: for a = 1.2 and b = 0.5 the result is positive, so b
                // sorts first. Any exception while reading the distances makes the pair compare
                // equal.
                return Float.compare(a.getDistance(), b.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }

    }



    public void findViews() {
        // Must run first in onCreate, because setupToolbar, initFragments and applyViewMode all
        // use these views.
        toolbar            = (StoreListToolbar) findViewById(R.id.toolbar);
        container      = (FrameLayout) findViewById(R.id.container);
        storeListView         = (FormView) findViewById(R.id.form_view);
    }
}
