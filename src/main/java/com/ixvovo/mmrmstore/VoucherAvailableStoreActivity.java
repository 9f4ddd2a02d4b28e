/*
 * Shows the stores where one coupon can be used, as a map or a list the user can switch between,
 * with a filter drawer for brand, area and view mode. Startup reads the coupon id, builds the
 * toolbar, drawer and both fragments, then asks for location; every outcome moves to load step 11,
 * which loads brands and then searches stores. Running requests are tracked by name in
 * loadingTasks, and when that list empties the stores are shown once the map has also reported
 * ready, and the drawer filters are rebuilt. Confirming the drawer runs step 14, which only
 * repeats the store search and shows the results directly.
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
import com.ixvovo.mmrmbase.model.local.SearchVoucherAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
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

import storecard.StoreListAdapter;
import formadapter.FormItemAdapter;
import com.annimon.stream.Stream;
import theme.ThemeManager;

/**
 * Registered with ARouter under this path so callers can open it by route; the coupon id comes in
 * as the int extra voucher_available_store_coupon_id.
 */
@Route(path = "/store/VoucherAvailableStoreActivity")
public class VoucherAvailableStoreActivity extends BaseActivity {
    public StoreListToolbar toolbar;
    public FrameLayout f_fragment_container;
    public FormView formView;

    public SearchDrawer searchDrawer;
    public StoreInfoGetter storeInfoGetter;
    /**
     * Brand id to brand bean, filled by cacheBrand as brands load; later used to label stores and
     * to build the brand filter options.
     */
    public Map<Integer, BrandInformationBean> brandMap = new HashMap<>();
    /**
     * Cleared at the start of each load step and appended to by onRequestSuccess, so it holds only
     * the latest search's stores.
     */
    public List<StoreListData> storeList = new ArrayList<>();
    /**
     * Distinct brand ids in load order; it drives the order of options in the brand filter.
     */
    public List<Integer> brandIdList = new ArrayList<>();
    public SearchVoucherAvailableStore searchVoucherAvailableStore;
    /**
     * Built lazily by searchStores and replaced when the drawer is confirmed; it carries only the
     * coupon id.
     */
    public SearchVoucherAvailableStoreBody.Params allStoresParams;
    /**
     * Stays 0 when the intent has no extras, because that is the default of Bundle.getInt.
     */
    public int couponId;

    /**
     * 102 means map and 104 means list, matching the option ids in setupViewModeFilter; it starts
     * at 0, so the first switchViewMode call always applies.
     */
    public int viewMode;

    public StoreMapFragment mapFragment;
    public StoreListFragment listFragment;
    public StoreListAdapter storeListAdapter;
    /**
     * Despite its name it holds a store id: it is set from a marker's storeId or the first store's
     * id and compared with getStoreId.
     */
    public int selectedBrandId;

    /**
     * Set only when a location fix succeeds; when null, distances are not computed and the list
     * keeps server order.
     */
    public Location lastLocation;
    /**
     * 11 is the full load (brands then stores) and 14 is a store search alone;
     * checkLoadingComplete uses it to choose how results are shown.
     */
    public int loadStep;
    /**
     * Set once every tracked request has finished; together with mapReady it gates
     * applyResultsIfReady.
     */
    public boolean resultsReady;
    /**
     * Names of requests in flight, keyed by the class name of whoever runs them; a load step is
     * refused while any entry is present.
     */
    public List<String> loadingTasks=new ArrayList<>();
    /**
     * Set when the map fragment reports reset; results are not pushed to the map before that.
     */
    public boolean mapReady;




