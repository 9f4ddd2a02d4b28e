/*
 * Shows EDM items as swipeable pages with a brand filter drawer. Each reload clears the list and
 * sends a CMS search of type edm. A full reload (type 11) also runs a brand search, and a
 * successful CMS result then asks for information on the brands its items mention. Each request
 * adds a name to pendingRequests and its callback removes one. onLoadFinished binds the pages and
 * fills the drawer only once that list is empty and no error has been flagged.
 */
package com.ixvovo.mmrmedm;

import app.network.RequestCallback;

import adapter.EdmPagerAdapter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchEdm;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmedm.model.local.EdmListData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import theme.ThemeManager;

import com.annimon.stream.Stream;

@Route(path = "/edm/EdmListActivity")
public class EdmListActivity extends BaseActivity {

    /**
     * Brand information keyed by brand id. It is filled by the brand search and by the per-item
     * brand lookup, and read when building drawer options and page brand labels.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    public List<EdmListData> edmList = new ArrayList<>();
    public SearchEdm searchEdm;
    /**
     * Ids of the brands returned by the last brand search, in search order; they become the
     * drawer's brand options.
     */
    public List<Integer> brandIds = new ArrayList<>();
    /**
     * Names of requests still in flight: either the CMS callback's class name or the brand
     * provider's class name. A name can appear twice when two brand requests overlap, and
     * List.remove drops one copy per finished request. The list therefore empties only after every
     * queued request has reported back, and reloadEdm refuses to start while it holds anything.
     */
    public List<String> pendingRequests = new ArrayList<>();
    public FloatingButtonHelper floatingButtonHelper;

    /**
     * Brand taken from the launching intent, or -1 for none. It restricts the first load and
     * preselects that brand in the drawer, and is reset to -1 after the first full load.
     */
    public int brandId;
    public SearchDrawer searchDrawer;
    /**
     * Search parameters for the CMS request. They stay null until the first request builds
     * defaults, and are replaced from the drawer's JSON on OK.
     */
    public CMSSearchListItemBody.Params params;
    /**
     * Kind of the current reload, 11 or 14, kept so onLoadFinished knows whether to rebuild the
     * drawer.
     */
    public int requestType;

    public CircleIndicator indicator;
    public ViewPager viewPager;

    public EdmPagerAdapter pagerAdapter;

    @Override
    public int getContentView() {
        return LayoutIds.activityLayout;
    }

    public void findViews() {
        indicator = findViewById(ViewIds.indicator);
        viewPager = findViewById(ViewIds.viewPager);
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // Only on API 35 and above does the window draw behind the system bars, with the status
        // and navigation bars set up for that mode.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        initData();
        setupViews();
        initSearchDrawer();
        // findViews and setupViews must run first because a reload clears the pager adapter, and
        // initSearchDrawer must too, since a type 11 reload calls clearData on the drawer.
        reloadEdm(11);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer instead of leaving the screen.
        if (searchDrawer!=null && searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the adapter's pages before the activity is torn down.
        pagerAdapter.clear();
        super.onDestroy();
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra also yields -1, the same as having no extras at all.
            brandId = getIntent().getExtras().getInt("edm_brand_id", -1);
        } else {
            brandId = -1;
        }
        // init default data
        searchEdm = ThemeManager.getInstance().getSearchConfig().getEdm();
        // floating
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext);
        searchDrawer.setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onItemClick(SearchItemBean item_data) {
            }

