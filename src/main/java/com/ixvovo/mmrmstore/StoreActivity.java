/*
 * Runs a store-finder screen that shows the same search results either as a list fragment or as a
 * map fragment with a card for the selected store, plus a search drawer for filtering. Location
 * lookup starts a restart load (state 11) whatever its outcome; that load fetches all brands, then
 * the stores for those brands, then fills the drawer options. Confirming the drawer starts a store
 * search (state 14). Each in-flight request adds a tag to dlSavedList, and handleLoadState and
 * onLoadComplete do nothing while that list is non-empty, so a new load cannot start mid-request
 * and the screen refreshes only after the last request ends. Rendering also waits for the map
 * fragment to report ready.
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
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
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

@Route(path = "/store/StoreActivity")
public class StoreActivity extends BaseActivity {

    // 搜尋條件 bean
    public SearchStore searchStore;

    /**
     * Brand details keyed by brand ID, filled by the full brand load (cacheBrandInfo) and by the
     * follow-up fetch for brands found on stores; it is never cleared, so entries from earlier
     * loads stay available to bindStoreBrand and addBrandOption.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Stores from the current search; handleLoadState clears it before each load, each successful
     * store response appends to it, and refreshStoreList sorts it in place.
     */
    public List<StoreListData> storeDataList = new ArrayList<>();
    /**
     * Every brand ID returned by the full brand load; cleared on each restart (state 11) and used
     * as the default brand filter for searches and as the source of the drawer's brand options.
     */
    public List<Integer> brandIds = new ArrayList<>();
    /**
     * Tags (getter class names) of requests still running, added when a request starts and removed
     * when it ends. List.remove drops one occurrence, so each add must be matched by exactly one
     * remove or loading never completes.
     */
    public List<String> dlSavedList = new ArrayList<>(); // 執行中的請求

    /**
     * Null until the drawer is confirmed or the first search builds defaults; once set, later
     * searches reuse it.
     */
    public SearchStoreBody.Params storeSearchParams;    // 經過Drawer整理後可以做為api參數的資訊

    public StoreInfoGetter storeInfoGetter;
    public FormView storeFormView;
    public StoreMapFragment mapFragment;
    public StoreListFragment listFragment;              // 列表模式
    public FloatingButtonHelper floatingButton;       // 自訂FloatingActionButton
    public SearchDrawer searchDrawer;                   // 側邊選單

    public FrameLayout contentContainer;                       // 裝 StoreMapFragment, StoreListFragment
    public StoreListToolbar toolbar;
    public StoreListAdapter storeCard;                  // 地圖模式資訊卡

    /**
     * Set only when onLoadComplete runs with no request pending; tryRenderStores needs both this
     * and mapReady to be true.
     */
    public boolean initialized;                // 狀態顯示第一次打API
    /**
     * Last state accepted by handleLoadState; onLoadComplete uses it to choose between full
     * restart rendering (11) and a plain list refresh.
     */
    public int loadState;                           // 控制API執行

    public boolean mapReady;
    public Location currentLocation;
    /**
     * Store ID whose details the map card shows; set to the first store on each refresh and to the
     * tapped store on marker selection.
     */
    public int currentStoreId;
    /**
     * Starts at 0, which matches neither 102 nor 104, so the first switchViewMode call for either
     * mode always runs.
     */
    public int viewMode;                            // 在列表模式/地圖模式切換
    /**
     * -1 means no brand filter. Otherwise searchStores limits requests to this brand and
     * addBrandOption preselects it in the drawer; onLoadComplete resets it to -1 once the restart
     * load finishes.
     */
    public int brandIdFilter;                       // 搜尋傳入的品牌ID


    /**
     * 綁定view id
     */
    public void bindViews() {
        toolbar = findViewById(StoreViewResources.storeListToolbar);
        contentContainer = findViewById(StoreViewResources.fragmentContainer);
        storeFormView = findViewById(StoreViewResources.storeInfoForm);
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // Edge-to-edge drawing is turned on only on API level 35 and above; on older versions this
        // method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            this.setStatusBar(null);
            this.setNavigationBar(false);
        }
    }

    @Override
    public int getContentView() {
        return StoreLayoutResources.activityStore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();

        // 取得品牌代號
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns -1 when the extra is absent, which is the no-filter value used
            // throughout.
            brandIdFilter = getIntent().getExtras().getInt("store_brand_id", -1);
        } else {
            brandIdFilter = -1;
        }

        // Order matters: initStoreInfoGetter loads searchStore, which initToolbar reads, and the
        // toolbar, drawer and fragments must exist before the location callback can trigger a load
        // that uses them.
        initStoreInfoGetter();
        initToolbar();
        initSearchDrawer();
        initFragments();
        registerLocationListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StoreStringResources.storeListScreenName));
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    /**
     * 是否要取得BrandInformationBean
     */
    public boolean isBrandLoadRequired() {
        // Can be overridden by a subclass; the value is passed to the brand provider with each
        // brand request. This class returns false.
        return false;
    }

    /**
     * 過濾BrandInformationBean
     *
     * @param brandInfoBeanMap 輸入BrandInformationBean Map
     * @return 過濾過後的BrandInformationBean Map
     */
    public Map<Integer, BrandInformationBean> filterBrandMap(Map<Integer, BrandInformationBean> brandInfoBeanMap) {
        // A subclass can override this to drop or change brands before they are merged into
        // brandInfoMap; this class returns the map unchanged.
        return brandInfoBeanMap;
    }

    /**
     * 重組StoreListData
     *
     * @param brandInfoMap 品牌資料
     * @param storeList    門市資料
     * @return 重組過後的List<StoreListData>
     */
    public List<StoreListData> mergeStoreList(Map<Integer, BrandInformationBean> brandInfoMap, List<StoreListData> storeList) {
        // A subclass can override this to reshape the converted stores before they are appended to
        // storeDataList; this class returns them unchanged.
        return storeList;
    }

    /**
     * 初始化資料串接物件
     */
    private void initStoreInfoGetter() {
        floatingButton = new FloatingButtonHelper(mContext);
        // The theme supplies the store search configuration; its items decide whether the toolbar
        // shows the filter button and which drawer options are filled.
        searchStore = theme.ThemeManager.getInstance().getSearchConfig().getStore();
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // Registers the getter's tag so handleLoadState and onLoadComplete wait for this
                // request.
                dlSavedList.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInfoBeans) {
                setErrorStatus(false);

                // An empty response marks the screen empty and leaves storeDataList as
                // handleLoadState cleared it.
                if (!storeInfoBeans.isEmpty()) {

                    setEmptyStatus(false);
                    // Each StoreInformationBean is wrapped in a StoreListData and passed through
                    // mergeStoreList before it is appended.
                    storeDataList.addAll(mergeStoreList(brandInfoMap, Stream.of(storeInfoBeans).map(StoreListData::new).toList()));

                    // 取得門市所屬的品牌清單
                    List<Integer> brandIdList = Stream.of(storeDataList).map(StoreListData::getBrandId).distinct().toList();

                    // 檢查品牌清單內是否有新品牌有的話取
                    if (Stream.of(brandIdList).anyMatch((brandId) -> !brandIds.contains(brandId))) {
                        // When any store belongs to a brand not yet in brandIds, the whole
                        // distinct brand list of the current stores is requested, not only the new
                        // IDs. Example: brandIds [1,2] and stores with brands [2,4] give the
                        // request [2,4].
                        fetchBrandsForStoreIds(brandIdList);
                    }
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean isOffLine, String message) {
                Utility.showRequestFailureDialog(mContext, isOffLine, message);
                // The error view's click handler, onErrorRetry, restarts with state 11.
                setErrorStatus(true);
            }

            @Override
            public void onFinishLoad() {
                // The tag is removed first so that onLoadComplete sees an empty list when this was
                // the last pending request.
                dlSavedList.remove(storeInfoGetter.getClass().getName());
                onLoadComplete();
            }
        });
    }

    /**
     * 初始化Drawer
     */
    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // unused
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // An open drawer makes the floating button visible only in list mode; see
                // updateFloatingButton.
                updateFloatingButton(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                updateFloatingButton(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // unused
            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onOkClick(String gsonobj) {
                // The drawer returns its selection as JSON, which is parsed straight into API
                // parameters that replace any earlier ones.
                storeSearchParams = new Gson().fromJson(gsonobj, SearchStoreBody.Params.class);
                // The label check uses the selection as returned: with 3 known brands, picking all
                // 3 shows the all-brands label and picking 2 shows the specific-brands label.
                if (storeSearchParams.getBrand_ids().size() == brandIds.size()) {
                    toolbar.setBrandButtonText(theme.ThemeManager.getInstance().getStringId("storelist_allbrands"));
                } else {
                    toolbar.setBrandButtonText(theme.ThemeManager.getInstance().getStringId("storelist_specificbrands"));
                }

                // An empty brand selection is widened to every known brand before the search runs.
                if (storeSearchParams.getBrand_ids().isEmpty()) {
                    storeSearchParams.setBrand_ids(brandIds);
                }

                // The analytics event fires only when the drawer shows just its option panel for
                // item 1, the brand item (see isBrandItem).
                if (searchDrawer.isOnlySearchOptionDrawer() && searchDrawer.getVisibleSearchOptionDrawerItemId() == 1) {
                    StoreModuleEventHelper.getInstance().storeListDidSetFilter(storeSearchParams);
                }

                // State 14 runs searchStores only when no request is in flight; otherwise the
                // confirmation is dropped.
                handleLoadState(14);  // 開始搜尋功能
            }

            @Override
            public void onViewModeChange(int id) {
                // Keeps the toolbar switch in step with a mode picked in the drawer;
                // onSwitchButtonClick does the same in the other direction.
                toolbar.setSwitchButtonSelected(id);
                switchViewMode(id);
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onItemClick(SearchItemBean searchItemBean) {
            }
        });
    }

    /**
     * 將畫面停留目標轉換為列表模式或地圖模式
     */
    private void switchViewMode(int mode) {
        // An unchanged mode returns early, so repeated taps do not repeat the fragment
        // transaction.
        if (viewMode == mode) return;
        viewMode = mode;

        // 轉換至地圖模式
        if (viewMode == 102) {

            // 更新FAB顯示狀態
            updateFloatingButton(false);

            // In map mode the card becomes visible only when there are stores; otherwise its
            // visibility is left as it was. List mode always hides it.
            if (!storeDataList.isEmpty()) {
                storeFormView.setVisibility(View.VISIBLE);
            }

            // Both fragments stay attached to the container; switching only hides one and shows
            // the other instead of replacing them.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(listFragment);
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.commit();
        }

        // 轉換至列表模式
        if (viewMode == 104) {
            // 設定FloatingActionButton顯示狀態
            updateFloatingButton(true);

            storeFormView.setVisibility(View.GONE);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setListener(new StoreMapFragment.MapEventListener() {
            @Override
            public void onReset() {
                // The map calls onReset when it is ready. Rendering needs both this flag and
                // initialized, so whichever comes last, map readiness or the first load finishing,
                // triggers tryRenderStores.
                mapReady = true;
                tryRenderStores();
            }

            @Override
            public void onMarkerSelected(int storeId) {
                // Marker taps are ignored when there are no stores; otherwise the card is rebound
                // to the tapped store, or left unchanged if no store has that ID.
                if (!storeDataList.isEmpty()) {
                    currentStoreId = storeId;
                    bindStoreMarkers();
                }
            }
        });

        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListListener() {
            @Override
            public void onItemClick(int storeId) {
                StoreActivity.this.navigateToStoreDetail(storeId);
            }

            @Override
            public void onReady() {
                // Loading and footer states follow the same theme image-type rules as the map card
                // set up in initToolbar.
                listFragment.setLoadingState(!TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListImageType(), "none"));
                listFragment.setFooterState2(!theme.ThemeManager.getInstance().getConfig().isSingleBrand() && TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListImageType(), "store"));
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both fragments share one container; if the default view mode is neither map nor list, no
        // show or hide is applied here.
        fragmentTransaction.add(contentContainer.getId(), listFragment);
        fragmentTransaction.add(contentContainer.getId(), mapFragment);

        if (TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "map")) {
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.hide(listFragment);
        }
        if (TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        setNavTitleText(theme.ThemeManager.getInstance().getStringId("storelist_title"));
        // The error view retries by running the full restart (state 11).
        this.setOnErrorViewClickListener(view -> onErrorRetry(view));
        setOnEmptyViewClickListener(null, false);
        setEmptyViewContent(theme.ThemeManager.getInstance().getDrawableId("img_store_empty_n_n"), getString(theme.ThemeManager.getInstance().getStringId("storelist_empty")));

        // 設定背景顏色
        toolbar.setBackgroundColor(theme.ThemeManager.getInstance().getColor("common_filter_bar_background"));

        // 搜尋條件有項目時顯示 Filter
        if (!searchStore.getItems().isEmpty()) {

            // 顯示數量標籤
            toolbar.setBadgeTextVisibility(true);

            // 顯示 Filter 按鈕
            toolbar.setFilterTextButtonVisibility(true);

            // 設定Filter按鈕文字
            toolbar.setFilterTextTitle(theme.ThemeManager.getInstance().getStringId("storelist_b_filter"));

            // 設定品牌按鈕
            bindFilterItems();
        } else {

            // 將數量標籤設為隱藏
            toolbar.setBadgeTextVisibility(false);

            // 將Filter按鈕設為隱藏
            toolbar.setFilterTextButtonVisibility(false);
        }

        // 建立按鈕群組區塊
        toolbar.setSwitchButtonGroupType(201);

        // 設定ToolbarButtonClickListener
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {

                // 執行分析
                StoreModuleEventHelper.getInstance().storeClickSearch();

                // 打開Filter區域
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int id) {
                // The drawer is told about the new mode before the switch, so its view-mode option
                // matches the toolbar.
                searchDrawer.setViewMode(id);
                switchViewMode(id);
            }
        });

        // 地圖模式最下方的卡片 View
        storeCard = new StoreListAdapter(mContext);
        // 是否需要顯示圖片
        storeCard.setShowImage(!TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListImageType(), "none"));
        // 是否顯示品牌 Icon Image
        storeCard.setShowBrandIcon(!theme.ThemeManager.getInstance().getConfig().isSingleBrand() && TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListImageType(), "store"));
        // 點選卡片進入門市明細
        storeCard.setItemClickListener(view -> onMapStoreClick(view));

        // FormView
        FormItemAdapter formItemAdapter = new FormItemAdapter();
        // The map card is the only item in the form view's adapter.
        formItemAdapter.addItem(storeCard);
        storeFormView.setAdapter(formItemAdapter);

        // Any default mode other than list falls through to map here, while initFragments acts
        // only on the exact values map and list. 104 and 102 are the list and map modes used by
        // switchViewMode.
        if (TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            storeFormView.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(104);
        } else {
            storeFormView.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(102);
        }
    }

    /**
     * 註冊定位監聽功能
     */
    private void registerLocationListener() {
        // The progress dialog opens before the permission and location check. Each of the three
        // outcomes starts the restart (state 11), and currentLocation is set only on success, so
        // stores load with or without a location.
        showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {

            @Override
            public void onRequestLocationSuccess(Location location) {
                currentLocation = location;
                handleLoadState(11);
            }

            @Override
            public void onRequestLocationFailure() {
                handleLoadState(11);
            }

            @Override
            public void onPermissionReject() {
                handleLoadState(11);
            }
        }).startCheck();
    }

    /**
     * 取得品牌資料
     *
     * @param brandIds 品牌id
     */
    private void fetchBrandsForStoreIds(List<Integer> brandIds) {
        // Nothing happens when there is no brand info provider; otherwise its tag is registered
        // before the request so onBrandInfoLoaded can remove it.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            dlSavedList.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, isBrandLoadRequired(), brandInfoBeanMap -> onBrandInfoLoaded(brandInfoBeanMap));
        }
    }

    /**
     * 建立門市搜尋參數
     */
    private SearchStoreBody.Params buildStoreSearchParams() {
        SearchStoreBody.Params searchStoreParams = new SearchStoreBody.Params();
        // Default parameters limit the search to every brand from the brand load.
        searchStoreParams.setBrand_ids(brandIds);
        return searchStoreParams;
    }

    /**
     * 取得品牌資料
     */
    private void loadBrandInformation() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The tag is captured once and passed to both callbacks, so the same string is removed
            // on success and on failure.
            final String tagName = getBrandInfoProvider().getClass().getName();
            dlSavedList.add(tagName);
            getBrandInfoProvider().searchBrandWithInformation(mContext, isBrandLoadRequired(),
                    (brandInfoBeans, value) -> onBrandsLoaded(tagName, brandInfoBeans, value),
                    (isOffLine, errCode, errMsg) -> onBrandsLoadFailed(tagName, isOffLine, errCode, errMsg)
            );
        }
    }

    /**
     * 取得門市資料
     */
    private void searchStores() {
        // Parameters from the last drawer confirmation are kept; defaults are built only when none
        // exist yet.
        if (storeSearchParams == null)
            storeSearchParams = buildStoreSearchParams();

        // A brand ID from the intent overrides the brand list; for example, filter 7 sends
        // brand_ids [7] whatever the drawer chose.
        if (brandIdFilter != -1)
            storeSearchParams.setBrand_ids(new ArrayList<Integer>() {{
                add(brandIdFilter);
            }});

        // This request registers its own tag through onStartLoad in the getter callback.
        storeInfoGetter.searchStore(storeSearchParams, "summary");
    }

    /**
     * 執行API執行順度
     *
     * @param state 現在的狀態
     */
    private void handleLoadState(int state) {
        // While any request is pending, the new state is dropped, not queued.
        if (dlSavedList.isEmpty()) {
            loadState = state;
            // Results are cleared before either kind of load, so the new response replaces the
            // list instead of extending it.
            storeDataList.clear();

            switch (loadState) {

                // 重新啟動
                case 11:
                    // A restart clears the brands and drawer data, then loads brands;
                    // onBrandsLoaded continues with the store search.
                    brandIds.clear();
                    searchDrawer.clearData();
                    loadBrandInformation();
                break;

                // 搜尋功能
                case 14:
                    searchStores();
                break;
            }
        }
    }

    /**
     * 嘗試在地圖模式與列表模式都渲染Sotre
     */
    private void tryRenderStores() {
        // Requires both the first load to be done and the map to be ready; the map gets the
        // location before the lists are refreshed.
        if (initialized && mapReady) {
            if (currentLocation != null)
                mapFragment.onLocationUpdated(currentLocation);

            refreshStoreList();
        }
    }

    /**
     * Load 狀態
     */
    private void onLoadComplete() {
        // Only the completion that finds no pending request does the work; earlier completions
        // return without effect.
        if (dlSavedList.isEmpty()) {
            dismissProgressDialog();
            initialized = true;

            switch (loadState) {
                // After a restart, stores are rendered, drawer options are rebuilt from the fresh
                // brands, and the intent brand filter is dropped so later searches use the drawer
                // selection.
                case 11:
                    tryRenderStores();
                    bindSearchDrawer();
                    brandIdFilter = -1;
                break;
                default:
                    // A search (state 14) only refreshes the list and map; the drawer keeps its
                    // options.
                    refreshStoreList();
            }
        }
    }

    private void onErrorRetry(View v) {
        handleLoadState(11);
    }

    /**
     * 取得品牌資料訊息回傳
     *
     * @param brandInfoBeanMap 品牌訊息 Bean Map
     */
    public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandInfoBeanMap) {
        // New brands pass through filterBrandMap and are merged in; existing IDs are overwritten.
        brandInfoMap.putAll(filterBrandMap(brandInfoBeanMap));
        dlSavedList.remove(getBrandInfoProvider().getClass().getName());
        onLoadComplete();
    }

    /**
     * 取得品牌資料執行後回傳
     *
     * @param tagName    類別名稱
     * @param brandInfos 品牌訊息 Bean
     * @param i          未使用
     */
    private void onBrandsLoaded(String tagName, List<BrandInformationBean> brandInfos, Integer i) {
        setErrorStatus(false);
        // Each brand is cached in brandInfoMap as its ID is collected; distinct removes repeated
        // IDs.
        brandIds.addAll(Stream.of(brandInfos).map(this::cacheBrandInfo).distinct().toList());// 取得所有Brand
        // The store search starts before this tag is removed. If the getter's onStartLoad has
        // already registered its tag, the onLoadComplete below returns early and the store
        // request's completion finishes the load.
        searchStores();                                         // 取得所有門市
        dlSavedList.remove(tagName);                         // 從名單中移除已執行的API
        onLoadComplete();
    }

    private void onBrandsLoadFailed(String tagName, boolean isOffLine, String errCode, String msg) {
        // On failure the tag is still removed, so onLoadComplete can dismiss the dialog and mark
        // loading done; no store search is made.
        Utility.showRequestFailureDialog(mContext, isOffLine, msg);
        setErrorStatus(true);
        dlSavedList.remove(tagName);
        onLoadComplete();
    }

    /**
     * 過濾SearchItemBean
     *
     * @param i SearchItemBean
     * @return 是否為指定itemId的SearchItemBean
     */
    private static boolean isOptionItemSupported(SearchItemBean i) {
        // Only drawer items 1, 5 and 7 get options built here; applyOptionItem maps them to brand,
        // city and view-mode options.
        return i.getItem_id() == 1 ||
                i.getItem_id() == 5 ||
                i.getItem_id() == 7;
    }

    /**
     * 設定指定itemId的searchItemBean內容
     *
     * @param searchItemBean searchItemBean
     */
    private void applyOptionItem(SearchItemBean searchItemBean) {
        if (searchItemBean.getItem_id() == 1)
            addBrandOptions(searchItemBean);
        if (searchItemBean.getItem_id() == 5) {
            addCityOptions(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 7) {
            addViewModeOptions(searchItemBean);
        }
    }

    /**
     * 設定options內容
     *
     * @param searchItemBean searchItemBean
     */
    private void addCityOptions(SearchItemBean searchItemBean) {
        AreaHelper areaHelper = new AreaHelper(mContext);

        // The result is an all-cities entry first, whose only sub-option is an all-districts
        // entry, followed by one entry per city from AreaHelper.
        List<SearchOption> options = Stream.of(areaHelper.getCityBeanList())
                .map(this::createCityOption)
                .toList();

        options = new ArrayList<>(options);

        SearchOption districtAllOption = new SearchOption();
        districtAllOption.setOption_type(2);
        districtAllOption.setOption_request_key(getString(StoreStringResources.districtRequestKey));
        districtAllOption.setOption_title(getString(theme.ThemeManager.getInstance().getStringId("g_searchalldistricts")));

        SearchOption cityAllOption = new SearchOption();
        cityAllOption.setOption_type(2);
        cityAllOption.setOption_request_key(getString(StoreStringResources.cityRequestKey));
        cityAllOption.setOption_title(getString(theme.ThemeManager.getInstance().getStringId("g_searchallcities")));
        cityAllOption.setSub_options(new ArrayList<SearchOption>() {{
            add(districtAllOption);
        }});
        // Inserting at index 0 keeps the all-cities choice at the top.
        options.add(0, cityAllOption);
        searchItemBean.setOptions(options);
    }

    /**
     * 設定options內容
     *
     * @param searchItemBean searchItemBean
     */
    private void addBrandOptions(SearchItemBean searchItemBean) {
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();

        // Example: brandIds [3,5,8] with brandIdFilter 5 give three options and the selection [5];
        // with filter -1 nothing matches, so all three are selected. Brands missing from
        // brandInfoMap get no option.
        Stream.of(brandIds).forEach(brandId -> addBrandOption(options, selectedOptions, brandId));
        searchItemBean.setOptions(options);

        if (selectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(options);   // 預設全選
        } else {
            searchItemBean.setSelected_options(selectedOptions);
        }
    }

    /**
     * 設定ViewMode選項
     *
     * @param searchItemBean
     */
    private void addViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean listSearchImageBean = new ImageBean();
        // ImageBean holds drawable resource entry names looked up from the theme's drawable IDs,
        // not the IDs themselves.
        String listSearchImageName_n = getResources().getResourceEntryName(theme.ThemeManager.getInstance().getDrawableId("btn_filter_view_list_n"));
        String listSearchImageName_h = getResources().getResourceEntryName(theme.ThemeManager.getInstance().getDrawableId("btn_filter_view_list_h"));
        listSearchImageBean.setNormal(listSearchImageName_n);
        listSearchImageBean.setSelected(listSearchImageName_h);

        SearchOption listSearchOption = new SearchOption();
        // These option IDs match the mode values in switchViewMode: 104 for list and 102 for map.
        listSearchOption.setOption_id(104);
        listSearchOption.setImage(listSearchImageBean);

        ImageBean mapSearchImageBean = new ImageBean();
        String mapSearchImageName_n = getResources().getResourceEntryName(theme.ThemeManager.getInstance().getDrawableId("btn_filter_view_map_n"));
        String mapSearchImageName_h = getResources().getResourceEntryName(theme.ThemeManager.getInstance().getDrawableId("btn_filter_view_map_h"));
        mapSearchImageBean.setNormal(mapSearchImageName_n);
        mapSearchImageBean.setSelected(mapSearchImageName_h);

        SearchOption mapSearchOption = new SearchOption();
        mapSearchOption.setOption_id(102);
        mapSearchOption.setImage(mapSearchImageBean);

        searchItemBean.setOptions(new ArrayList<SearchOption>() {{
            add(listSearchOption);
            add(mapSearchOption);
        }});

        // The preselected option follows the theme's default mode; any other value leaves nothing
        // selected.
        if (TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "map")) {
            searchItemBean.setSelected_option(mapSearchOption);
        }

        if (TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listSearchOption);
        }
    }

    /**
     * 綁品牌內容到Drawer
     */
    private void bindSearchDrawer() {
        // The drawer is filled and built only when the search config has items; the item options
        // are rewritten in place on each run.
        if (!searchStore.getItems().isEmpty()) {
            Stream.of(searchStore.getItems())
                    .filter(StoreActivity::isOptionItemSupported)
                    .forEach(this::applyOptionItem);

            searchDrawer.setData(searchStore).build();
        }
        // The status bar is reset whether or not the drawer was built.
        resetStatusBar(getNavBarLayout());
    }

    /**
     * Drawer開啟時設定悬浮按鍵圖示
     *
     * @param open
     */
    private void updateFloatingButton(boolean open) {

        // The floating button shows only in list mode with the drawer open; every other case hides
        // it.
        if (viewMode == 104) {
            if (open) {
                floatingButton.show();
            } else {
                floatingButton.hide();
            }
        } else {
            floatingButton.hide();
        }
    }

    /**
     * 更新StoreList
     */
    private void refreshStoreList() {

        // With no stores, the fragments are emptied and the map card is left as it is. The badge
        // reads "0".
        if (!storeDataList.isEmpty()) {
            // 將品牌資料綁到每一間門市
            Stream.of(storeDataList).forEach(this::bindStoreBrand);

            // 將距離由近排到遠
            if (currentLocation != null) {
                // Sorting happens only with a known location, because bindStoreBrand sets
                // distances only then; otherwise the response order is kept.
                Collections.sort(storeDataList, new DistanceComparator());
            }

            // The first store after sorting, which is the nearest when a location is known,
            // becomes the selected marker and card.
            StoreListData firstData = storeDataList.get(0);
            currentStoreId = firstData.getStoreId();

            // 設定當前點選的Marker
            bindStoreMarkers();

            listFragment.setStores(storeDataList); // 列表模式
            // The map gets the same list and the ID to highlight; 0 is passed when there are no
            // stores.
            mapFragment.showStores(storeDataList, firstData.getStoreId()); // 地圖模式
        } else {
            listFragment.setStores(storeDataList);
            mapFragment.showStores(storeDataList, 0);
        }
        // The badge shows the store count; for example, 12 stores give "12".
        toolbar.setBadgeText(String.valueOf(storeDataList.size()));
    }

    /**
     * 將目前選取的門市資料顯示在地圖模式的卡片上
     */
    private void bindStoreMarkers() {
        // Scans for the store with currentStoreId; with no match the card keeps its previous
        // contents.
        Stream.of(storeDataList)
                .filter(this::isSelectedStore)
                .findFirst()
                .ifPresent(this::bindStoreToCard);
    }

    /**
     * 檢查目前點選的StoreListData
     *
     * @param data 每一間門市
     * @return 假如为當前點選的Marker的門市就回傳true
     */
    public final boolean isSelectedStore(StoreListData data) {
        return data.getStoreId() == currentStoreId;
    }

    /**
     * 設定storeCard
     *
     * @param data StoreListData
     */
    public final void bindStoreToCard(StoreListData data) {
        // The card shows the brand icon only for multi-brand themes whose image type is store, the
        // same rule set in initToolbar.
        storeCard.setStoreName(data.getStoreName())
                .setStoreTel(data.getStoreTel())
                .setBrandImageUrl(data.getBrandImageUrl())
                .setShowBrandIcon(!theme.ThemeManager.getInstance().getConfig().isSingleBrand() && TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreListImageType(), "store"))
                .setStoreAddress(data.getStoreAddress())
                .setDistanceText(data.getDistanceText(mContext))
                .setStoreImageUrl(data.getDisplayImageUrl());
    }

    /**
     * 設定品牌資料
     *
     * @param data StoreListData
     */
    public final void bindStoreBrand(StoreListData data) {
        BrandInformationBean brand = brandInfoMap.get(data.getBrandId());

        // A store whose brand is unknown gets an empty BrandInformationBean, so the setters below
        // still run.
        if (brand == null)
            brand = new BrandInformationBean(); // 預設值

        // icon logo title image
        data.setBrandName(brand.getTitle());
        data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
        data.setMapPinUnselect(brand.getMap_pin_unselect());
        data.setMapPinSelected(brand.getMap_pin_selected());
        // Distance is computed only with a known location; without one the store keeps whatever
        // distance it already had.
        if (currentLocation != null)
            data.setDistance(StoreListData.getDistanceNumber(currentLocation, data.getStoreLocation()));

        data.setStoreImageType(theme.ThemeManager.getInstance().getConfig().getStoreListImageType());
    }

    /**
     * 設定city options的內容
     *
     * @param cityBean CityBean Model
     * @return SearchOption
     */
    public final SearchOption createCityOption(CityBean cityBean) {
        SearchOption cityOption = new SearchOption();

        cityOption.setOption_title(cityBean.getName());
        cityOption.setOption_type(2);
        // The city option takes its request key from a theme string, while the district and
        // all-cities options use StoreStringResources.
        cityOption.setOption_request_key(getString(theme.ThemeManager.getInstance().getStringId("store_city_name")));
        cityOption.setOption_key(cityBean.getName());

        List<SearchOption> options = Stream.of(cityBean.getDistricts())
                .map(this::createDistrictOption)
                .toList();

        SearchOption defaultOption = new SearchOption();
        defaultOption.setOption_type(2);
        defaultOption.setOption_request_key(getString(StoreStringResources.districtRequestKey));
        defaultOption.setOption_title(getString(theme.ThemeManager.getInstance().getStringId("g_searchalldistricts")));

        // Each city's district list starts with an all-districts entry.
        options.add(0, defaultOption);
        cityOption.setSub_options(options);

        return cityOption;
    }

    /**
     * 設定district options的內容
     *
     * @param districtName String
     * @return SearchOption
     */
    public final SearchOption createDistrictOption(String districtName) {
        SearchOption option = new SearchOption();
        option.setOption_type(2);
        option.setOption_request_key(getString(StoreStringResources.districtRequestKey));
        option.setOption_title(districtName);
        option.setOption_key(districtName);
        return option;
    }

    /**
     * 開啟品牌選單
     */
    public final void openOptionDrawer() {
        // Opens the drawer at item 1, the brand item.
        searchDrawer.openOptionDrawer(1);
    }

    /**
     * 設定品牌按鈕
     *
     * @param searchItemBean 品牌的searchItemBean
     */
    public final void setupBrandButton(SearchItemBean searchItemBean) {
        // Single-brand themes hide the brand button; others show it with the all-brands label, and
        // tapping it opens the brand drawer.
        if (theme.ThemeManager.getInstance().getConfig().isSingleBrand()) {
            toolbar.setBrandButtonVisibility(false);
        } else {
            toolbar.setBrandButtonVisibility(true);
            toolbar.setBrandButtonText(theme.ThemeManager.getInstance().getStringId("storelist_allbrands"));
            toolbar.setBrandButtonClickListener(this::openOptionDrawer);
        }
    }

    /**
     * 搜尋條件中有品牌項目時設定品牌按鈕
     */
    private void bindFilterItems() {
        // Only the first brand item (ID 1) in the search config sets up the button; with none, the
        // brand button is left as it is.
        Stream.of(searchStore.getItems())
                .filter(StoreActivity::isBrandItem)
                .findFirst()
                .ifPresent(this::setupBrandButton);
    }

    /**
     * 指定searchItemBean中itemId是品牌的
     *
     * @param i searchItemBean
     * @return itemId是品牌就回傳true
     */
    public static boolean isBrandItem(SearchItemBean i) {
        return i.getItem_id() == 1;
    }

    /**
     * 設定品牌選項
     *
     * @param options         SearchOption
     * @param selectedOptions 被選取的品牌
     * @param brandId         品牌id
     */
    public final void addBrandOption(List<SearchOption> options, List<SearchOption> selectedOptions, Integer brandId) {
        BrandInformationBean bean = brandInfoMap.get(brandId);
        if (bean != null) {
            SearchOption option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(bean.getTitle());
            ImageBean image = new ImageBean();
            image.setNormal(bean.getFeature_image_small().getUrl());
            option.setImage(image);
            options.add(option);

            // 從Intent把品牌回來過濾選單
            if (brandIdFilter == brandId) {
                // The int filter is compared with the Integer by unboxing, so the match is by
                // value and only the intent's brand is preselected.
                selectedOptions.add(option);
            }
        }
    }

    /**
     * 將品牌資訊存進brandInfoMap
     *
     * @param brandInfoBean 品牌資訊
     * @return 品牌id
     */
    private Integer cacheBrandInfo(BrandInformationBean brandInfoBean) {
        // A later bean with the same brand ID replaces the earlier one.
        brandInfoMap.put(brandInfoBean.getBrand_id(), brandInfoBean);
        return brandInfoBean.getBrand_id();
    }

    /**
     * 取得地圖模式點選的StoreId
     */
    private void onMapStoreClick(View v) {
        // Tapping the card opens the store the card currently shows.
        navigateToStoreDetail(currentStoreId);
    }

    /**
     * 切換門市詳情
     */
    private void navigateToStoreDetail(int storeId) {
        // The detail screen depends on the theme's detail type: standard and simple each route
        // through ARouter with their own extra key, and any other value opens nothing.
        if (TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreDetailType(), "standard")) {
            // 進入門市明細
            ARouter.getInstance()
                    .build(getString(StoreStringResources.standardStoreDetailRoute))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }

        if (TextUtils.equals(theme.ThemeManager.getInstance().getConfig().getStoreDetailType(), "simple")) {
            // 進入門市明細
            ARouter.getInstance()
                    .build(getString(StoreStringResources.simpleStoreDetailRoute))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }
    }

    /**
     * Orders stores by ascending distance, nearest first.
     */
    public class DistanceComparator implements Comparator<StoreListData> {
        @Override
        public int compare(StoreListData storeListData, StoreListData storeListData2) {
            try {
                return Float.compare(storeListData.getDistance(), storeListData2.getDistance());
            } catch (Exception e) {
                // Any exception while reading or comparing distances treats the pair as equal, so
                // the sort carries on.
                return 0;
            }
        }
    }

}