    /**
     * findViewById returns null until the content view is set, so this is called after
     * super.onCreate.
     */
    public void bindViews(){
        toolbar=(StoreListToolbar)findViewById(ViewIdResourceIds.toolbar);
        f_fragment_container=(FrameLayout)findViewById(ViewIdResourceIds.fragmentContainer);
        formView=(FormView)findViewById(ViewIdResourceIds.formView);
    }
    @Override
    public void initStaturBarAndNavigationBar() {

        // On Android 15 (API 35) and later the window is laid out behind the system bars instead
        // of being inset by them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public int getContentView() {
        return LayoutResourceIds.activityVoucherAvailableStore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();

        // Must run before setupToolbarAndList, which reads searchVoucherAvailableStore set here.
        initStoreInfoGetter();
        setupToolbarAndList();
        initSearchDrawer();
        initFragments();
        // Goes last because the permission callbacks start loading, which uses the search drawer
        // and both fragments created above.
        requestLocationPermission();



    }
    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onOkClick(String searchData) {
                        // The drawer's JSON holds no voucher id, so the search keeps the default
                        // coupon-only parameters.
                        allStoresParams = createSearchParams();
                        // Ignored while a request is still tracked, since updateLoadStep returns
                        // early; otherwise the store list is cleared and searched again.
                        updateLoadStep(14);
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // Keeps the toolbar's switch in step with a mode picked in the drawer; the
                        // toolbar path does the reverse.
                        toolbar.setSwitchButtonSelected(viewMode);
                        switchViewMode(viewMode);
                    }

                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {
                    }
                });
    }
    private void initFragments() {

        mapFragment = new StoreMapFragment();
        mapFragment.setListener(new StoreMapFragment.MapEventListener() {
            @Override
            public void onReset() {
                // Either this or the end of loading can come first; whichever comes second
                // actually shows the stores.
                mapReady = true;
                applyResultsIfReady();
            }


            @Override
            public void onMarkerSelected(int storeId) {
                // With no stores there is nothing to bind, so a marker tap is dropped.
                if (storeList.isEmpty()) {
                    return;
                }

                // Rebinds the adapter's card to the tapped store, which also becomes the target of
                // a card click.
                selectedBrandId = storeId;
                updateSelectedStoreState();
            }
        });

        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onReady() {  if(TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListImageType(), "none")){
                listFragment.setLoadingState(false);
            }
            else
                listFragment.setLoadingState(true);

            }


            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Both fragments are added to the same container and switched later only by show and hide,
        // so each keeps its state across mode changes.
        transaction.add(f_fragment_container.getId(), listFragment);
        transaction.add(f_fragment_container.getId(), mapFragment);
        // If the configured default is neither "map" nor "list", no show or hide is issued for
        // either fragment.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getVoucherAvailableStoreListDefaultViewMode(),"map")) {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getVoucherAvailableStoreListDefaultViewMode(),"list")) {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
        }
        transaction.commit();
    }
    private void setupToolbarAndList() {

        setNavTitleText(ThemeManager.getInstance().getStringResId("voucheravailablestorelist_title"));

        setEmptyViewContent(ThemeManager.getInstance().getDrawableResId("img_store_empty_n_n"), getString(ThemeManager.getInstance().getStringResId("storelist_empty")));


        toolbar.setBackgroundColor(ThemeManager.getInstance().getColor("common_filter_bar_background"));
        // A search config with no items hides the badge and filter button and sets up no brand
        // button.
        if (!searchVoucherAvailableStore.getItems().isEmpty()) {

            toolbar.setBadgeTextVisibility(true);

            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(ThemeManager.getInstance().getStringResId("voucheravailablestorelist_b_filter"));

            setupBrandButtons();
        } else {
            toolbar.setBadgeTextVisibility(false);

            toolbar.setFilterTextButtonVisibility(false);
        }

        toolbar.setSwitchButtonGroupType(201);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                // The drawer is created after this listener is set, but it is read only when the
                // button is clicked.
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int option_id) {
                // Mirrors the toolbar choice into the drawer before switching, so both controls
                // show the same mode.
                searchDrawer.setViewMode(option_id);
                switchViewMode(option_id);
            }
        });

        storeListAdapter = new StoreListAdapter(mContext);
        if(TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListImageType(), "none")){

            storeListAdapter.setShowImage(false);
        }
        else{
            storeListAdapter.setShowImage(true);
        }
        // A click on the card opens whichever store is currently selected, not a store taken from
        // the clicked view.
        storeListAdapter.setItemClickListener(VoucherAvailableStoreActivity.this::onStoreSelected);



        FormItemAdapter adapter = new FormItemAdapter();
        adapter.addItem(storeListAdapter);
        formView.setAdapter(adapter);
        // The default mode sets both the card's visibility and the toolbar's selected button: list
        // hides the card and selects 104, anything else shows it and selects 102.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            formView.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(104);
        } else {
            formView.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(102);
        }


    }

    private void initStoreInfoGetter() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Read only when extras exist; otherwise couponId stays 0 and the search runs with it.
            couponId = getIntent().getExtras().getInt("voucher_available_store_coupon_id");

        }
        // Gives the drawer's item definitions; setupToolbarAndList and applyFilterData both depend
        // on it.
        searchVoucherAvailableStore = ThemeManager.getInstance().getSearchConfig().getVoucherAvailableStore();
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();

                // Registered by class name, so onFinishLoad's remove of the same name is what lets
                // checkLoadingComplete see loading as done.
                loadingTasks.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();

                loadingTasks.remove(storeInfoGetter.getClass().getName());
                checkLoadingComplete();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> list) {
                setErrorStatus(false);

                if (!list.isEmpty()) {
                    setEmptyStatus(false);

                    // Appends rather than replaces; earlier results are dropped only by the clear
                    // in updateLoadStep.
                    storeList.addAll(Stream.of(list).map(StoreListData::new).toList());
                } else {

                    setEmptyStatus(true);

                }
            }

            @Override
            public void onRequestFailure(boolean showRetry, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, showRetry, errorMessage);

                setErrorStatus(true);
            }
        });
    }
    private void requestLocationPermission() {
        // The dialog is shown before the permission check so the screen is covered until the first
        // load step starts.
        showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                // Rejection and failure still load everything, just without a location, so there
                // is no distance sorting.
                updateLoadStep(11);
            }

            @Override
            public void onRequestLocationFailure() {
                updateLoadStep(11);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                lastLocation = location;
                updateLoadStep(11);
            }
        }).startCheck();

    }

    private void checkLoadingComplete() {
        // Runs after each tracked request ends; only the last one to finish goes further.
        if (loadingTasks.isEmpty()) {
            dismissProgressDialog();
            resultsReady = true;


            // Step 11 waits for the map and rebuilds the drawer filters; step 14 shows the list
            // straight away without checking mapReady.
            if (loadStep == 11) {
                applyResultsIfReady();
                applyFilterData();
            }
            else
                showStoreList();
        }
    }
    private void searchStores() {
        // Built only once; a drawer confirm replaces it before searching again.
        if (allStoresParams == null)
            allStoresParams = createSearchParams();
        // Asks for the "summary" form of the store information; results arrive through the getter
        // callback set in initStoreInfoGetter.
        storeInfoGetter.searchVoucherAvailableStore(allStoresParams, "summary");
    }

    public final SearchVoucherAvailableStoreBody.Params createSearchParams() {
        // Only the coupon id is sent, so with the default of 0 the search runs with id 0.
        return new SearchVoucherAvailableStoreBody.Params(couponId);
    }

    private void onStoreSelected(View view) {
        // Uses the selected store id set by showStoreList or a marker tap.
        openStoreDetail(selectedBrandId);
    }
    private Integer cacheBrand(BrandInformationBean bean) {
        brandMap.put(bean.getBrand_id(), bean);
        return bean.getBrand_id();
    }
    private void onBrandsLoaded(String taskName, List<BrandInformationBean> list, Integer count) {
        // Each brand is cached in brandMap as a side effect of the map step, and distinct keeps an
        // id that appears twice from being listed twice.
        brandIdList.addAll(Stream.of(list).map(bean -> cacheBrand(bean)).distinct().toList());
        setErrorStatus(false);
        // The store search starts before the brand task is removed, so the check below sees the
        // store request if its start has already been recorded.
        searchStores();
        loadingTasks.remove(taskName);
        checkLoadingComplete();
    }
    private void onBrandsFailed(String taskName, boolean retry, String site, String msg) {
        // On failure no store search is started, so the list stays empty, but the task is still
        // removed so loading can finish.
        Utility.showRequestFailureDialog(mContext, retry, msg);
        setErrorStatus(true);
        loadingTasks.remove(taskName);
        checkLoadingComplete();
    }


    // Helper to create district option
    private SearchOption buildDistrictOption(String districtName) {
        SearchOption districtOption = new SearchOption();
        districtOption.setOption_type(2);
        districtOption.setOption_request_key(getString(StringResourceIds.districtRequestKey));
        districtOption.setOption_title(districtName);
        districtOption.setOption_key(districtName);

        return districtOption;
    }

    // Helper to create city option
    private SearchOption buildCityOption(CityBean cityBean) {
        SearchOption cityOption = new SearchOption();
        cityOption.setOption_title(cityBean.getName());
        cityOption.setOption_type(2);
        cityOption.setOption_request_key(getString(StringResourceIds.cityRequestKey));
        cityOption.setOption_key(cityBean.getName());

        // Convert all districts to district options
        List districtOptions = Stream.of(cityBean.getDistricts())
                .map((districtName) -> buildDistrictOption(districtName))
                .toList();

        // Add "View All" option at top for districts
        SearchOption allDistrictsOption = new SearchOption();
        allDistrictsOption.setOption_type(2);
        allDistrictsOption.setOption_request_key(getString(StringResourceIds.districtRequestKey));
        allDistrictsOption.setOption_title(getString(ThemeManager.getInstance().getStringResId("g_searchalldistricts")));
        // Puts "all districts" first, so a city with districts A and B gets the sub-options [all
        // districts, A, B]; the entry has no option key.
        districtOptions.add(0, allDistrictsOption);

        // Set the district options as sub-options
        cityOption.setSub_options(districtOptions);

        return cityOption;
    }

    private void addBrandOption(List brandIdOptions, Integer brandId) {
        // Ids not present in brandMap are skipped, so the filter can hold fewer options than
        // brandIdList.
        BrandInformationBean brand = brandMap.get(brandId);
        if (brand != null) {
            SearchOption option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(brand.getTitle());
            ImageBean image = new ImageBean();
            image.setNormal(brand.getFeature_image_small().getUrl());
            option.setImage(image);
            brandIdOptions.add(option);
        }
    }
    private static boolean isFilterItem(SearchItemBean bean) {
        // These ids match the ones handled in applyFilterItem: 1 brand, 5 area, 7 view mode.
        return bean.getItem_id() == 1 || bean.getItem_id() == 5 || bean.getItem_id() == 7;
    }

    private void applyFilterItem(SearchItemBean item) {
        if (item.getItem_id() == 1) {
            setupBrandFilter(item);
        }
        if (item.getItem_id() == 5) {
            setupAreaFilter(item);
        }
        if (item.getItem_id() == 7) {
            setupViewModeFilter(item);
        }
    }

    private void loadBrands() {
        // With no provider, no task is tracked and no store search starts, so nothing else happens
        // in this load step.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String taskName = getBrandInfoProvider().getClass().getName();
            // Tracked under the provider's class name; onBrandsLoaded and onBrandsFailed remove
            // the same name.
            loadingTasks.add(taskName);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (list, count) -> onBrandsLoaded(taskName, list, count),
                    (retry, site, msg) -> onBrandsFailed(taskName, retry, site, msg));
        }
    }
    private void bindStoreData(StoreListData store) {
        BrandInformationBean brand = brandMap.get(store.getBrandId());

        // A store whose brand was not loaded is labeled from an empty bean.
        if (brand == null) {
            brand = new BrandInformationBean();
        }
        store.setBrandName(brand.getTitle());

        store.setBrandImageUrl(brand.getFeature_image_small().getUrl());
        // Distance is computed only when a fix exists, and DistanceComparator later sorts on it.
        if (lastLocation != null) {
            store.setDistance(StoreListData.getDistanceNumber(lastLocation, store.getStoreLocation()));
        }
        store.setStoreImageType(ThemeManager.getInstance().getConfig().getStoreListImageType());
    }
    private static boolean isBrandFilterItem(SearchItemBean bean) {
        return bean.getItem_id() == 1;
    }

    private void setupAreaFilter(SearchItemBean item) {
        AreaHelper areaHelper = new AreaHelper(mContext);
        List cityOptions = new ArrayList<SearchOption>(Stream.of(areaHelper.getCityBeanList())
                .map(cityBean -> buildCityOption(cityBean))
                .toList());

        // Add "View All" option at city level
        SearchOption allCountriesOption = new SearchOption();
        SearchOption viewMoreButton = new SearchOption();
        viewMoreButton.setOption_type(2);
        viewMoreButton.setOption_request_key(getString(StringResourceIds.districtRequestKey));
        viewMoreButton.setOption_title(getString(ThemeManager.getInstance().getStringResId("g_searchalldistricts")));
        allCountriesOption.setOption_type(2);
        allCountriesOption.setOption_request_key(getString(StringResourceIds.cityRequestKey));
        allCountriesOption.setOption_title(getString(ThemeManager.getInstance().getStringResId("g_searchallcities")));
        allCountriesOption.setSub_options(new ArrayList<SearchOption>() {{
            add(viewMoreButton);
        }});

        // Add the "All Cities" option at top of city list
        cityOptions.add(0, allCountriesOption);

        item.setOptions(cityOptions);
    }
    private void setupBrandFilter(SearchItemBean item) {
        List brandIdOptions = new ArrayList<SearchOption>();
        List<SearchOption> selectedOptions = new ArrayList<SearchOption>();

        Stream.of(brandIdList).forEach(brandId -> addBrandOption(brandIdOptions, brandId));

        item.setOptions(brandIdOptions);

        // Here the selection falls back to the full option list, so every brand starts selected in
        // the drawer.
        if (selectedOptions.isEmpty()) {
            item.setSelected_options(brandIdOptions);
        } else {
            item.setSelected_options(selectedOptions);
        }
    }
    private void applyFilterData() {
        // With no items the drawer is not given data, but the status bar is still reset.
        if (!searchVoucherAvailableStore.getItems().isEmpty()) {
            Stream.of(searchVoucherAvailableStore.getItems())
                    .filter(bean -> isFilterItem(bean))
                    .forEach(item -> applyFilterItem(item));

            // The items are changed in place above, so the drawer is built from the filled
            // options.
            searchDrawer.setData(searchVoucherAvailableStore).build();
        }
        resetStatusBar(getNavBarLayout());
    }
    private void openStoreDetail(int storeId) {

        // Only "standard" and "simple" open a detail page; any other type makes a store tap do
        // nothing.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreDetailType(), "standard")) {

            ARouter.getInstance()
                    .build(getString(StringResourceIds.standardStoreDetailPath))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }

        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreDetailType(), "simple")) {

            ARouter.getInstance()
                    .build(getString(StringResourceIds.simpleStoreDetailPath))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(mContext);

        }

    }
    private boolean isSelectedStore(StoreListData store) {
        return store.getStoreId() == selectedBrandId;
    }
    private void bindStoreItem(StoreListData store) {
        storeListAdapter
                .setStoreName(store.getStoreName())
                .setStoreTel(store.getStoreTel())
                .setStoreAddress(store.getStoreAddress())
                .setDistanceText(store.getDistanceText(mContext))
                .setStoreImageUrl(store.getDisplayImageUrl());
    }

    private void updateSelectedStoreState() {

        // Binds the card to the first store whose id matches; if none matches, the card keeps its
        // previous contents.
        Stream.of(storeList).filter(store -> isSelectedStore(store)).findFirst().ifPresent(store -> bindStoreItem(store));
    }
    /**
     * With no stores the badge and fragments are emptied and nothing is bound.
     */
    private void showStoreList() {
        // An empty result still updates the badge to "0" and clears both fragments, passing 0 as
        // the map's selected store id.
        if (storeList.isEmpty()) {
            toolbar.setBadgeText(String.valueOf(storeList.size()));
            listFragment.setStores(storeList);
            mapFragment.showStores(storeList, 0);
            return;
        }

        // Brand names, images and distances are filled in before sorting, since the sort reads the
        // distances.
        Stream.of(storeList).forEach((store) -> bindStoreData(store));

        if (lastLocation != null) {
            // Ascending, so distances 3.2, 0.8 and 1.5 become 0.8, 1.5, 3.2 and the 0.8 store
            // becomes the first store.
            Collections.sort(storeList, new DistanceComparator());
        }

        // The first store after sorting becomes the selection, so the card shows the nearest store
        // whenever a location is known.
        StoreListData firstStore = storeList.get(0);
        selectedBrandId = firstStore.getStoreId();
        updateSelectedStoreState();

        toolbar.setBadgeText(String.valueOf(storeList.size()));

        listFragment.setStores(storeList);

        mapFragment.showStores(storeList, firstStore.getStoreId());
    }





    private void setupBrandButton(SearchItemBean bean) {
        // A single-brand theme hides the brand button; the bean is not read either way.
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {


            toolbar.setBrandButtonVisibility(false);
        } else {
            toolbar.setBrandButtonVisibility(true);
            toolbar.setBrandButtonText(ThemeManager.getInstance().getStringResId("storelist_allbrands"));
            toolbar.setBrandButtonClickListener(() -> openBrandDrawer());
        }
    }
    private void setupBrandButtons() {
        // Only the first item with id 1 sets up the button.
        Stream.of(searchVoucherAvailableStore.getItems())
                .filter(bean -> isBrandFilterItem(bean))
                .findFirst()
                .ifPresent(item -> setupBrandButton(item));
    }
    private void openBrandDrawer() {
        // Opens the drawer straight to the brand option list, whose item id is 1.
        searchDrawer.openOptionDrawer(1);
    }
    private void switchViewMode(int mode) {
        // Repeating the current mode does nothing, so neither control triggers a second
        // transaction.
        if (viewMode == mode) {
            return;
        }

        viewMode = mode;

        // The map mode also shows the selected store's card above the map.
        if (mode == 102) {
            formView.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }

        // The list mode hides the card because the list fragment shows all stores.
        if (mode == 104) {
            formView.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }
    private void setupViewModeFilter(SearchItemBean item) {
        ImageBean listViewImageBean = new ImageBean();
        listViewImageBean.setNormal(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableResId("btn_filter_view_list_n")));
        listViewImageBean.setSelected(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableResId("btn_filter_view_list_h")));
        SearchOption listViewOption = new SearchOption();
        // These ids are the same mode values handled by switchViewMode: 104 list, 102 map.
        listViewOption.setOption_id(104);
        listViewOption.setImage(listViewImageBean);


        ImageBean mapViewImageBean = new ImageBean();
        mapViewImageBean.setNormal(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableResId("btn_filter_view_map_n")));
        mapViewImageBean.setSelected(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableResId("btn_filter_view_map_h")));
        SearchOption mapViewOption = new SearchOption();
        mapViewOption.setOption_id(102);
        mapViewOption.setImage(mapViewImageBean);
        item.setOptions(new ArrayList<SearchOption>() {{
            add(listViewOption);
            add(mapViewOption);
        }});

        // Reads the general store-list default mode, a separate config value from the voucher
        // default used in initFragments.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "map")) {
            item.setSelected_option(mapViewOption);
        }

        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            item.setSelected_option(listViewOption);
        }
    }
    private void applyResultsIfReady() {
        // Returns until both loading and map readiness are done; onReset and checkLoadingComplete
        // each call this so the second one shows the stores.
        if (!resultsReady) {
            return;
        }

        if (!mapReady) {
            return;
        }

        // The location reaches the map before the stores, so the map has a position when the
        // markers are shown.
        if (lastLocation != null) {
            mapFragment.onLocationUpdated(lastLocation);
        }

        showStoreList();
    }
    private void updateLoadStep(int step) {
        // If an API is currently loading, do not proceed to the next step.
        if (!loadingTasks.isEmpty()) {

            return;
        }

        // The step is recorded before any request starts, so checkLoadingComplete reads the step
        // that started the current loading.
        loadStep = step;
        // Clearing here keeps results from an earlier step from mixing with the new search,
        // because onRequestSuccess only appends.
        storeList.clear();



        switch (loadStep) {


            // The brand list and drawer data are cleared so the filters are rebuilt from the new
            // brand load.
            case 11:
                brandIdList.clear();
                searchDrawer.clearData();
                loadBrands();
                break;


            // Brands and drawer data are kept; only stores are searched again, with the current
            // params.
            case 14:

                searchStores();

                break;
        }
    }
    public class DistanceComparator implements Comparator<StoreListData> {
        public int compare(StoreListData left, StoreListData right) {
            try {
                // Sorts nearest first; any exception while comparing makes the pair count as
                // equal.
                return Float.compare(left.getDistance(), right.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();


    }
    @Override
    public void onDestroy() {
        // Only requests a collection before teardown; the runtime may ignore it.
        System.gc();
        super.onDestroy();

    }
}
