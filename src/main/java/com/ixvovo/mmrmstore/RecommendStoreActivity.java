/*
 * Lets the user pick one recommended store from a map or a list, then returns that store to the
 * caller as the activity result. Loading starts once the location check ends with any outcome:
 * brands are fetched first, then stores are searched with those brand ids, and extra details are
 * fetched for store brands that were not in the first result. Each request in flight registers a
 * key in pendingLoads, and only when that list drains does the screen mark data ready, build the
 * filter drawer and refresh the views. The first refresh waits for both dataReady and mapReady, so
 * it runs after whichever of the data load and map preparation finishes last. selectedStoreId is
 * the shared selection that the map, the list fragment, the bottom card and the result all read.
 */
package com.ixvovo.mmrmstore;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.StoreAdapter;
import formadapter.FormItemAdapter;
import com.annimon.stream.Stream;
import style.DrawableProvider;
import style.ViewStyler;
import theme.ThemeManager;

/**
 * Reached through the router path. It takes optional int extras store_brand_id, which limits the
 * first search to one brand, and store_id, which preselects a store. It finishes with RESULT_OK,
 * carrying either the chosen store or, on unselect, an empty intent.
 */
@Route(path = "/store/RecommendStoreActivity")
public class RecommendStoreActivity extends BaseActivity
{
    //Intent Ext
    private int brandId;
    //Store List
    private StoreInfoGetter storeInfoGetter;
    /**
     * Stores shown in both fragments. The list is cleared at the start of every load and refilled
     * by the store search callback; refreshStoreList sorts it in place by distance when a location
     * is known.
     */
    private List<RecommendStoreListData> storeDataList = new ArrayList<>();
    /**
     * Ids of the brands returned by the full brand load, with duplicates removed. They are the
     * default brand filter, the set the drawer offers, and the reference for deciding which store
     * brands still need details.
     */
    private List<Integer> brandIds = new ArrayList<>();
    //Brand
    private Map<Integer, BrandInformationBean> brandMap = new HashMap<>();

    /**
     * Keys of requests in flight, each the class name of the object doing the load. setLoadMode
     * ignores new requests while this list is non-empty, and notifyLoadComplete only acts once it
     * is empty. remove(Object) drops a single matching entry, so two loads under the same key need
     * two removals.
     */
    private List<String> pendingLoads = new ArrayList<>();

    /**
     * 11 reloads brands and then stores; 14 searches stores only, with the current params.
     */
    private int loadMode;
    /**
     * 102 is map mode and 104 is list mode. It starts at 0, so the first switchFragment call
     * always applies, and updateFloatingButton keeps the button hidden until a switch has set 104.
     */
    private int viewMode;
    /**
     * Set when a load drains. The first refresh through tryRefreshList needs both this and
     * mapReady.
     */
    private boolean dataReady;
    /**
     * Set when the map fragment reports that it is prepared.
     */
    private boolean mapReady;
    /**
     * Null when permission is refused or the lookup fails; then no distances are computed and the
     * list keeps the server's order.
     */
    private Location location;
    /**
     * The current selection. It stays null until the intent, a list tap, a marker or the first
     * refresh sets it. The predicates that compare against it unbox it, so they must only run
     * while it is non-null.
     */
    private Integer selectedStoreId;
    /**
     * Built on the first search from brandIds, or replaced by the drawer's JSON on OK. It is kept
     * across the reloads that retry starts.
     */
    private SearchStoreBody.Params searchParams;
    /**
     * Search config from the theme. Its items decide whether the filter button shows and which
     * drawer sections get options.
     */
    private SearchStore store;
    //Views
    private StoreListToolbar toolbar;
    private SearchDrawer searchDrawer;
    private FloatingButtonHelper floatingButton;
    private FrameLayout fragmentContainer;
    /**
     * Holds a single card for the selected store. It is shown under the map in map mode and hidden
     * in list mode.
     */
    private FormView storeList;
    private LinearLayout storeListContainer;
    private TextView unselectButton;
    private TextView selectButton;
    private View bottomBar;
    //Fragments
    private StoreMapFragment mapFragment;
    private RecommendStoreFragment listFragment;
    //Adapter
    private StoreAdapter storeAdapter;

