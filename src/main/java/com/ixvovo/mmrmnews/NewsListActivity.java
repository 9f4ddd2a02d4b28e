/*
 * Shows a list of news items that can be narrowed by category tabs and by a search drawer with
 * brand, category and view-mode filters. A full load runs as a chain: loadBrands, then
 * loadCategories from the brand success handler, then loadNewsList from the category success
 * handler, then a request for brand details when news names brands not yet cached. Each request
 * adds an identifier to pendingRequests and removes it when done. startLoad does nothing while any
 * identifier is pending, and onLoadFinished updates tabs, drawer and adapter only once none
 * remain. searchParams is the shared query that tabs, the drawer and reloads edit before they call
 * startLoad.
 */
package com.ixvovo.mmrmnews;

import app.network.RequestCallback;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchNews;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnews.helper.NewsModuleEventHelper;
import com.ixvovo.mmrmnews.model.local.NewsListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ixvovo.mmrmnews.adapter.NewsListRecyclerAdapter;
import com.annimon.stream.Stream;
import style.ViewStyler;
import theme.ThemeManager;

/**
 * Registered with ARouter under this path, so the screen can be opened by route.
 */
@Route(path = "/news/NewsListActivity")
public class NewsListActivity extends BaseActivity {
    //load modes
    private static final int MODE_IDLE = 10;
    /**
     * Full reload: clears tabs, drawer and brand and category data, then runs brands, categories
     * and news in turn; onLoadFinished rebuilds tabs and drawer only in this mode.
     */
    private static final int MODE_BRAND_CATEGORY_LOAD = 11; //reload brands, categories and news
    /**
     * Set by the drawer's OK button; startLoad treats it like MODE_RELOAD_NEWS and only fetches
     * news with the current searchParams.
     */
    private static final int MODE_FILTER_LOAD_NEWS = 14;
    /**
     * Used by pull-to-refresh, the empty view and tab changes; loaded brands and categories are
     * reused.
     */
    private static final int MODE_RELOAD_NEWS = 15;
    //models
    private int brandId;
    /**
     * Mode of the load in progress; onLoadFinished resets it to MODE_IDLE. While it is
     * MODE_BRAND_CATEGORY_LOAD, the tab listener ignores the selections fired as tabs are added.
     */
    private int loadMode;
    //true while the drawer syncs the tab bar, so the tab listener leaves searchParams alone
    private boolean syncingTabs;
    /**
     * Holds the brand ids returned by the brand load, in load order, not category ids; it supplies
     * the drawer's brand options and decides whether news brands still need details.
     */
    private List<Integer> selectedCategoryIds = new ArrayList<Integer>();
    /**
     * Query sent for news. It is null until first built and is kept between reloads, so tab and
     * drawer choices persist until createSearchParams replaces it.
     */
    private CMSSearchListItemBody.Params searchParams;
    /**
     * Collects the news of the current load; startLoad clears it before each load, and
     * updateNewsList hands it to the adapter.
     */
    List<NewsListData> newsList = new ArrayList<NewsListData>();
    private List<IdTitleBean> categories = new ArrayList<IdTitleBean>();
    /**
     * Maps tab title to category id and is filled as tabs are added; if two categories share a
     * title, only the last id is kept.
     */
    Map<String, Integer> categoryIdMap = new HashMap<String, Integer>();
    /**
     * Maps brand id to brand details; filled by the brand load and by later detail requests, and
     * read by fillBrandInfo and the drawer's brand options.
     */
    Map<Integer, BrandInformationBean> brandMap = new HashMap<Integer, BrandInformationBean>();
    /**
     * Identifiers of requests in flight, each a provider or callback class name; remove drops one
     * matching entry, so an identifier added twice needs two removals.
     */
    private List<String> pendingRequests = new ArrayList<String>();
    /**
     * Search-drawer setup taken from the theme; an empty item list hides the filter button and
     * skips building the drawer.
     */
    public SearchNews newsSearch;
    //views
    BasicListToolbar toolbar;
    TabLayout tabLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    SearchDrawer searchDrawer;
    NewsListRecyclerAdapter adapter;
    FloatingButtonHelper floatingButtonHelper;
    /**
     * Handles the category request of a full load and, on success, chains into the news request.
     */
    RequestCallback<CMSListCategoryInformationResponse> categoryCallback = new RequestCallback<CMSListCategoryInformationResponse>() {
        @Override
        public void onRequestSuccess(CMSListCategoryInformationResponse response) {
            // An empty response marks the page empty and skips the news request, so onLoadFinished
            // builds only the "all categories" tab.
            if (!response.isEmpty()) {
                setEmptyStatus(false);

                // Takes only the first entry of type "news"; if none matches, categories stay
                // empty and the news query gets an empty category list.
                Stream.of(response.getData())
                        .filter(this::isNewsType)
                        .findFirst()
                        .ifPresent(value -> {
                            setCategories(value.getCms_list_category());
                        });

                // loadNewsList registers the news request in pendingRequests, so when the done
                // hook runs after this, onLoadFinished still waits for the news.
                loadNewsList();
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean returnToLoginPage, String statusCode, String message) {
            Utility.showRequestFailureDialog(mContext, returnToLoginPage, message);
            // An error status makes onLoadFinished skip tabs, drawer and list; tapping the error
            // view restarts the full load.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestIdentify) {
            // onLoadFinished proceeds only when this was the last outstanding request.
            pendingRequests.remove(requestIdentify);

            onLoadFinished();
        }

        private boolean isNewsType(CMSListCategoryInformationBean bean) {
            return TextUtils.equals(bean.getType(),"news");
        }
    };
    /**
     * Handles the news request: appends results to newsList and may start one more request for
     * brand details.
     */
    RequestCallback<CMSSearchListItemResponse> newsCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            // Clears an earlier error so that onLoadFinished will fill the list.
            setErrorStatus(false);

            if (!response.isEmpty()) {
                setEmptyStatus(false);
                newsList.addAll(Stream.of(response.getData())
                        .map(NewsListData::new)
                        .toList());

                // Distinct brand ids over the whole accumulated list; for example, news from
                // brands 3, 3 and 8 gives [3, 8].
                List<Integer> brandIdList = Stream.of(newsList)
                        .map(NewsListData::getBrandId)
                        .distinct()
                        .toList();

                // If any id is missing from the loaded brands (loaded [3, 5], news [3, 8]),
                // details for all of [3, 8] are requested. That request is added to
                // pendingRequests, so the load stays open until onBrandInfoLoaded.
                if (Stream.of(brandIdList).anyMatch(this::isNotSelected))
                    requestBrandInformation(brandIdList);
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean returnToLoginPage, String statusCode, String message) {
            Utility.showRequestFailureDialog(mContext, returnToLoginPage, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestIdentify) {
            pendingRequests.remove(requestIdentify);
            onLoadFinished();
        }

        // Checks against the loaded brand ids kept in selectedCategoryIds.
        private boolean isNotSelected(Integer integer) {
            return !selectedCategoryIds.contains(integer);
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_news_list;
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // Edge-to-edge drawing is set up here only on VANILLA_ICE_CREAM and newer releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            WindowCompat.setDecorFitsSystemWindows(getWindow(),false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: setupViews creates the adapter and setupDrawer the drawer, and
        // startLoad needs both because it clears the adapter and, in this mode, the drawer data.
        super.onCreate(savedInstanceState);
        bindViews();
        initData();
        setupViews();
        setupDrawer();
        startLoad(MODE_BRAND_CATEGORY_LOAD);
    }

    @Override
    public void onResume() {
        super.onResume();

        setGACurrentScreen(getString(R.string.ga_news_list));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer; only a press with the drawer closed leaves the
        // screen.
        if (searchDrawer != null && searchDrawer.isDrawerOpen())
            searchDrawer.closeDrawer();
        else
            super.onBackPressed();
    }

    void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void initData() {
        // A missing intent or extra leaves brandId at -1, which means no brand filter.
        if (getIntent() != null && getIntent().getExtras() != null)
            brandId = getIntent().getExtras().getInt("news_brand_id", -1);
        else
            brandId = -1;
        newsSearch = ThemeManager.getTheme().getSearchConfig().getNews();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        NewsModuleEventHelper.getInstance().openNewsList();
    }

    private void setupDrawer() {
        // The drawer listener hides the floating button while the drawer is open and shows it
        // again on close.
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(View view) {
                        floatingButtonHelper.hide();
                    }

                    @Override
                    public void onDrawerStateChanged(int i) {

                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        floatingButtonHelper.show();
                    }

                    @Override
                    public void onDrawerSlide(View view, float v) {

                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onOkClick(String searchParamsContent) {
                        // Starts from the default query (all categories, type "news"), so earlier
                        // tab choices and brand filters do not carry over.
                        searchParams = createSearchParams();
                        // The drawer hands back its choices as JSON in the shape of Params.
                        CMSSearchListItemBody.Params searchParamCmds = new Gson().fromJson(searchParamsContent, CMSSearchListItemBody.Params.class);

                        // Picking no category is treated as picking all of them.
                        if (searchParamCmds.getCms_list_category_ids().isEmpty())
                            searchParamCmds.setCms_list_category_ids(Stream.of(categories)
                                    .map(IdTitleBean::getId)
                                    .toList());

                        searchParams.setCms_list_category_ids(searchParamCmds.getCms_list_category_ids());

                        // A brand filter is set only when some, but not all, loaded brands are
                        // picked: with 5 brands loaded, picking 2 sends those 2, while picking all
                        // 5 or none sends no brand filter.
                        if (!searchParamCmds.getBrand_ids().isEmpty()
                                && searchParamCmds.getBrand_ids().size() != selectedCategoryIds.size())
                            searchParams.setBrand_ids(searchParamCmds.getBrand_ids());

                        // The load starts before the tab sync below. syncingTabs mutes the tab
                        // listener, so selecting a tab here neither rewrites searchParams nor
                        // starts a second load.
                        startLoad(MODE_FILTER_LOAD_NEWS);

                        List<Integer> selectIds = searchParams.getCms_list_category_ids();
                        syncingTabs = true;
                        if (!ThemeManager.getTheme().getAppConfig().getNewsListCategoryBarHidden()) {
                            // One category selects its tab, and every category selects the "all"
                            // tab. Any other mix hides the bar because no single tab matches it.
                            if (selectIds.size() == 1) {
                                tabLayout.setVisibility(View.VISIBLE);
                                // Tab index is the category's position plus one; a category at
                                // position 2 maps to tab 3.
                                int selectId = selectIds.get(0).intValue();
                                //tab 0 is the "all categories" tab
                                int index = (int) Stream.of(categories)
                                        .findIndexed((i, idTitleBean) -> idTitleBean.getId() == selectId)
                                        .get()
                                        .getFirst() + 1;

                                TabLayout.Tab tab = tabLayout.getTabAt(index);
                                if (tab != null)
                                    tab.select();
                            } else if (categories.size() == selectIds.size()) {
                                tabLayout.setVisibility(View.VISIBLE);
                                TabLayout.Tab tab = tabLayout.getTabAt(0);
                                if (tab != null)
                                    tab.select();
                            } else {
                                tabLayout.setVisibility(View.GONE);
                            }
                        }
                        syncingTabs = false;
                    }

                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // Keeps the adapter and the toolbar switch in step with the drawer's
                        // view-mode choice.
                        adapter.setViewType(viewMode);
                        toolbar.setSwitchButtonSelected(viewMode);
                    }
                });
    }

