/*
 * Shows the stores where one coupon can be used, either as a list fragment or as a map fragment
 * with a single store card, and lets the user narrow them with a search drawer. onCreate reads the
 * coupon id, sets up the toolbar, drawer and both fragments, then asks for location permission;
 * every permission outcome starts the first load, which fetches brands and then the coupon's
 * stores. Each loader adds a tag to pendingRequests when it starts and removes it when it ends,
 * and tryFinishLoading acts only once that list is empty. After the first load the drawer filters
 * are built from the loaded brands; each later drawer search refetches only the stores and redraws
 * the badge, card, list and map.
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
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchCouponAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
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

import theme.ThemeManager;

import storecard.StoreListAdapter;

@Route(path = "/store/CouponApplicableStoreActivity")
public class CouponApplicableStoreActivity extends BaseActivity {

    /**
     * Request type of the first load: brands, then the coupon's stores, then the drawer filters
     * once nothing is pending.
     */
    private static final int TYPE_GET_BRAND_INFO = 11;
    /**
     * Request type of drawer searches: only the coupon's stores are fetched again, then the list
     * is refreshed directly.
     */
    private static final int TYPE_DEFAULT = 14;

    private StoreListToolbar toolbar;
    private FrameLayout fragmentContainer;
    private FormView storeListView;

    private StoreInfoGetter storeInfoGetter;
    private SearchDrawer searchDrawer;

    private StoreListFragment listFragment;
    private StoreMapFragment mapFragment;

    private StoreListAdapter storeAdapter;

    /**
     * Stays 0 when the intent carries no extras, because Bundle.getInt returns 0 for a missing
     * key.
     */
    private int couponId;
    /**
     * Search configuration from the theme; an empty item list hides the filter and badge and skips
     * building the drawer.
     */
    private SearchCouponAvailableStore availableStores;
    /**
     * Null until the drawer's OK button parses one or fetchCouponStores builds a default holding
     * only the coupon id; it is reused by later searches.
     */
    private SearchCouponAvailableStoreBody.Params searchParams;

    /**
     * Brand id to brand info, filled by cacheBrand; read when building brand options and when
     * adding brand name and image to store rows.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Cleared only in applyRequestType and appended to by onRequestSuccess, so it holds the
     * results of the latest accepted request.
     */
    private List<StoreListData> storeList = new ArrayList<>();
    private List<Integer> brandIds = new ArrayList<>();

    /**
     * Starts at 0, so the first switch to 102 or 104 always applies; initContent sets visibility
     * without touching this field.
     */
    private int viewMode;
    private int requestType;
    /**
     * Store shown on the card and opened by a card tap; set to the first store after each refresh
     * or to a tapped map marker.
     */
    private int selectedStoreId;

    /**
     * Remains null when permission is rejected or the location request fails; distances and
     * sorting are then skipped.
     */
    private Location lastLocation;

    // Names of the loaders whose requests are still running
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Set when the last pending request ends, whether it succeeded or not.
     */
    private boolean storesLoaded;
    /**
     * Set only by the map fragment's onReset; updateLocationAndRefresh needs this and
     * storesLoaded, so whichever arrives second triggers the refresh.
     */
    private boolean locationFetched;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before initContent styles the toolbar, and the drawer
        // and fragments must exist before the permission callbacks start loading and
        // refreshStoreList uses them.
        bindViews();
        initStoreInfoGetter();
        initContent();
        initSearchDrawer();
        initFragments();
        requestLocationPermission();
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StoreStringResources.couponApplicableStoreScreen));
    }

    public void bindViews() {
        toolbar = findViewById(StoreViewResources.storeListToolbar);
        fragmentContainer = findViewById(StoreViewResources.fragmentContainer);
        storeListView = findViewById(StoreViewResources.storeInfoForm);
    }

    // Runs once every pending request has finished
    private void tryFinishLoading() {
        // The store getter and the brand callbacks both call this, so the body runs only for
        // whichever request ends last.
        if (this.pendingRequests.isEmpty()) {
            dismissProgressDialog();
            this.storesLoaded = true;
            if (this.requestType == TYPE_GET_BRAND_INFO) {
                // Does nothing until the map has reported onReset; if the map reports later,
                // onReset performs the refresh instead.
                updateLocationAndRefresh();
                setupSearchData();
            } else {
                // Drawer searches refresh at once, without waiting for the map.
                refreshStoreList();
            }
        }
    }

    private void requestLocationPermission() {
        // The dialog stays up through the permission check; all three outcomes below start the
        // same first load, so the screen fills with or without a location.
        this.showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                applyRequestType(TYPE_GET_BRAND_INFO);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                lastLocation = location;
                applyRequestType(TYPE_GET_BRAND_INFO);
            }

            @Override
            public void onRequestLocationFailure() {
                applyRequestType(TYPE_GET_BRAND_INFO);
            }
        }).startCheck();
    }

    private void initStoreInfoGetter() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            this.couponId = this.getIntent().getExtras().getInt("coupon_applicable_store_coupon_id");
        }
        this.availableStores = ThemeManager.getInstance().getSearchConfig().getCouponAvailableStore();
        this.storeInfoGetter = new StoreInfoGetter(this.mContext);
        this.storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // The tag is the getter's class name, so each start adds one entry and each finish
                // removes one; overlapping searches keep the list non-empty until all have ended.
                pendingRequests.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                // Removal happens before tryFinishLoading so that this request no longer counts as
                // pending there.
                pendingRequests.remove(storeInfoGetter.getClass().getName());
                tryFinishLoading();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> list) {
                setErrorStatus(false);
                if (!list.isEmpty()) {
                    setEmptyStatus(false);
                    // Results are appended to whatever is already listed; each store bean is
                    // wrapped in a StoreListData row.
                    storeList.addAll(Stream.of(list).map(StoreListData::new).toList());
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean b, String s) {
                // The flag and message go to the same failure dialog that onBrandsLoadFailed feeds
                // with its network-error flag and message.
                Utility.showRequestFailureDialog(mContext, b, s);
                setErrorStatus(true);
            }
        });
    }

    private void initContent() {
        this.setNavTitleText(ThemeManager.getInstance().getStringId("couponavailablestorelist_title"));
        this.setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_store_empty_n_n"), getString(ThemeManager.getInstance().getStringId("storelist_empty")));
        toolbar.setBackgroundColor(ThemeManager.getInstance().getColor("common_filter_bar_background"));

        // The filter button and badge appear only when the search configuration has items; the
        // brand button is then set up from the first brand item.
        if (!this.availableStores.getItems().isEmpty()) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(ThemeManager.getInstance().getStringId("couponavailablestorelist_b_filter"));
            bindFilterButtons();
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setFilterTextButtonVisibility(false);
        }

        toolbar.setSwitchButtonGroupType(201);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                searchDrawer.setViewMode(viewMode);
                setViewMode2(viewMode);
            }
        });

        storeAdapter = new StoreListAdapter(mContext);
        // Store images are hidden when the image type is "none"; the brand icon shows only for
        // multi-brand configurations whose image type is "store".
        storeAdapter.setShowImage(!TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListImageType(), "none"));
        storeAdapter.setShowBrandIcon(!ThemeManager.getInstance().getConfig().isSingleBrand() && TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListImageType(), "store"));
        storeAdapter.setItemClickListener(view -> onStoreItemClick(view));

        formadapter.FormItemAdapter formItemAdapter = new formadapter.FormItemAdapter();
        formItemAdapter.addItem(storeAdapter);
        storeListView.setAdapter(formItemAdapter);
        // A default of "list" hides the store card and selects 104; any other value, including
        // "map", shows the card and selects 102.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getCouponAvailableStoreListDefaultViewMode(), "list")) {
            storeListView.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(104);
        } else {
            storeListView.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(102);
        }
    }

    private void onStoreItemClick(View view) {
        // The clicked view is ignored: the card always shows selectedStoreId, so that store is
        // opened.
        openStoreDetail(this.selectedStoreId);
    }

    private static boolean isFilterSupported(SearchItemBean bean) {
        // Accepts only the item ids that applyFilterOption builds options for: 1 for brands, 5 for
        // areas, 7 for view mode.
        return bean.getItem_id() == 1
                || bean.getItem_id() == 5
                || bean.getItem_id() == 7;
    }

    private void applyFilterOption(SearchItemBean bean) {
        if (bean.getItem_id() == 1) {
            this.buildBrandOptions(bean);
        }
        if (bean.getItem_id() == 5) {
            this.buildAreaOptions(bean);
        }
        if (bean.getItem_id() == 7) {
            this.buildViewModeOptions(bean);
        }
    }

    private void initSearchDrawer() {
        this.searchDrawer = new SearchDrawer(this.mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(View view) {
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                    }

                    @Override
                    public void onDrawerStateChanged(int i) {
                    }

                    @Override
                    public void onDrawerSlide(View view, float v) {
                    }
                }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onOkClick(String searchParam) {
                        // The drawer returns its choices as JSON; the coupon id is written back
                        // after parsing so a drawer search always stays tied to this coupon.
                        searchParams = (new Gson()).fromJson(searchParam, SearchCouponAvailableStoreBody.Params.class);
                        if (searchParams != null) {
                            searchParams.setCoupon_id(couponId);
                        }
                        // Ignored if a request is still pending; when parsing yields null,
                        // fetchCouponStores falls back to default params holding only the coupon
                        // id.
                        applyRequestType(TYPE_DEFAULT);
                    }

                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // Keeps the toolbar's switch buttons in step with the mode chosen inside
                        // the drawer.
                        toolbar.setSwitchButtonSelected(viewMode);
                        setViewMode2(viewMode);
                    }
                });
    }

    private static boolean isBrandFilter(SearchItemBean bean) {
        return bean.getItem_id() == 1;
    }

    private void loadBrandInfo() {
        // When no provider is returned nothing is requested, so no store search follows from this
        // path.
        if (getBrandInfoProvider() != null) {
            this.showProgressDialog();
            // The tag is captured once so both callbacks remove exactly the entry added here.
            String tag = getBrandInfoProvider().getClass().getName();
            this.pendingRequests.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(this.mContext, false, (list, totalItems) -> this.onBrandsLoaded(tag, list, totalItems), (isNetworkError, errorCode, errorMsg) -> this.onBrandsLoadFailed(tag, isNetworkError, errorCode, errorMsg));
        }
    }

    private void setupSearchData() {
        if (!this.availableStores.getItems().isEmpty()) {
            // Fills options only for the supported items, so the brand options rely on brandIds
            // loaded earlier in the first load.
            Stream.of(this.availableStores.getItems()).filter(CouponApplicableStoreActivity::isFilterSupported).forEach(this::applyFilterOption);
            this.searchDrawer.setData(this.availableStores).build();
        }
        this.resetStatusBar(this.getNavBarLayout());
    }

    private void buildBrandOptions(SearchItemBean bean) {
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();
        // Brands without an entry in brandInfoMap are skipped; ids coming from cacheBrand always
        // have one.
        Stream.of(this.brandIds).forEach(brandId -> this.addBrandOption(options, brandId));
        bean.setOptions(options);
        // selectedOptions stays empty here, so every brand option starts selected.
        if (selectedOptions.isEmpty()) {
            bean.setSelected_options(options);
        } else {
            bean.setSelected_options(selectedOptions);
        }
    }

    private void buildAreaOptions(SearchItemBean bean) {
        AreaHelper areaHelper = new AreaHelper(this.mContext);
        // Each city becomes one option with its districts as sub-options; the list is wrapped in a
        // new ArrayList so the insert at index 0 below works.
        List<SearchOption> options = new ArrayList<>(Stream.of(areaHelper.getCityBeanList()).map(this::createCityOption).toList());
        final SearchOption optionAllDistricts = new SearchOption();
        optionAllDistricts.setOption_type(2);
        optionAllDistricts.setOption_request_key(getString(StoreStringResources.districtRequestKey));
        optionAllDistricts.setOption_title(getString(ThemeManager.getInstance().getStringId("g_searchalldistricts")));
        final SearchOption allCitiesOption = new SearchOption();
        allCitiesOption.setOption_type(2);
        allCitiesOption.setOption_request_key(getString(StoreStringResources.cityRequestKey));
        allCitiesOption.setOption_title(getString(ThemeManager.getInstance().getStringId("g_searchallcities")));
        allCitiesOption.setSub_options(new ArrayList<SearchOption>() {
            {
                this.add(optionAllDistricts);
            }
        });
        // "All cities" goes first, carrying a single "all districts" sub-option; with two cities
        // the result has three options.
        options.add(0, allCitiesOption);
        bean.setOptions(options);
    }

    private void buildViewModeOptions(SearchItemBean bean) {
        ImageBean viewListImage = new ImageBean();
        viewListImage.setNormal(this.getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_list_n")));
        viewListImage.setSelected(this.getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_list_h")));

        final SearchOption viewListOption = new SearchOption();
        // Option ids match the toolbar switch values: 104 list, 102 map.
        viewListOption.setOption_id(104);
        viewListOption.setImage(viewListImage);
        ImageBean viewMapImage = new ImageBean();
        viewMapImage.setNormal(this.getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_map_n")));
        viewMapImage.setSelected(this.getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_map_h")));

        final SearchOption viewMapOption = new SearchOption();
        viewMapOption.setOption_id(102);
        viewMapOption.setImage(viewMapImage);

        bean.setOptions(new ArrayList<SearchOption>() {
            {
                this.add(viewListOption);
                this.add(viewMapOption);
            }
        });
        // Uses the general store-list default view mode; when it is neither "map" nor "list", no
        // option is marked selected.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "map")) {
            bean.setSelected_option(viewMapOption);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            bean.setSelected_option(viewListOption);
        }
    }

    private void applyRequestType(int requestType) {
        // While any request is pending the call is dropped, and requestType keeps its old value.
        if (this.pendingRequests.isEmpty()) {
            this.requestType = requestType;
            this.storeList.clear();
            switch (this.requestType) {
                case TYPE_GET_BRAND_INFO:
                    // A brand reload starts from empty brand ids and an empty drawer, so
                    // setupSearchData rebuilds the filters from scratch.
                    this.brandIds.clear();
                    this.searchDrawer.clearData();
                    this.loadBrandInfo();
                    break;
                case TYPE_DEFAULT:
                    this.fetchCouponStores();
                    break;
            }
        }
    }

    private SearchCouponAvailableStoreBody.Params buildSearchParams() {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(this.couponId);
        return params;
    }

    private void fetchCouponStores() {
        // Built once and reused, so repeated calls send the same params until the drawer replaces
        // them.
        if (this.searchParams == null) {
            this.searchParams = buildSearchParams();
        }
        this.storeInfoGetter.searchCouponAvailableStore(this.searchParams, "summary");
    }

    private void initFragments() {
        this.mapFragment = new StoreMapFragment();
        this.mapFragment.setListener(new StoreMapFragment.MapEventListener() {
            @Override
            public void onReset() {
                // The map reports onReset when it is ready; only then may updateLocationAndRefresh
                // proceed.
                locationFetched = true;
                updateLocationAndRefresh();
            }

            @Override
            public void onMarkerSelected(int storeId) {
                // Marker taps before any store has loaded are ignored, leaving the card unchanged.
                if (!storeList.isEmpty()) {
                    selectedStoreId = storeId;
                    bindSelectedStore();
                }
            }
        });
        this.listFragment = new StoreListFragment();
        this.listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onReady() {
                // Mirrors the image and brand-icon rules that initContent applies to the card
                // adapter.
                listFragment.setLoadingState(!TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListImageType(), "none"));
                listFragment.setFooterState2(!ThemeManager.getInstance().getConfig().isSingleBrand() && TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListImageType(), "store"));
            }

            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Both fragments share one container, so only show and hide decide which one is visible.
        transaction.add(this.fragmentContainer.getId(), this.listFragment);
        transaction.add(this.fragmentContainer.getId(), this.mapFragment);
        // For a default view mode other than "map" or "list" neither fragment gets show or hide
        // here.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getCouponAvailableStoreListDefaultViewMode(), "map")) {
            transaction.show(this.mapFragment);
            transaction.hide(this.listFragment);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getCouponAvailableStoreListDefaultViewMode(), "list")) {
            transaction.hide(this.mapFragment);
            transaction.show(this.listFragment);
        }
        transaction.commit();
    }

    private void onBrandsLoaded(String uid, List<BrandInformationBean> list, Integer totalItems) {
        // cacheBrand stores each bean and returns its id; distinct keeps one entry per brand id.
        this.brandIds.addAll(Stream.of(list).map(this::cacheBrand).distinct().toList());
        this.setErrorStatus(false);
        // The store search starts before the brand tag is removed; if the getter reports
        // onStartLoad during this call, pendingRequests goes from [brand] to [brand, getter] to
        // [getter], and tryFinishLoading waits for the stores.
        this.fetchCouponStores();
        this.pendingRequests.remove(uid);
        this.tryFinishLoading();
    }

    private Integer cacheBrand(BrandInformationBean bean) {
        this.brandInfoMap.put(bean.getBrand_id(), bean);
        return bean.getBrand_id();
    }

    private void onBrandsLoadFailed(String uid, boolean isNetworkError, String errorCode, String errorMsg) {
        // On failure no store search starts; the list stays empty and the drawer is built with no
        // brand options.
        Utility.showRequestFailureDialog(this.mContext, isNetworkError, errorMsg);
        this.setErrorStatus(true);
        this.pendingRequests.remove(uid);
        this.tryFinishLoading();
    }

    private void addBrandOption(List<SearchOption> options, Integer brandId) {
        BrandInformationBean info = this.brandInfoMap.get(brandId);
        if (info != null) {
            SearchOption option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(info.getTitle());
            ImageBean image = new ImageBean();
            // The small feature image URL becomes the option's normal image.
            image.setNormal(info.getFeature_image_small().getUrl());
            option.setImage(image);
            options.add(option);
        }
    }

    private SearchOption createCityOption(CityBean city) {
        SearchOption option = new SearchOption();
        option.setOption_title(city.getName());
        option.setOption_type(2);
        option.setOption_request_key(getString(StoreStringResources.cityRequestKey));
        option.setOption_key(city.getName());
        List<SearchOption> districts = Stream.of(city.getDistricts()).map(this::createDistrictOption).toList();
        SearchOption optionAllDistricts = new SearchOption();
        optionAllDistricts.setOption_type(2);
        optionAllDistricts.setOption_request_key(getString(StoreStringResources.districtRequestKey));
        optionAllDistricts.setOption_title(getString(ThemeManager.getInstance().getStringId("g_searchalldistricts")));
        // "All districts" is put first, so a city with three districts gets four sub-options.
        districts.add(0, optionAllDistricts);
        option.setSub_options(districts);
        return option;
    }

    private SearchOption createDistrictOption(String district) {
        SearchOption option = new SearchOption();
        option.setOption_type(2);
        option.setOption_request_key(getString(StoreStringResources.districtRequestKey));
        option.setOption_title(district);
        option.setOption_key(district);
        return option;
    }

    private void enrichStoreData(StoreListData data) {
        // A store whose brand did not load falls back to a new empty bean.
        BrandInformationBean brand = this.brandInfoMap.get(data.getBrandId());
        if (brand == null) {
            brand = new BrandInformationBean();
        }
        data.setBrandName(brand.getTitle());
        data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
        // Without a location the previous distance is left unchanged.
        if (this.lastLocation != null) {
            data.setDistance(StoreListData.getDistanceNumber(this.lastLocation, data.getStoreLocation()));
        }
        data.setStoreImageType(ThemeManager.getInstance().getConfig().getStoreListImageType());
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // On API 35 and above the window draws behind the system bars and the status and
        // navigation bars are reset here.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
            this.setStatusBar(null);
            this.setNavigationBar(false);
        }
    }

    private boolean isSelectedStore(StoreListData data) {
        return data.getStoreId() == this.selectedStoreId;
    }

    private void bindStoreItem(StoreListData data) {
        // Fills the single store card from one row; the distance text comes from the row using the
        // context.
        this.storeAdapter.setStoreName(data.getStoreName()).setBrandImageUrl(data.getBrandImageUrl()).setStoreTel(data.getStoreTel()).setStoreAddress(data.getStoreAddress()).setDistanceText(data.getDistanceText(this.mContext)).setStoreImageUrl(data.getDisplayImageUrl());
    }

    private void setupBrandButton(SearchItemBean bean) {
        // Single-brand configurations hide the brand button; otherwise it opens the drawer's
        // option panel for item id 1, the brand item.
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
            this.toolbar.setBrandButtonVisibility(false);
        } else {
            this.toolbar.setBrandButtonVisibility(true);
            this.toolbar.setBrandButtonText(ThemeManager.getInstance().getStringId("storelist_allbrands"));
            this.toolbar.setBrandButtonClickListener(this::openBrandDrawer);
        }
    }

    private void openBrandDrawer() {
        this.searchDrawer.openOptionDrawer(1);
    }

    private void openStoreDetail(int storeId) {
        // Only "standard" and "simple" detail types navigate; any other value leaves the tap
        // without effect.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreDetailType(), "standard")) {
            ARouter.getInstance().build(getString(StoreStringResources.standardStoreDetailRoute))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(this.mContext);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreDetailType(), "simple")) {
            ARouter.getInstance().build(getString(StoreStringResources.simpleStoreDetailRoute))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(this.mContext);
        }
    }

    private void bindFilterButtons() {
        // Only the first brand item in the configuration sets up the brand button.
        Stream.of(this.availableStores.getItems()).filter(CouponApplicableStoreActivity::isBrandFilter).findFirst().ifPresent(this::setupBrandButton);
    }

    @Override
    public int getContentView() {
        return StoreLayoutResources.couponApplicableStoreLayout;
    }

    private void refreshStoreList() {
        // An empty result empties the badge and fragments; the card keeps the previous store.
        if (!this.storeList.isEmpty()) {
            // Every row is given brand data and, when a location exists, a distance before sorting
            // uses it.
            Stream.of(this.storeList).forEach(this::enrichStoreData);

            if (lastLocation != null) {
                // With stores at 2.5 km and 0.8 km the 0.8 km store moves first, becomes selected,
                // and the badge shows 2; without a location the server's order is kept.
                Collections.sort(this.storeList, new StoreDistanceComparator());
            }
            StoreListData store = storeList.get(0);
            this.selectedStoreId = store.getStoreId();
            bindSelectedStore();
            this.toolbar.setBadgeText(String.valueOf(storeList.size()));
            this.listFragment.setStores(this.storeList);
            this.mapFragment.showStores(this.storeList, store.getStoreId());
        } else {
            this.toolbar.setBadgeText(String.valueOf(storeList.size()));
            this.listFragment.setStores(this.storeList);
            // With no stores the badge shows 0 and the map receives 0 as its selected store id.
            this.mapFragment.showStores(this.storeList, 0);
        }
    }

    private void bindSelectedStore() {
        // If no row matches the selected id, the card keeps its previous content.
        Stream.of(this.storeList).filter(this::isSelectedStore).findFirst().ifPresent(this::bindStoreItem);
    }

    // 102 shows the map with the store card, 104 shows the list
    private void setViewMode2(int viewMode) {
        // A repeated mode is ignored; values other than 102 and 104 only update the field.
        if (this.viewMode == viewMode) {
            return;
        }
        this.viewMode = viewMode;
        if (viewMode == 102) {
            this.storeListView.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(this.listFragment);
            transaction.show(this.mapFragment);
            transaction.commit();
        }
        if (viewMode == 104) {
            this.storeListView.setVisibility(View.GONE);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(this.mapFragment);
            transaction.show(this.listFragment);
            transaction.commit();
        }
    }

    // Refreshes only after both the stores and the map are ready
    private void updateLocationAndRefresh() {
        if (this.storesLoaded && this.locationFetched) {
            if (this.lastLocation != null) {
                // The map receives the location before the list is refreshed and sorted by it.
                this.mapFragment.onLocationUpdated(this.lastLocation);
            }
            this.refreshStoreList();
        }
    }

    class StoreDistanceComparator implements Comparator<StoreListData> {
        @Override
        public int compare(StoreListData storeListData1, StoreListData storeListData2) {
            try {
                // Sorts by ascending distance; any exception while reading distances counts the
                // two stores as equal.
                return Float.compare(storeListData1.getDistance(), storeListData2.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