    /**
     * The order of calls matters. Views must be bound before they are styled, and store must be
     * read before the toolbar checks its items. The drawer and both fragments must also exist
     * before the location result starts a load that clears and refreshes them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        bindViews();

        readIntentAndInit();
        initToolbarAndButtons();
        initSearchDrawer();
        initFragments();

        // Loading starts only from the location callbacks, so nothing is fetched until the
        // permission and location check finishes.
        requestLocation();
    }

    @Override
    public int getContentView()
    {
        return R.layout.activity_recommendstore;
    }

    public void bindViews()
    {
        toolbar = findViewById(R.id.toolbar);
        fragmentContainer = findViewById(R.id.container);
        storeList = findViewById(R.id.storelist);
        storeListContainer = findViewById(R.id.storelist_container);
        unselectButton = findViewById(R.id.button_unselect);
        selectButton = findViewById(R.id.button_select);
        bottomBar = findViewById(R.id.bottombar);
    }

    @Override
    public void onDestroy()
    {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setGACurrentScreen(getString(R.string.ga_recommendstorelist));
    }

    /**
     * Edge-to-edge drawing is enabled only on API 35 and above; on older versions this override
     * does nothing.
     */
    @Override
    public void initStaturBarAndNavigationBar()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    //----------------------------------------------------------------------------------------------
    private void onCloseClick(View view)
    {
        this.finish();
    }

    /**
     * Retry repeats the full brand and store load. It is ignored if any load is still pending.
     */
    private void onErrorRetry(View view)
    {
        setLoadMode(11);
    }

    /**
     * Unselect finishes with RESULT_OK and no extras, so the caller receives no store id.
     */
    private void onUnselectClick(View view)
    {
        cancelAndFinish();
    }

    private void onSelectClick(View view)
    {
        confirmSelection();
    }

    private void onBrandButtonClick()
    {
        // 1: brand filter item
        searchDrawer.openOptionDrawer(1);
    }

    /**
     * Public hook with an identity-style default, so a subclass can widen the brand query that
     * both brand loads pass along.
     */
    public boolean shouldLoadAllBrands()
    {
        return false;
    }

    /**
     * Hook applied to extra brand details before they are merged into brandMap.
     */
    public Map<Integer, BrandInformationBean> transformBrandMap(Map<Integer, BrandInformationBean> brands)
    {
        return brands;
    }

    /**
     * Hook applied to each store batch before it is stored. It runs before the preselected store
     * is marked checked.
     */
    public List<RecommendStoreListData> mapStoreList(Map<Integer, BrandInformationBean> brands,
                                                     List<RecommendStoreListData> stores)
    {
        return stores;
    }