    private void setupViews() {
        setNavTitleText(ThemeManager.getTheme().getStringId("newslist_title"));
        setEmptyViewContent(ThemeManager.getTheme().getDrawableId("img_news_empty_n_n"), getString(ThemeManager.getTheme().getStringId("newslist_empty")));

        ViewStyler.styleTabLayout(tabLayout);

        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);

        // The filter button and badge appear only when the theme defines search items.
        if (!newsSearch.getItems().isEmpty()) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(ThemeManager.getTheme().getStringId("newslist_b_filter"));
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setFilterTextButtonVisibility(false);
        }

        toolbar.setSwitchButtonGroupType(202);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onSwitchButtonClick(int newViewMode) {
                // 103 is the card layout and 104 the list layout, matching the drawer's view-mode
                // options; the drawer is told too, so both stay in sync.
                if (newViewMode == 104 || newViewMode == 103) {
                    adapter.setViewType(newViewMode);
                    searchDrawer.setViewMode(newViewMode);
                }
            }

            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }
        });

        refreshLayout.setOnRefreshListener(this::onRefresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration divider = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        divider.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        adapter = new NewsListRecyclerAdapter(mContext);
        // Brand images are shown only when the app config is not single-brand.
        adapter.setShowBrandImage(!ThemeManager.getTheme().getAppConfig().isSingleBrand());
        adapter.setFooterState(true);
        adapter.setOnItemClickListener(this::onNewsClick);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
        if (!ThemeManager.getTheme().getAppConfig().getNewsListCategoryBarHidden()) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Ignores selections fired while tabs are rebuilt during a full load or synced
                    // from the drawer, and tabs without text.
                    if (loadMode != MODE_BRAND_CATEGORY_LOAD && !syncingTabs && !TextUtils.isEmpty(tab.getText())) {
                        String tabText = (String) tab.getText();

                        // The "all" tab is recognised by its localized title; it resets the query
                        // to every category and drops any brand filter.
                        if (TextUtils.equals(tabText, getString(ThemeManager.getTheme().getStringId("newslist_allcategories")))) {//select all categories tab
                            searchParams = createSearchParams();
                            startLoad(MODE_RELOAD_NEWS);
                        } else {
                            // Other tabs map their title back to an id. The existing query is
                            // kept, so a drawer brand filter stays and only the category list
                            // becomes that one id.
                            Integer categoryId = categoryIdMap.get(tabText);
                            if (categoryId != null) {
                                if (searchParams == null)
                                    searchParams = createSearchParams();
                                List<Integer> selectIds = new ArrayList<Integer>();
                                selectIds.add(categoryId);
                                searchParams.setCms_list_category_ids(selectIds);
                                startLoad(MODE_RELOAD_NEWS);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // Default view mode from the theme: "card" selects 103 and "list" selects 104; any other
        // value leaves the adapter's own default.
        if (TextUtils.equals(ThemeManager.getTheme().getAppConfig().getNewsListDefaultViewMode(), "card")) {
            toolbar.setSwitchButtonSelected(103);
            adapter.setViewType(103);
        }

        if (TextUtils.equals(ThemeManager.getTheme().getAppConfig().getNewsListDefaultViewMode(), "list")) {
            toolbar.setSwitchButtonSelected(104);
            adapter.setViewType(104);
        }
    }

    private void onRefresh() {
        // If a load is already running, startLoad ignores this, and the spinner stops when that
        // load finishes.
        startLoad(MODE_RELOAD_NEWS);
    }

    private void onEmptyViewClick(View v) {
        startLoad(MODE_RELOAD_NEWS);
    }

    /**
     * An error can come from any step of the chain, so the error view restarts the full load
     * rather than just the news.
     */
    private void onErrorViewClick(View v) {
        startLoad(MODE_BRAND_CATEGORY_LOAD);
    }

    private void onNewsClick(NewsListData data) {

        NewsModuleEventHelper.getInstance().newsClickNews(data);
        // ProgressLinkListener shows the progress dialog while the link block loads.
        LinkBlockHelper.linkBlock(mContext, data.getLinkBlockBean(), ThemeManager.getTheme().getAppConfig().getNewsStyle(), new ProgressLinkListener(this));
    }

    private void requestBrandInformation(List<Integer> brandIds) {
        // Without a provider nothing is requested and pendingRequests is unchanged.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name identifies this request; loadBrands uses the same
            // identifier.
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
        }
    }

    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> value) {
        // Merges the new details into the cache, overwriting ids already present.
        brandMap.putAll(value);

        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        onLoadFinished();
    }

    private CMSSearchListItemBody.Params createSearchParams() {
        // Default query with every current category id, type "news" and no brand filter;
        // updateNewsList compares against it to decide on the badge.
        CMSSearchListItemBody.Params searchParams = new CMSSearchListItemBody.Params();
        searchParams.setCms_list_category_ids(Stream.of(categories)
                .map(IdTitleBean::getId)
                .toList());
        searchParams.setType("news");

        return searchParams;
    }

    private void loadBrands() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String requestIdentify = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(requestIdentify);
            // Both callbacks capture requestIdentify, so the same entry is removed on success or
            // failure.
            getBrandInfoProvider().searchBrandWithInformation(mContext,
                    false,
                    (brandList, totalData) -> this.onBrandsLoaded(requestIdentify, brandList, totalData),
                    (b, s, s1) -> this.onBrandLoadFailed(requestIdentify, b, s, s1));
        }
    }

    private void fillBrandOptions(SearchItemBean searchItem) {
        List<SearchOption> options = new ArrayList<SearchOption>(); //all brands
        List<SearchOption> selectedOptions = new ArrayList<SearchOption>(); //the option of the brand the page was opened with

        // One option per loaded brand that has details in brandMap; the brand the page was opened
        // with becomes the pre-selected option.
        Stream.of(selectedCategoryIds)
                .forEach(brandId -> addBrandOption(selectedOptions, options, brandId));

        searchItem.setOptions(options);

        // With no starting brand, or none found among the options, every brand is pre-selected.
        if (selectedOptions.isEmpty())
            searchItem.setSelected_options(options);
        else
            searchItem.setSelected_options(selectedOptions);
    }

    private void fillCategoryOptions(SearchItemBean searchItem) {
        List<SearchOption> options = new ArrayList<SearchOption>();

        Stream.of(categories)
                .forEach(idTitleBean -> addCategoryOption(options, idTitleBean));

        searchItem.setOptions(options);
        // Every category starts out selected.
        searchItem.setSelected_options(options);
    }

    private void loadNewsList() {
        if (searchParams == null)
            searchParams = createSearchParams();

        // A brand passed in the intent filters the first load. onLoadFinished later resets brandId
        // to -1, but the brand ids already set on searchParams stay until it is rebuilt.
        if (brandId != -1)
            searchParams.setBrand_ids(Collections.singletonList(brandId));

        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            pendingRequests.add(newsCallback.getClass().getName());
            getCMSSearchProvider().getCMSSearchListItemInformation(searchParams, newsCallback);
        }
    }

    private void fillBrandInfo(NewsListData newsListData) {
        // An unknown brand falls back to an empty bean for name, image and headquarters flag.
        BrandInformationBean data = brandMap.get(newsListData.getBrandId());
        if (data == null)
            data = new BrandInformationBean();

        newsListData.setBrandName(data.getTitle());
        newsListData.setBrandImageUrl(data.getFeature_image_small().getUrl());
        newsListData.setHeaderQuarterBrand(data.isIs_head_quarter());
    }

    private void fillSearchItem(SearchItemBean searchItem) {
        // Item ids 1, 2 and 7 are filled as brand, category and view-mode options; isFilterItem
        // picks out the same three ids.
        if (searchItem.getItem_id() == 1)
            fillBrandOptions(searchItem);
        if (searchItem.getItem_id() == 2)
            fillCategoryOptions(searchItem);
        if (searchItem.getItem_id() == 7)
            fillViewModeOptions(searchItem);
    }

    private void fillViewModeOptions(SearchItemBean searchItem) {
        ImageBean bigImageBean = new ImageBean();
        bigImageBean.setNormal(getResources().getResourceEntryName(ThemeManager.getTheme().getDrawableId("btn_filter_view_big_n")));
        bigImageBean.setSelected(getResources().getResourceEntryName(ThemeManager.getTheme().getDrawableId("btn_filter_view_big_h")));
        SearchOption bigOption = new SearchOption();
        bigOption.setOption_id(103);
        bigOption.setImage(bigImageBean);

        ImageBean listImageBean = new ImageBean();
        listImageBean.setNormal(getResources().getResourceEntryName(ThemeManager.getTheme().getDrawableId("btn_filter_view_list_n")));
        listImageBean.setSelected(getResources().getResourceEntryName(ThemeManager.getTheme().getDrawableId("btn_filter_view_list_h")));
        SearchOption listOption = new SearchOption();
        listOption.setOption_id(104);
        listOption.setImage(listImageBean);
        // Card option (103) first, then list option (104).
        searchItem.setOptions(new ArrayList<SearchOption>() {{
            add(bigOption);
            add(listOption);
        }});

        // If the default mode is neither "card" nor "list", no option is pre-selected.
        if (TextUtils.equals(ThemeManager.getTheme().getAppConfig().getNewsListDefaultViewMode(), "card"))
            searchItem.setSelected_option(bigOption);

        if (TextUtils.equals(ThemeManager.getTheme().getAppConfig().getNewsListDefaultViewMode(), "list"))
            searchItem.setSelected_option(listOption);
    }

    private void applyFilterData() {
        // The drawer is built only when the theme has search items; resetStatusBar runs either
        // way.
        if (!newsSearch.getItems().isEmpty()) {
            Stream.of(newsSearch.getItems())
                    .filter(NewsListActivity::isFilterItem)
                    .forEach(this::fillSearchItem);

            searchDrawer.setData(newsSearch).build();
        }

        resetStatusBar(getNavBarLayout());
    }

    private void setupCategoryTabs() {
        if (!ThemeManager.getTheme().getAppConfig().getNewsListCategoryBarHidden()) {
            // The "all categories" tab goes first at index 0, so the category at position i sits
            // at tab i+1, which onOkClick relies on.
            tabLayout.addTab(tabLayout.newTab().setText(getString(ThemeManager.getTheme().getStringId("newslist_allcategories"))));

            Stream.of(categories)
                    .forEach(this::addCategoryTab);
        }
    }

    private void updateNewsList() {
        Stream.of(newsList)
                .forEach(this::fillBrandInfo);
        // startLoad cleared the adapter before the load, so appending here does not duplicate
        // items.
        adapter.addAll(newsList);

        // The badge shows the result count only when the query differs from the default; for
        // example, 12 results filtered to one category show "12".
        if (searchParams != null && !searchParams.equals(createSearchParams())) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setBadgeText(String.valueOf(newsList.size()));
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setBadgeText("");
        }
    }

    private void setCategories(List<IdTitleBean> value) {
        this.categories = value;
    }

    private void cacheBrand(BrandInformationBean value) {
        // Each brand is recorded both as a loaded id and in the details cache.
        selectedCategoryIds.add(value.getBrand_id());
        brandMap.put(value.getBrand_id(), value);
    }

    private void onBrandsLoaded(String requestIdentify, List<BrandInformationBean> brandList, Integer totalData) {
        setErrorStatus(false);

        Stream.of(brandList)
                .forEach(this::cacheBrand);

        // loadCategories registers its request before this one is removed below, so
        // pendingRequests never empties between the two steps and onLoadFinished does not finish
        // early.
        loadCategories();
        pendingRequests.remove(requestIdentify);
        onLoadFinished();
    }

    /**
     * On failure the chain stops: no categories or news are requested, and the error status blocks
     * list updates.
     */
    private void onBrandLoadFailed(String requestIdentify, boolean returnToLoginPage, String statusCode, String message) {
        Utility.showRequestFailureDialog(mContext, returnToLoginPage, message);
        setErrorStatus(true);
        pendingRequests.remove(requestIdentify);
        onLoadFinished();
    }

    private void addBrandOption(List<SearchOption> selectedOptions, List<SearchOption> options, Integer brandId) {
        BrandInformationBean brand = brandMap.get(brandId);
        if (brand != null) {
            SearchOption option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(brand.getTitle());
            ImageBean image = new ImageBean();
            image.setNormal(brand.getFeature_image_small().getUrl());
            option.setImage(image);

            // Marks the option of the brand the page opened with; this runs in applyFilterData
            // before onLoadFinished resets brandId.
            if (this.brandId == brandId)
                selectedOptions.add(option);

            options.add(option);
        }
    }

    private void loadCategories() {
        CMSListCategoryInformationBody.Params params = new CMSListCategoryInformationBody.Params();
        params.setType("news");

        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            pendingRequests.add(categoryCallback.getClass().getName());
            getCMSSearchProvider().cmsListCategoryInformation(params, categoryCallback);
        }
    }

    private void addCategoryTab(IdTitleBean category) {
        categoryIdMap.put(category.getTitle(), category.getId());

        tabLayout.addTab(tabLayout.newTab().setText(category.getTitle()));
    }

    private void onLoadFinished() {
        // Runs its work only after the last outstanding request has finished.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);

            if (!isErrorStatus()) {
                // Tabs and drawer are built only after a full load. brandId is cleared after
                // applyFilterData has used it, so later reloads no longer add the starting brand.
                if (loadMode == MODE_BRAND_CATEGORY_LOAD) {
                    setupCategoryTabs();
                    applyFilterData();
                    brandId = -1;
                }
                updateNewsList();
            }
            // The mode resets even after an error, so the tab listener responds again.
            loadMode = MODE_IDLE;
        }
    }

    private void startLoad(int loadMode) {
        // While any request is still running the call does nothing; the requested mode is dropped,
        // not queued.
        if (pendingRequests.isEmpty()) {
            this.loadMode = loadMode;
            newsList.clear();
            adapter.clear();

            switch (this.loadMode) {
                case MODE_BRAND_CATEGORY_LOAD:
                    // brandMap and categoryIdMap are not cleared here; new loads only overwrite
                    // their entries.
                    searchDrawer.clearData();

                    categories.clear();
                    selectedCategoryIds.clear();
                    tabLayout.removeAllTabs();

                    loadBrands();
                    break;
                case MODE_FILTER_LOAD_NEWS:
                case MODE_RELOAD_NEWS:
                    loadNewsList();
                    break;
            }
        }
    }

    /**
     * Category options carry type 1 and the category's id and title, with no image.
     */
    public static void addCategoryOption(List<SearchOption> options, IdTitleBean idTitleBean) {
        SearchOption option = new SearchOption();
        option.setOption_type(1);
        option.setOption_id(idTitleBean.getId());
        option.setOption_title(idTitleBean.getTitle());
        options.add(option);
    }

    public static boolean isFilterItem(SearchItemBean item) {
        return item.getItem_id() == 1 || item.getItem_id() == 2 || item.getItem_id() == 7;
    }

}