            @Override
            public void onOkClick(String jsonString) {
                // The drawer's choices replace the whole parameter set, so the type has to be set
                // again before the list-only reload.
                params = new Gson().fromJson(jsonString, CMSSearchListItemBody.Params.class);
                params.setType("edm");
                reloadEdm(14);
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onViewModeChange(int viewMode) {
            }
        });
    }

    private void setupViews() {
        setNavTitleText(ThemeManager.getInstance().getStringId("edmlist_title"));
        // The filter button appears only when the search config has drawer items.
        if (!searchEdm.getItems().isEmpty()) {
            addNavRightButton(getString(ThemeManager.getInstance().getStringId("edmlist_b_filter")), this::onFilterClick);
        }
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_edm_empty_n_n"), getString(ThemeManager.getInstance().getStringId("edmlist_empty")));
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);

        final int marginSize = getResources().getDimensionPixelSize(DimenIds.pageMarginSize);
        pagerAdapter = new EdmPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Up to three pages on each side of the current one stay created, and the dimension
        // resource sets the gap between pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(marginSize);
    }

    private void onFilterClick(View view) {
        searchDrawer.openDrawer();
    }

    private void onEmptyViewClick(View v) {
        reloadEdm(14);
    }

    private void onErrorViewClick(View v) {
        reloadEdm(11);
    }

    /**
     * Item id 1 is the drawer item whose options are filled with brands.
     */
    public static boolean isDefaultItem(SearchItemBean item) {
        return item.getItem_id() == 1;
    }

    private void requestEdmList() {
        if (params == null) {
            params = createParams();
        }

        // A launch brand overrides any brand filter in params with a one-element list. After the
        // first full load brandId is -1, so drawer choices pass through unchanged.
        if (brandId != -1) {
            params.setBrand_ids(new ArrayList<Integer>() {{
                add(brandId);
            }});
        }

        // With no CMS provider, nothing is queued, no dialog is shown, and this request never
        // reaches onLoadFinished.
        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            // The entry is the callback's class name; onRequestDone removes the entry equal to its
            // callerInfo argument.
            pendingRequests.add(cmsSearchCallback.getClass().getName());

            getCMSSearchProvider().getCMSSearchListItemInformation(params, cmsSearchCallback);
        }
    }

    @NonNull
    public final CMSSearchListItemBody.Params createParams() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("edm");
        return params;
    }

    private void requestBrandInfo(@NonNull List<Integer> brandIds) {
        if (getBrandInfoProvider() != null) {
            // This entry uses the provider's class name, the same name searchBrands uses, so both
            // can be pending at once as duplicate entries.
            pendingRequests.add(getBrandInfoProvider().getClass().getName());

            getBrandInfoProvider().getBrandInformation(brandIds, (map) -> this.onBrandInfoLoaded(map));
        }
    }

    public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> result) {
        // Entries in result overwrite existing ones that have the same id.
        brandInfoMap.putAll(result);
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());

        onLoadFinished();
    }

    private void fillOptions(@NonNull SearchItemBean data) {
        // NOTE: IN THIS OPTION DATA -> PUTs ALL BRAND
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();

        // Brands missing from brandInfoMap produce no option.
        Stream.of(brandIds).forEach(brandId -> addOption(selectedOptions, options, brandId));

        data.setOptions(options);
        // If no option matched the launch brand, every brand counts as selected. For example,
        // brands 3, 5 and 8 with brandId 5 select only 5, while brandId -1 selects all three.
        if (selectedOptions.isEmpty()) {
            data.setSelected_options(options);
        } else {
            data.setSelected_options(selectedOptions);
        }
    }

    public final void addOption(List<SearchOption> selectedOptions,
                           List<SearchOption> options,
                           Integer brandId) {
        BrandInformationBean brand = brandInfoMap.get(brandId);
        if (brand != null) {
            SearchOption option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(brand.getTitle());

            ImageBean image = new ImageBean();
            image.setNormal(brand.getFeature_image_small().getUrl());
            option.setImage(image);

            // The int field is compared with the Integer by unboxing, so equal ids match by value.
            if (this.brandId == brandId) {
                selectedOptions.add(option);
            }
            options.add(option);
        }
    }

    public final void fillBrandInfo(@NonNull EdmListData data) {
        BrandInformationBean brand = brandInfoMap.get(data.getBrandId());
        // A brand missing from the map falls back to a freshly constructed bean, whose getters
        // then supply the name and image URL.
        if (brand == null) {
            brand = new BrandInformationBean();
        }
        data.setBrandName(brand.getTitle());
        data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
    }

    private void applySearchData() {
        // Only drawer configs with items get brand options and a rebuilt drawer; resetStatusBar
        // runs either way.
        if (!searchEdm.getItems().isEmpty()) {
            Stream.of(searchEdm.getItems())
                    .filter(EdmListActivity::isDefaultItem)
                    .forEach(this::handleItem);
            searchDrawer.setData(searchEdm).build();
        }
        resetStatusBar(getNavBarLayout());
    }

    public final void handleItem(@NonNull SearchItemBean itemData) {
        // Repeats the id 1 check from isDefaultItem, so only that item gets brand options even
        // when this method is called directly.
        if (itemData.getItem_id() == 1) {
            fillOptions(itemData);
        }
    }

    public RequestCallback<CMSSearchListItemResponse> cmsSearchCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse result) {
            setErrorStatus(false);
            if (!result.isEmpty()) {
                setEmptyStatus(false);

                // Each successful result is appended to edmList, which reloadEdm cleared
                // beforehand.
                edmList.addAll(Stream.of(result.getData())
                        .map(EdmListData::new)
                        .toList());

                // Distinct brand ids across all items, so each brand is asked for once; for
                // example, items with brands 2, 2 and 7 request [2, 7].
                List<Integer> brandIds = Stream.of(edmList)
                        .map(EdmListData::getBrandId)
                        .distinct()
                        .toList();

                requestBrandInfo(brandIds);
            } else {
                // An empty result shows the empty view and requests no brand information.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean isMaintain, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isMaintain, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String callerInfo) {
            // Each finished request removes one matching entry; onLoadFinished acts only once none
            // remain.
            pendingRequests.remove(callerInfo);
            onLoadFinished();
        }
    };

    // 14: reload the EDM list only; 11: also clear the drawer and reload the brands
    private void reloadEdm(int requestType) {
        // A reload requested while any request is pending is ignored, not queued.
        if (this.pendingRequests.isEmpty()) {
            this.requestType = requestType;
            this.edmList.clear();
            pagerAdapter.clear();

            switch (this.requestType) {
                case 14:
                    requestEdmList();
                    break;
                case 11:
                    // A full reload resets the drawer and the error flag, then runs the brand
                    // search and the list request side by side.
                    searchDrawer.clearData();
                    setErrorStatus(false);
                    searchBrands();
                    requestEdmList();
                    break;
                // Any other type only clears the list and the pages, without sending a request.
                default:
                    break;
            }
        }
    }

    private void onLoadFinished() {
        // The body runs only for the last request to finish; earlier callbacks fall through.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // After any failure the pages are not rebound, so the error view stays.
            if (!isErrorStatus()) {
                if (this.requestType == 11) {
                    // Drawer options are built before brandId is reset, so the launch brand is
                    // still preselected. Resetting it to -1 afterwards stops later reloads from
                    // forcing that brand.
                    applySearchData();
                    this.brandId = -1;
                }
                bindEdmList();
            }
        }
    }

    public final void bindEdmList() {
        // Brand names and images are copied into each item before the adapter receives the list.
        Stream.of(edmList).forEach(this::fillBrandInfo);

        // view pager set up
        pagerAdapter.setData(edmList);

        // The indicator is reattached after each bind so it reads the adapter's current pages.
        indicator.setViewPager(viewPager);
    }

    public final void searchBrands() {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());

            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (brands, brand_id) -> this.onBrandSearchSuccess(brands, brand_id),
                    (isMaintain, code, message) -> this.onBrandSearchFailure(isMaintain, code, message));
        }
    }

    /**
     * Stores the bean under its brand id and returns that id, so the search result maps straight
     * into brandIds.
     */
    public final Integer cacheBrand(BrandInformationBean brandinfo) {
        brandInfoMap.put(brandinfo.getBrand_id(), brandinfo);
        return brandinfo.getBrand_id();
    }

    public final void onBrandSearchSuccess(List<BrandInformationBean> brands, Integer brand_id) {
        // Each successful search replaces brandIds rather than appending to it.
        brandIds.clear();
        brandIds.addAll(Stream.of(brands)
                .map(this::cacheBrand)
                .toList());

        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        onLoadFinished();
    }

    public final void onBrandSearchFailure(boolean isMaintain, String code, String message) {
        Utility.showRequestFailureDialog(mContext, isMaintain, message);
        // Flagging the error makes onLoadFinished skip binding, even if the list request
        // succeeded.
        setErrorStatus(true);

        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        onLoadFinished();
    }
}