    /**
     * brandId stays -1 when there are no extras or the key is absent. store_id only sets the
     * selection when it is not -1; otherwise selectedStoreId stays null.
     */
    private void readIntentAndInit()
    {
        //get intent param
        if (getIntent() != null && getIntent().getExtras() != null) {
            brandId = getIntent().getExtras().getInt("store_brand_id", -1);
            int intentStoreId = getIntent().getExtras().getInt("store_id", -1);
            if (intentStoreId != -1) {
                selectedStoreId = intentStoreId;
            }
        } else {
            brandId = -1;
        }
        //Init
        floatingButton = new FloatingButtonHelper(mContext);
        store = ThemeManager.getInstance().getSearchConfig().getStore();

        // The getter's start and finish callbacks add and remove its class name in pendingLoads.
        // This ties store searches into the same completion check as the brand loads.
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onFinishLoad()
            {
                pendingLoads.remove(storeInfoGetter.getClass().getName());
                notifyLoadComplete();
            }

            @Override
            public void onStartLoad()
            {
                showProgressDialog();
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onRequestFailure(boolean isApiResult, String message)
            {
                Utility.showRequestFailureDialog(mContext, isApiResult, message);

                setErrorStatus(true);
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> StoreInfos)
            {
                setErrorStatus(false);
                // An empty result shows the empty view but leaves storeDataList as it is;
                // setLoadMode already cleared it before the search.
                if (!StoreInfos.isEmpty()) {
                    setEmptyStatus(false);
                    List<RecommendStoreListData> storeDatas = Stream
                            .of(StoreInfos)
                            .map(RecommendStoreListData::new)
                            .toList();

                    storeDatas = mapStoreList(brandMap, storeDatas);

                    // With a preselected store, items are added one by one so the one whose id
                    // matches is marked checked; otherwise the batch is appended unchanged.
                    if (selectedStoreId != null) {
                        Stream
                                .of(storeDatas)
                                .forEach(this::addStoreData);
                    } else {
                        storeDataList.addAll(storeDatas);
                    }

                    // Brand ids are collected from the whole list, not just this batch, and if any
                    // is missing from brandIds, details for all of them are requested. Example:
                    // with brandIds [3,7] and stores of brands 3 and 9, details for [3,9] are
                    // fetched.
                    List<Integer> brandsInList = Stream
                            .of(storeDataList)
                            .map(RecommendStoreListData::getBrandId)
                            .distinct()
                            .toList();

                    if (Stream
                            .of(brandsInList)
                            .anyMatch(this::isUnloadedBrand)) {
                        loadBrandInformation(brandsInList);
                    }
                } else {
                    setEmptyStatus(true);
                }
            }

            // Precondition: selectedStoreId is non-null, which the caller checks before using
            // this.
            public final void addStoreData(RecommendStoreListData recommendStoreListData)
            {
                if (recommendStoreListData.getStoreId() == selectedStoreId.intValue()) {
                    recommendStoreListData.setChecked(true);
                }
                storeDataList.add(recommendStoreListData);
            }

            public final boolean isUnloadedBrand(Integer brandId)
            {
                return !brandIds.contains(brandId);
            }
        });
    }

    /**
     * Merges extra brand details through transformBrandMap, then clears the key that
     * loadBrandInformation registered. putAll replaces any entry already stored under the same
     * brand id.
     */
    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandResult)
    {
        brandMap.putAll(transformBrandMap(brandResult));

        pendingLoads.remove(getBrandInfoProvider().getClass().getName());
        notifyLoadComplete();
    }

    /**
     * Opening and closing the drawer only toggle the floating button. OK turns the drawer's JSON
     * into new search params and starts a stores-only load.
     */
    private void initSearchDrawer()
    {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(
                            View drawerView,
                            float slideOffset)
                    {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView)
                    {
                        updateFloatingButton(true);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView)
                    {
                        updateFloatingButton(false);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState)
                    {
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onCancelClick()
                    {
                        //Unused
                    }

                    @Override
                    public void onItemClick(SearchItemBean item)
                    {
                        //Unused
                    }

                    @Override
                    public void onOkClick(String params)
                    {
                        searchParams = new Gson().fromJson(params, SearchStoreBody.Params.class);
                        // The label compares counts only: picking as many brands as brandIds holds
                        // shows the all-brands text. An empty pick is sent as all brands, yet the
                        // label shows the specific-brands text unless brandIds is also empty.
                        if (searchParams.getBrand_ids().size() == brandIds.size()) {
                            toolbar.setBrandButtonText(ThemeManager.getInstance().getStringId("storelist_allbrands"));
                        } else {
                            toolbar.setBrandButtonText(ThemeManager.getInstance().getStringId("storelist_specificbrands"));
                        }

                        if (searchParams.getBrand_ids().isEmpty()) {
                            searchParams.setBrand_ids(brandIds);
                        }

                        // Ignored while a load is pending. In that case the new params still apply
                        // to the next search.
                        setLoadMode(14);
                    }

                    // Keeps the toolbar's switch in step with a mode chosen inside the drawer.
                    @Override
                    public void onViewModeChange(int mode)
                    {
                        toolbar.setSwitchButtonSelected(mode);
                        switchFragment(mode);
                    }
                });
    }

    /**
     * Needs store from readIntentAndInit, because the filter button is shown only when the search
     * config has items.
     */
    private void initToolbarAndButtons()
    {
        //NavView Init
        setNavTitleText(ThemeManager.getInstance().getStringId("recommendstorelist_title"));
        addNavLeftButtonImage(ThemeManager.getInstance().getDrawableId("btn_nav_close_std_n"), this::onCloseClick);
        setOnErrorViewClickListener(this::onErrorRetry);
        setOnEmptyViewClickListener(null, false);
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_store_empty_n_n"),
                getString(ThemeManager.getInstance().getStringId("storelist_empty")));

        //----------------------------------------------------------------------------------------------
        //Text
        unselectButton.setText(ThemeManager.getInstance().getStringId("recommendstorelist_b_unselect"));
        unselectButton.setOnClickListener(this::onUnselectClick);
        selectButton.setText(ThemeManager.getInstance().getStringId("recommendstorelist_b_select"));
        selectButton.setOnClickListener(this::onSelectClick);
        //----------------------------------------------------------------------------------------------
        //Background Color
        bottomBar.setBackgroundColor(ThemeManager.getInstance().getColor("common_btn_background_bottom_main_separate_line"));
        storeListContainer.setBackground(DrawableProvider.getInstance().getContainerBackground());
        ViewStyler.apply(unselectButton);
        ViewStyler.apply(selectButton);
        //----------------------------------------------------------------------------------------------
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
            toolbar.setBrandButtonVisibility(false);
        } else {
            toolbar.setBrandButtonVisibility(true);
            toolbar.setBrandButtonText(ThemeManager.getInstance().getStringId("storelist_allbrands"));
            toolbar.setBrandButtonClickListener(this::onBrandButtonClick);
        }

        toolbar.setSwitchButtonGroupType(201);
        // The filter button appears only when the theme's search config has at least one item.
        toolbar.setFilterTextButtonVisibility(!store.getItems().isEmpty());
        toolbar.setFilterTextTitle(ThemeManager.getInstance().getStringId("storelist_b_filter"));
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick()
            {
                searchDrawer.openDrawer();
            }

            // Mirrors the toolbar's choice into the drawer before switching, the reverse of
            // onViewModeChange.
            @Override
            public void onSwitchButtonClick(int id)
            {
                searchDrawer.setViewMode(id);
                switchFragment(id);
            }
        });

        //Adapter
        storeAdapter = new StoreAdapter(mContext);
        // storeAdapter renders the single selected-store card, and bindStoreView refills it
        // whenever the selection changes.
        storeAdapter.setEnabled(true);
        FormItemAdapter adapter = new FormItemAdapter();
        adapter.addItem(storeAdapter);
        storeList.setAdapter(adapter);

        // 104: list mode, 102: map mode
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            // The selected-store card belongs to map mode, so the list default hides it. Any
            // config value other than "list" takes the map branch here.
            storeList.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(104);
        } else {
            storeList.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(102);
        }
    }

    /**
     * Both fragments live in the same container and are toggled with show and hide rather than
     * replaced, so each keeps its state across mode switches.
     */
    private void initFragments()
    {
        mapFragment = new StoreMapFragment();
        mapFragment.setListener(new StoreMapFragment.StoreMapListener() {
            @Override
            public void onStoreMarkerLoaded(int storeId)
            {
                // A marker only changes the selection once stores are loaded. It then updates both
                // the list fragment's checked item and the bottom card.
                if (!storeDataList.isEmpty()) {
                    selectedStoreId = storeId;
                    listFragment.updateCheckedState(getSelectedStoreData());
                    bindStoreItems();
                }
            }

            @Override
            public void onMapPrepared()
            {
                // Data may already be loaded; tryRefreshList runs the refresh only when both flags
                // are set.
                mapReady = true;
                tryRefreshList();
            }
        });

        listFragment = new RecommendStoreFragment();
        // A list tap only records the id; the card and the map are not rebound here.
        listFragment.setItemClickListener(recommendStoreId -> selectedStoreId = recommendStoreId);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragmentContainer.getId(), listFragment);
        transaction.add(fragmentContainer.getId(), mapFragment);

        // A config value other than "map" or "list" leaves both fragments added with no explicit
        // show or hide.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "map")) {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
        }

        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
        }

        transaction.commit();
    }

    /**
     * Requests that arrive while loads are pending are dropped, not queued. Mode 11 also clears
     * brandIds and the drawer so both are rebuilt from fresh brand data, while mode 14 keeps them.
     * Any other mode only clears the list.
     */
    private void setLoadMode(int mode)
    {
        if (pendingLoads.isEmpty()) {
            loadMode = mode;
            //clear data list
            storeDataList.clear();
            //load data depend on mode (11: brands and stores, 14: stores only)
            switch (loadMode) {
                case 11:
                    brandIds.clear();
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
     * Runs after each load finishes but acts only on the last one. After a full load,
     * applyFilterItems runs before brandId is reset, so the intent brand is preselected in the
     * drawer. The reset then lets later searches use the drawer's brand choice. A stores-only load
     * refreshes directly, without checking mapReady.
     */
    private void notifyLoadComplete()
    {
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            dataReady = true;

            if (loadMode == 11) {
                tryRefreshList();

                applyFilterItems();
                brandId = -1;
            } else {
                refreshStoreList();
            }
        }
    }

    /**
     * The location is handed to the map only on this path, not on stores-only refreshes.
     */
    private void tryRefreshList()
    {
        if (dataReady && mapReady) {
            if (location != null) {
                mapFragment.onLocationUpdated(location);
            }

            refreshStoreList();
        }
    }

    /**
     * Fills brand name, image and distance on every item, sorts nearest first when a location is
     * known, then resolves the selection. A kept id is looked up; otherwise the first store, the
     * nearest one after sorting, is chosen. Example: with no selection and distances 2.5, 0.8 and
     * 1.2, the store at 0.8 becomes selected. The badge shows the list size, 0 when empty.
     */
    private void refreshStoreList()
    {
        RecommendStoreListData selectedStore = null;

        if (!storeDataList.isEmpty()) {
            //Brand Image & Distance
            Stream
                    .of(storeDataList)
                    .forEach(this::fillBrandInfo);

            //Sort if location != null
            if (location != null) {
                Collections.sort(storeDataList, new DistanceComparator());
            }

            if (selectedStoreId != null) {
                // If the kept id is no longer in the list, this yields a new empty item, and that
                // item's id is what the map receives.
                selectedStore = getSelectedStoreData();
            } else {
                selectedStore = storeDataList.get(0);
                selectedStoreId = selectedStore.getStoreId();
            }

            bindStoreItems();
            listFragment.setStores(storeDataList);
            listFragment.updateCheckedState(selectedStore);
            mapFragment.showRecommendStores(storeDataList, selectedStore.getStoreId());

            storeListContainer.setVisibility(View.VISIBLE);
        } else {
            storeListContainer.setVisibility(View.GONE);
        }

        toolbar.setBadgeText(String.valueOf(storeDataList.size()));
    }

    //--------------------------------Load---------------------------------//
    private void loadBrands()
    {
        // Nothing loads when the base class supplies no brand info provider.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            // The key is captured once, so both callbacks remove the same entry.
            String brandLoadTask = getBrandInfoProvider().getClass().getName();

            pendingLoads.add(brandLoadTask);

            getBrandInfoProvider()
                    .searchBrandWithInformation(mContext, shouldLoadAllBrands(), (List<BrandInformationBean> brands, int totalCount) -> {
                        setErrorStatus(false);

                        // putBrand stores each brand's details in brandMap as a side effect and
                        // returns its id; distinct drops repeated ids.
                        brandIds.addAll(Stream
                                .of(brands)
                                .map(this::putBrand)
                                .distinct()
                                .toList());

                        // The store search starts before the brand key is removed. If the store
                        // getter has registered its own key by then, notifyLoadComplete below does
                        // not finish the load early.
                        searchStores();

                        pendingLoads.remove(brandLoadTask);

                        notifyLoadComplete();
                    }, (apiResult, apiStatus, message) -> {

                        Utility.showRequestFailureDialog(mContext, apiResult, message);

                        // On failure no store search is made. Removing the key still lets
                        // notifyLoadComplete dismiss the progress dialog.
                        setErrorStatus(true);
                        pendingLoads.remove(brandLoadTask);

                        notifyLoadComplete();
                    });
        }
    }

    /**
     * A later brand with the same id overwrites the earlier entry in brandMap.
     */
    private Integer putBrand(BrandInformationBean brandInformationBean)
    {
        brandMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
        return brandInformationBean.getBrand_id();
    }

    /**
     * Uses the same class-name key as loadBrands, and onBrandInfoLoaded removes it. The parameter
     * shadows the brandIds field.
     */
    private void loadBrandInformation(List<Integer> brandIds)
    {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            pendingLoads.add(getBrandInfoProvider().getClass().getName());

            getBrandInfoProvider().getBrandInformation(brandIds, shouldLoadAllBrands(), this::onBrandInfoLoaded);
        }
    }

    /**
     * While brandId is not -1, every search is limited to that one brand, overriding the brand
     * list in the params. notifyLoadComplete resets brandId after the first full load completes.
     */
    private void searchStores()
    {
        if (searchParams == null) {
            searchParams = createSearchParams();
        }

        if (brandId != -1) {
            searchParams.setBrand_ids(new ArrayList<Integer>() {{
                add(brandId);
            }});
        }

        storeInfoGetter.searchStore(searchParams, "summary");
    }

    /**
     * The button is shown only when viewMode is 104 and the caller passes true; in any other mode
     * it is hidden whatever the flag.
     */
    private void updateFloatingButton(boolean visible)
    {
        //Update Floating Button, only shown in list mode
        if (viewMode == 104) {
            if (visible) {
                floatingButton.show();
            } else {
                floatingButton.hide();
            }
        } else {
            floatingButton.hide();
        }
    }

    /**
     * New params start with every loaded brand as the filter.
     */
    private SearchStoreBody.Params createSearchParams()
    {
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(brandIds);
        return params;
    }

    //--------------------------------Filter-------------------------------//
    private void applyFilterItems()
    {
        // Only item ids 1, 5 and 7 get options before the drawer is built from the whole config.
        // The status bar is reset even when there are no items.
        if (!store.getItems().isEmpty()) {
            Stream
                    .of(store.getItems())
                    .filter(item -> isSupportedFilter(item))
                    .forEach(item -> applyFilterItem(item));

            searchDrawer
                    .setData(store)
                    .build();
        }
        resetStatusBar(getNavBarLayout());
    }

    // 1: brand, 5: area, 7: view mode
    private static boolean isSupportedFilter(SearchItemBean item)
    {
        return item.getItem_id() == 1 ||
                item.getItem_id() == 5 ||
                item.getItem_id() == 7;
    }

    private void applyFilterItem(SearchItemBean item)
    {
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
     * Offers each loaded brand that has details in brandMap. If the intent brand matches one, only
     * that option starts selected; otherwise all start selected. Example: brandIds [3,7] with
     * brandId 7 selects [7], and with brandId -1 both are selected.
     */
    private void buildBrandOptions(SearchItemBean item)
    {
        List<SearchOption> options = new ArrayList<>(),
                selectedOptions = new ArrayList<>();

        Stream
                .of(brandIds)
                .forEach(brandItemId -> addBrandOption(options, selectedOptions, brandItemId));

        item.setOptions(options);
        if (selectedOptions.isEmpty()) {
            item.setSelected_options(options);
        } else {
            item.setSelected_options(selectedOptions);
        }
    }

    /**
     * Brands without details are skipped, so the number of options can be below brandIds.size().
     */
    private void addBrandOption(List<SearchOption> options, List<SearchOption> selectedOptions, Integer brandItemId)
    {
        BrandInformationBean brand = brandMap.get(brandItemId);
        if (brand != null) {
            SearchOption searchOption = new SearchOption();
            searchOption.setOption_id(brandItemId);
            searchOption.setOption_type(1);
            searchOption.setOption_title(brand.getTitle());
            ImageBean image = new ImageBean();
            image.setNormal(brand.getFeature_image_small().getUrl());
            searchOption.setImage(image);
            options.add(searchOption);
            if (brandId == brandItemId.intValue()) {
                selectedOptions.add(searchOption);
            }
        }
    }

    /**
     * Builds a two-level tree of cities and districts. An all-cities entry comes first, with a
     * single all-districts child; neither entry carries an option key, unlike the real cities and
     * districts.
     */
    private void buildAreaOptions(SearchItemBean item)
    {
        AreaHelper areaHelper = new AreaHelper(mContext);
        List<SearchOption> options = new ArrayList<>(Stream
                .of(areaHelper.getCityBeanList())
                .map(this::createCityOption)
                .toList());
        SearchOption allAreaOption = new SearchOption();
        allAreaOption.setOption_type(2);
        allAreaOption.setOption_request_key(getString(R.string.request_key_district));
        allAreaOption.setOption_title(getString(ThemeManager.getInstance().getStringId("g_searchalldistricts")));
        SearchOption allCityOption = new SearchOption();
        allCityOption.setOption_type(2);
        allCityOption.setOption_request_key(getString(R.string.request_key_city));
        allCityOption.setOption_title(getString(ThemeManager.getInstance().getStringId("g_searchallcities")));
        allCityOption.setSub_options(new ArrayList<SearchOption>() {{
            add(allAreaOption);
        }});
        options.add(0, allCityOption);
        item.setOptions(options);
    }

    /**
     * Each city's district list starts with a keyless all-districts entry. City and district
     * options use their own name as the key.
     */
    private SearchOption createCityOption(CityBean cityBean)
    {
        SearchOption cityOption = new SearchOption();
        cityOption.setOption_title(cityBean.getName());
        cityOption.setOption_type(2);
        cityOption.setOption_request_key(getString(R.string.request_key_city));
        cityOption.setOption_key(cityBean.getName());

        List<SearchOption> districtOptions = Stream
                .of(cityBean.getDistricts())
                .map(this::createDistrictOption)
                .toList();

        SearchOption allAreaOption = new SearchOption();
        allAreaOption.setOption_type(2);
        allAreaOption.setOption_request_key(getString(R.string.request_key_district));
        allAreaOption.setOption_title(getString(ThemeManager.getInstance().getStringId("g_searchalldistricts")));
        districtOptions.add(0, allAreaOption);
        cityOption.setSub_options(districtOptions);

        return cityOption;
    }

    private SearchOption createDistrictOption(String districtName)
    {
        SearchOption districtOption = new SearchOption();
        districtOption.setOption_type(2);
        districtOption.setOption_request_key(getString(R.string.request_key_district));
        districtOption.setOption_title(districtName);
        districtOption.setOption_key(districtName);
        return districtOption;
    }

    /**
     * Option ids 104 and 102 match the modes switchFragment accepts, and the images are given as
     * resource entry names, not numeric ids. If the default mode is neither "map" nor "list", no
     * option is preselected.
     */
    private void buildViewModeOptions(SearchItemBean item)
    {
        ImageBean listSelectImage = new ImageBean();
        listSelectImage.setNormal(getResources()
                .getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_list_n")));
        listSelectImage.setSelected(getResources()
                .getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_list_h")));
        SearchOption listSelect = new SearchOption();
        listSelect.setOption_id(104);
        listSelect.setImage(listSelectImage);
        ImageBean mapSelectImage = new ImageBean();
        mapSelectImage.setNormal(getResources()
                .getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_map_n")));
        mapSelectImage.setSelected(getResources()
                .getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_map_h")));
        SearchOption mapSelect = new SearchOption();
        mapSelect.setOption_id(102);
        mapSelect.setImage(mapSelectImage);

        item.setOptions(new ArrayList<SearchOption>() {{
            add(listSelect);
            add(mapSelect);
        }});

        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "map")) {
            item.setSelected_option(mapSelect);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getStoreListDefaultViewMode(), "list")) {
            item.setSelected_option(listSelect);
        }
    }

    //====================Location====================//
    private void requestLocation()
    {
        // Every outcome, including refusal and failure, starts the full load. Only success stores
        // a location, which enables distance sorting.
        showProgressDialog();

        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject()
            {
                setLoadMode(11);
            }

            @Override
            public void onRequestLocationFailure()
            {
                setLoadMode(11);
            }

            @Override
            public void onRequestLocationSuccess(Location location)
            {
                RecommendStoreActivity.this.location = location;
                setLoadMode(11);
            }
        }).startCheck();
    }

    //----------------------------------------------------------------------------------------------
    private void switchFragment(int mode)
    {
        // Selecting the current mode again does nothing.
        if (viewMode == mode) {
            return;
        }
        viewMode = mode;

        // map mode
        if (mode == 102) {
            // Map mode shows the selected-store card only when there are stores to show.
            updateFloatingButton(false);
            if (!storeDataList.isEmpty()) {
                storeList.setVisibility(View.VISIBLE);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }

        // list mode
        if (mode == 104) {
            // List mode shows the floating button and hides the card.
            updateFloatingButton(true);
            storeList.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }

    //----------------------------------------------------------------------------------------------
    private void fillBrandInfo(RecommendStoreListData data)
    {
        // A store whose brand has no details takes its values from an empty BrandInformationBean
        // instead of being skipped.
        BrandInformationBean brand = brandMap.get(data.getBrandId());

        if (brand == null) {
            brand = new BrandInformationBean();
        }

        data.setBrandName(brand.getTitle());
        data.setBrandImageUrl(brand.getFeature_image_small().getUrl());

        // Distance is set only when a location exists; DistanceComparator reads it when sorting.
        if (location != null) {
            data.setDistance(StoreListData.getDistanceNumber(location, data.getStoreLocation()));
        }
        data.setStoreImageType(ThemeManager.getInstance().getConfig().getStoreListImageType());
    }

    /**
     * Never returns null: with no match it returns a fresh empty item. selectedStoreId must be
     * non-null whenever the list is non-empty, because the predicate unboxes it.
     */
    public RecommendStoreListData getSelectedStoreData()
    {
        return Stream
                .of(storeDataList)
                .filter(this::isSelectedStoreData)
                .findFirst()
                .orElse(new RecommendStoreListData());
    }

    private boolean isSelectedStoreData(RecommendStoreListData data)
    {
        return data.getStoreId() == selectedStoreId.intValue();
    }

    /**
     * Leaves the card unchanged when no store matches the selection.
     */
    private void bindStoreItems()
    {
        Stream
                .of(storeDataList)
                .filter(this::isSelectedStore)
                .findFirst()
                .ifPresent(this::bindStoreView);
    }

    private boolean isSelectedStore(RecommendStoreListData data)
    {
        return data.getStoreId() == selectedStoreId.intValue();
    }

    private void bindStoreView(RecommendStoreListData data)
    {
        storeAdapter
                .setBrandImage(data.getBrandImageUrl())
                .setBrandName(data.getBrandName())
                .setStoreName(data.getStoreName())
                .setStoreAddress(data.getStoreAddress())
                .setDistance(data.getDistanceText(mContext))
                .setBrandVisible(!ThemeManager.getInstance().getConfig().isSingleBrand());
    }

    //Activity Result
    public void cancelAndFinish()
    {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        this.finish();
    }

    /**
     * Does nothing while nothing is selected. Each extra re-scans the list, and if the id is not
     * in it, the values come from an empty item.
     */
    public void confirmSelection()
    {
        if (selectedStoreId != null) {
            //confirm store selection
            Intent data = new Intent();
            data.putExtra("store_id", selectedStoreId);
            data.putExtra("store_code", getSelectedStoreData().getStoreInformationBean().getCode());
            data.putExtra("brand_id", getSelectedStoreData().getBrandId());
            data.putExtra("brand_name", getSelectedStoreData().getBrandName());
            data.putExtra("store_name", getSelectedStoreData().getStoreName());
            setResult(Activity.RESULT_OK, data);
            this.finish();
        }
    }

    /**
     * Orders by ascending distance. Any exception while reading or comparing distances makes the
     * pair compare equal, so their relative order is left to Collections.sort, which is stable.
     */
    public class DistanceComparator implements Comparator<RecommendStoreListData>
    {
        @Override
        public int compare(RecommendStoreListData first, RecommendStoreListData second)
        {
            try {
                return Float.compare(first.getDistance(), second.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
