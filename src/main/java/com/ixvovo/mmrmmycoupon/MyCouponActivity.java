/*
 * Shows the member's coupons in a paged list split into valid, invalid and, unless the app config
 * hides it, transferred tabs, and turns taps on rows into detail navigation or a funticket dialog.
 * loadCoupons requests one page for the current couponStatus; the list callback keeps that page in
 * couponBeans and starts coupon-information and store-count lookups, and the coupon-information
 * result starts a brand lookup, each registering a key in pendingRequests. The completion and
 * failure callbacks remove their key and call finishLoadingIfDone, which appends the page as
 * MyCouponData rows only once no key remains and no error or empty view is showing. Reloads (mode
 * 11) reset the offset and per-coupon maps; load-more (mode 12) continues from nextOffset until a
 * response's next offset stops growing (mode 13).
 */
package com.ixvovo.mmrmmycoupon;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import utils.CommonUtils;

import core.BaseActivity;
import core.ColorResources;
import core.DimenResources;
import core.ViewIds;
import core.LayoutResources;
import core.StringResources;

import app.formitem2.FormField;
import app.formitem2.LabelField;
import app.formitem2.DividerField;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;

import coupon.cache.CouponInformationCache;

import scroll.EndlessScrollListener;

import api.CouponApiClient;

import theme.ThemeManager;



import style.ViewStyler;

import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cache.MarkerCache;

/**
 * Registers the screen under this ARouter path so other modules can open it by route.
 */
@Route(path = "/mycoupon/MyCouponActivity")
public class MyCouponActivity extends BaseActivity {

    public TabLayout tabLayout;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Footer that is made visible only when the last page came back empty with nothing listed;
     * tapping it opens the general coupon list.
     */
    public LinearLayout footerLayout;
    public ImageView moreCouponImage;
    public TextView moreCouponText;
    // Adapter & data
    public MyCouponAdapter adapter;
    /**
     * Holds the most recently shown funticket dialog so the row click handlers can dismiss it
     * after acting.
     */
    public Dialog transferDialog;
    /**
     * Triggers load-more as the list nears its end; loadCoupons resets it on every reload so page
     * counting starts over.
     */
    public EndlessScrollListener scrollListener;
    /**
     * Every row appended so far across pages; onRequestSuccess checks it to decide whether an
     * empty result means the whole tab is empty.
     */
    public List<MyCouponData> couponDataList = new ArrayList<MyCouponData>();
    /**
     * Only the page from the latest response; it is replaced on each success, so addItemsToAdapter
     * never appends an earlier page twice.
     */
    public List<MyCouponListBean> couponBeans = new ArrayList<MyCouponListBean>();
    /**
     * Number of usable stores per coupon id, filled by onStoreCountLoaded and cleared on every
     * reload.
     */
    public MarkerCache<Integer> couponStoreCounts = new MarkerCache<Integer>();
    public MarkerCache<Boolean> allBrandsAvailableMap = new MarkerCache<>();
    /**
     * Brand details keyed by brand id; loadCoupons never clears it, so brands fetched for one tab
     * stay available for later reloads.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Coupon details keyed by coupon id; cleared on reload, and ids already present are skipped
     * when fetching the next page.
     */
    public MarkerCache<CouponInformationBean> couponInfoMap = new MarkerCache<>();
    // Tab
    public TabLayout.Tab validTab;
    public TabLayout.Tab invalidTab;
    public TabLayout.Tab transferredTab;
    /**
     * Maps a tab's displayed label to the status sent to the server; onTabSelected reads the
     * selected tab's text back through it.
     */
    public Map<String, String> tabStatusByLabel = new HashMap<String, String>();
    // Global states and flags
    public List<String> pendingRequests = new ArrayList<>();
    public String couponStatus = "valid"; // Define: Coupon status ("valid", "invalid", "transferred")
    // requestMode: 11 = reload, 12 = load more, 13 = no more data
    public int requestMode, nextOffset;
    public FloatingButtonHelper floatingButtonHelper;

    @Override
    public int getContentView() {
        return LayoutResources.activityMyCoupon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initTabs adds the tabs before setupViews registers the tab listener, so the automatic
        // selection of the first added tab does not call loadCoupons before the adapter and scroll
        // listener exist.
        super.onCreate(savedInstanceState);
        findViews();
        initTabs();
        setupViews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The invalid and transferred branches switch to the requested tab. The other branches
        // reload with the current couponStatus.
        if (intent == null || intent.getExtras() == null) {
            // Without extras the screen simply reloads its current tab.
            onDefaultIntent(intent);
            return;
        }

        // The coupon_list_tab extra picks the tab; "valid" and any unrecognised value fall through
        // to a plain reload of the current tab.
        if (intent.getExtras().containsKey("coupon_list_tab")) {
            String couponTabStatus = intent.getExtras().getString("coupon_list_tab");
            switch (couponTabStatus) {
                case "invalid":
                    onInvalidTabIntent(intent);
                    break;
                case "transferred":
                    onTransferredTabIntent(intent);
                    break;
                case "valid":
                default:
                    onDefaultIntent(intent);
                    break;
            }
        } else {
            // Extras without the tab key are treated like no extras at all.
            onUnknownIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setGACurrentScreen(getString(StringResources.screenNameMyCoupon));
    }

    @Override
    public void onReloadRequested(String reason) {
        // The reason string is ignored; every reload request restarts from the first page.
        loadCoupons(11);
    }

    public void onUnknownIntent(Intent intent) {
        onDefaultIntent(intent);
    }

    public void onDefaultIntent(Intent intent) {
        loadCoupons(11);
    }

    /**
     * Selecting a tab fires onTabSelected, which sets couponStatus from the label and reloads, so
     * a direct reload is only needed when the tab is already selected.
     */
    public void onInvalidTabIntent(Intent intent) {
        couponStatus = "invalid";
        if (invalidTab.isSelected()) {
            loadCoupons(11);
        } else {
            invalidTab.select();
        }
    }

    public void onTransferredTabIntent(Intent intent) {
        // transferredTab stays null when the config hides it; then the reload below runs with the
        // current couponStatus unchanged.
        if (transferredTab != null) {
            couponStatus = "transferred";
            if (!transferredTab.isSelected()) {
                transferredTab.select();
                return;
            }
        }
        loadCoupons(11);
    }

    public void findViews() {
        tabLayout = findViewById(ViewIds.tabLayout);
        swipeRefresh = findViewById(ViewIds.swipeRefresh);
        recyclerView = findViewById(ViewIds.recyclerView);
        footerLayout = findViewById(ViewIds.footerLayout);
        moreCouponImage = findViewById(ViewIds.moreCouponImage);
        moreCouponText = findViewById(ViewIds.moreCouponText);
    }

    /**
     * Returns null here, so setupViews leaves the adapter's default view holder unless a subclass
     * overrides this.
     */
    public BaseAdapterViewHolderDelegate<MyCouponData> createViewHolderDelegate() {
        return null;
    }

    /**
     * Creates the adapter only once and hands back the same instance on later calls.
     */
    public MyCouponAdapter createAdapter() {
        if (adapter == null) {
            adapter = new MyCouponAdapter(mContext);
        }
        return adapter;
    }

    private void setupViews() {

        setNavTitleText(ThemeManager.getInstance().getStringResId("mycouponlist_title"));

        setEmptyViewContent(ThemeManager.getInstance().getDrawableResId("img_mycoupon_list_empty_n"), getString(ThemeManager.getInstance().getStringResId("mycouponlist_empty")));

        ViewStyler.styleTabLayout(tabLayout);

        ViewStyler.styleView(footerLayout);

        // The footer opens the general coupon list and logs the click with the current tab status.
        footerLayout.setOnClickListener(view -> onFooterClick(view));

        ViewStyler.styleView(moreCouponText);

        moreCouponImage.setImageResource(ThemeManager.getInstance().getDrawableResId("img_mycoupon_list_morecoupon_n"));

        moreCouponText.setText(
                ThemeManager.getInstance().getStringResId("mycouponlist_b_couponactivity")
        );

        setOnErrorViewClickListener(view -> onErrorRetryClick(view));

        setOnEmptyViewClickListener(view -> onEmptyRetryClick(view));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The label is the lookup key, e.g. the text of the mycouponlist_optionhistory
                // string maps to "invalid"; a tab with empty text is ignored.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String tagTabName = (String) tab.getText();
                    couponStatus = tabStatusByLabel.get(tagTabName);
                    // Logs the tab opening before reloading that tab from offset zero.
                    MyCouponModuleEventHelper.getInstance().openMyCouponList(couponStatus);

                    loadCoupons(11);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Pull-to-refresh clears the adapter's end-of-list state before reloading.
        swipeRefresh.setOnRefreshListener(() -> onRefresh());
        // RecyclerView & Adapter & Divider decoration
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        // Create adapter
        adapter = createAdapter();
        // The delegate is applied only when one is supplied.
        if (createViewHolderDelegate() != null) {
            adapter.setViewHolderDelegate(createViewHolderDelegate());
        }
        // Enables the adapter's footer state; the success callback later marks the end with
        // setEndReached(true).
        adapter.setFooterState(true);
        // 若只有一个品牌，在列表中不显示品牌标签
        adapter.setBrandLabelEnabled(!ThemeManager.getInstance().getAppConfig().isSingleBrand());
        adapter.setOnCouponClickListener(couponData -> onCouponClick(couponData));

        // Load-more is skipped while a refresh runs, after the last page has been reached (mode
        // 13), or while any earlier request is still outstanding, so at most one page load runs at
        // a time.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                if (!swipeRefresh.isRefreshing() &&
                        requestMode != 13 &&
                        pendingRequests.isEmpty()) {
                    loadCoupons(12);
                }
            }
        };
        // Attach adapter
        recyclerView.setAdapter(adapter);
        // The divider uses the theme's drawable and follows the layout manager's vertical
        // orientation.
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

    }

    private void onFooterClick(View view) {

        openCouponList();
    }

    private void onErrorRetryClick(View view) {
        loadCoupons(11);
    }

    private void onEmptyRetryClick(View view) {
        loadCoupons(11);
    }

    /**
     * Builds the tabs and registers each label in tabStatusByLabel with the same string resource
     * used for its text, so the lookup in onTabSelected finds a status.
     */
    private void initTabs() {
        floatingButtonHelper = new FloatingButtonHelper(mContext);

        nextOffset = 0;
        tabStatusByLabel.put(getString(ThemeManager.getInstance().getStringResId("mycouponlist_optionmycoupon")), "valid");
        validTab = tabLayout.newTab()
                .setText(ThemeManager.getInstance().getStringResId("mycouponlist_optionmycoupon"));
        tabLayout.addTab(validTab);

        tabStatusByLabel.put(getString(ThemeManager.getInstance().getStringResId("mycouponlist_optionhistory")), "invalid");
        invalidTab = tabLayout.newTab()
                .setText(ThemeManager.getInstance().getStringResId("mycouponlist_optionhistory"));
        tabLayout.addTab(invalidTab);

        // The transferred tab and its label mapping exist only when the app config does not hide
        // transfers.
        if(!ThemeManager.getInstance().getAppConfig().getMyCouponTransferHidden()){
            tabStatusByLabel.put(getString(ThemeManager.getInstance().getStringResId("mycouponlist_optiontransferred")), "transferred");
            transferredTab = tabLayout.newTab()
                    .setText(ThemeManager.getInstance().getStringResId("mycouponlist_optiontransferred"));
            tabLayout.addTab(transferredTab);
        }
    }

    private void onRefresh() {
        // Clearing the end-of-list flag lets load-more work again after a refresh.
        adapter.setEndReached(false);
        loadCoupons(11);
    }

    /**
     * A failed coupon-info lookup sets error status, so finishLoadingIfDone will stop the spinners
     * but not add rows.
     */
    private void onCacheFailure(boolean cancelled, String errorCode, String message) {
        setErrorStatus(true);
        Utility.showRequestFailureDialog(mContext, cancelled, message);

        // The key uses the simple class name, matching the key added in fetchCacheInformation.
        pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());

        finishLoadingIfDone();
    }

    private void onCacheLoaded(Map<Integer, CouponInformationBean> result) {
        // Stores each returned coupon's details by coupon id for toCouponData.
        Stream.of(result).forEach(entry -> putCouponInfo(entry));
        // fetch brand information for coupons that have brands
        fetchBrandInfo(Stream.of(result).filterNot(entry -> entry.getValue().getBrand_ids().isEmpty()).map(entry -> entry.getValue().getBrand_ids().get(0)).distinct().toList());

        // fetchBrandInfo above has already added its key, so removing this key cannot empty
        // pendingRequests while the brand lookup is still running.
        pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());

        finishLoadingIfDone();
    }

    public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> result) {
        // Merges new brands into the map; entries from earlier responses are kept.
        brandInfoMap.putAll(result);

        // The brand key uses the full class name, matching fetchBrandInfo.
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        // When no pending request , execute certain Process
        finishLoadingIfDone();
    }

    public final void putCouponInfo(Map.Entry<Integer, CouponInformationBean> entry) {
        couponInfoMap.put(entry.getKey(), entry.getValue());
    }

    /**
     * Each call adds one key, so one store-count key is added per distinct coupon on the page;
     * with no store provider nothing is requested and the count later shows "0".
     */
    private void loadUsableStoreCount(int couponId) {
        if (getStoreProvider() != null) {
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider()
                    .searchCouponAvailableStore(couponId,
                            results -> onStoreCountLoaded(couponId, results),
                            (cancelled, errorCode, message) -> onStoreCountFailure(cancelled, errorCode, message));
        }
    }

    public final void onStoreCountLoaded(int couponId, SearchCouponAvailableStoreResponse.Results results) {
        // The usable-store count is the size of the returned store id list, e.g. three ids give 3.
        couponStoreCounts.put(couponId, results.getStore_ids().size());
        allBrandsAvailableMap.put(couponId, results.isAll_brands_avaliable());
        pendingRequests.remove(getStoreProvider().getClass().getName());

        finishLoadingIfDone();
    }

    /**
     * Sets error status and still removes the key, so the remaining requests can finish and the
     * progress dialog closes.
     */
    public final void onStoreCountFailure(boolean cancelled, String errorCode, String message) {
        setErrorStatus(true);

        Utility.showRequestFailureDialog(mContext, cancelled, message);

        pendingRequests.remove(getStoreProvider().getClass().getName());

        finishLoadingIfDone();
    }

    /**
     * Runs after every request completes; only the last one to finish, when no key remains,
     * reaches the steps below.
     */
    private void finishLoadingIfDone() {
        if (!pendingRequests.isEmpty()) {
            return;
        }

        dismissProgressDialog();
        // Stops the pull-to-refresh spinner if this load came from a swipe.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        // ErrorView 顯示中、EmptyView 顯示中均不更新 Adapter。
        if (isErrorStatus() || isEmptyStatus()) {
            return;
        }
        // Converts and appends the current page only after all its lookups have answered.
        addItemsToAdapter();
    }

    private void addItemsToAdapter() {
        // Dates use the themed mycouponlist_datetimeformat pattern, built once per page and shared
        // by every row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringResId("mycouponlist_datetimeformat")));
        // Converts in server order, one row per bean in the latest page.
        List<MyCouponData> coupons = Stream.of(couponBeans).map(couponBean -> toCouponData(simpleDateFormat, couponBean)).toList();
        // The transfer badge is hidden on the transferred tab and shown on every other tab.
        if (TextUtils.equals(couponStatus, "transferred")) {
            adapter.setShowTransferBadge(false);
        } else {
            adapter.setShowTransferBadge(true);
        }
        adapter.addAll(coupons);
        // Mirrors the rows in couponDataList so later empty checks count all pages, not just the
        // current one.
        couponDataList.addAll(coupons);
    }

    /**
     * Builds one display row from a list bean plus whatever details, store count and
     * brand-availability flag the maps hold for its coupon id; any missing lookup leaves the
     * related fields at the MyCouponData defaults except the store amount.
     */
    public final MyCouponData toCouponData(SimpleDateFormat simpleDateFormat, MyCouponListBean couponBean) {
        CouponInformationBean couponInfo = couponInfoMap.get(couponBean.getCoupon_id());
        Integer usableStoreCount = couponStoreCounts.get(couponBean.getCoupon_id());
        Boolean allBrandsAvailable = allBrandsAvailableMap.get(couponBean.getCoupon_id());

        MyCouponData data = new MyCouponData();
        data.setOriginalData(couponBean);
        data.setCouponStatus(couponBean.getStatus());//coupon status
        data.setCouponAmount(couponBean.getAmount());

        data.setCouponId(couponBean.getCoupon_id());
        data.setMyCouponId(couponBean.getMy_coupon_id());
        data.setCouponFromTransferred(couponBean.isCoupon_transferred());

        // coupon type: 1 = normal, 2 = funticket
        if (couponBean.isFunticket()) {
            // Funtickets get type 2 and keep their redeem URL for onCouponClick and the dialog.
            data.setCouponType(2);
            data.setFunticketUrl(couponBean.getRedeem_url());
        } else {
            data.setCouponType(1);
        }

        // This local int shadows the couponStatus field inside this method; statuses not listed
        // below keep -1.
        int couponStatus = -1;
        switch (couponBean.getStatus()) {
            case "expired":
                couponStatus = 0;
                break;
            case "obsolete":
                couponStatus = 1;
                break;
            case "transferred":
                couponStatus = 2;
                break;
            case "redeemed":
                couponStatus = 3;
                break;
            case "notyet":
                couponStatus = 4;
                break;
            case "available":
                couponStatus = 5;
                break;
        }

        // Picks the date text by status, e.g. "redeemed" maps to 3 and shows the redeemed datetime
        // with the mycouponlist_usedtime string.
        switch (couponStatus) {
            case 0:
                data.setDuration(getString(ThemeManager.getInstance().getStringResId("mycouponlist_expiredtime"), Utility.getDisplayDateFromResponse(mContext, couponBean.getExpired_datetime(), simpleDateFormat)));
                break;
            case 1:
                data.setDuration(getString(ThemeManager.getInstance().getStringResId("mycouponlist_invalidtime"), Utility.getDisplayDateFromResponse(mContext, couponBean.getObsolete_datetime(), simpleDateFormat)));
                break;
            case 2:
                // Only transferred coupons carry the receiving account.
                data.setTransferAccount(couponBean.getTransfer_account());
                data.setDuration(getString(ThemeManager.getInstance().getStringResId("mycouponlist_transferredtime"), Utility.getDisplayDateFromResponse(mContext, couponBean.getTransferred_datetime(), simpleDateFormat)));
                break;
            case 3:
                data.setDuration(getString(ThemeManager.getInstance().getStringResId("mycouponlist_usedtime"), Utility.getDisplayDateFromResponse(mContext, couponBean.getRedeemed_datetime(), simpleDateFormat)));
                break;
            // "notyet", "available" and unmatched statuses (4, 5 and -1) show the usable-duration
            // string from the bean instead of a date.
            default:
                data.setDuration(getString(ThemeManager.getInstance().getStringResId("mycouponlist_usableduration"), couponBean.getDuration()));
                break;
        }

        if (couponInfo != null) {
            if (!couponInfo.getBrand_ids().isEmpty()) {
                // A coupon counts as single-brand only when exactly one brand id is listed; name
                // and image come from the first brand and are set only if that brand has loaded.
                data.setSingleBrand(couponInfo.getBrand_ids().size() == 1);
                BrandInformationBean brandInfo = brandInfoMap.get(couponInfo.getBrand_ids().get(0));
                if (brandInfo != null) {
                    data.setBrandName(brandInfo.getTitle());
                    data.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                }
            }
            data.setTitle(couponInfo.getTitle());//title
            data.setCouponImageUrl(couponInfo.getFeature_image().getUrl());
            data.setCanTransfer(couponInfo.isCan_transfer());
        }
        if (allBrandsAvailable != null) {
            data.setAll_brands_avaliable(allBrandsAvailable);
        }
        if (usableStoreCount != null) {
            // The count is stored as text; a coupon with no store result shows "0".
            data.setUsableStoreAmount(String.valueOf(usableStoreCount));
        } else {
            data.setUsableStoreAmount("0");
        }
        return data;
    }

    /**
     * Handles list responses; its class name is the key that loadCoupons adds to pendingRequests.
     */
    public RequestCallback<MyCouponListResponse> requestCallback = new RequestCallback<MyCouponListResponse>() {
        @Override
        public void onRequestSuccess(MyCouponListResponse response) {
            setErrorStatus(false);
            // Paging stops when the server's next offset does not advance: from offset 0 a next of
            // 20 moves nextOffset to 20, and a later response whose next is still 20 sets mode 13
            // and marks the adapter's end.
            if (response.getNext() <= nextOffset) {
                requestMode = 13;
                adapter.setEndReached(true);
            } else {
                nextOffset = response.getNext();
            }

            // Reset so a failed or empty page leaves nothing to append.
            couponBeans = new ArrayList<MyCouponListBean>();
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                footerLayout.setVisibility(View.GONE);
                couponBeans = response.getData();
                // Only coupon ids not already in couponInfoMap are fetched; within a load-more
                // that skips ids kept from earlier pages.
                fetchCacheInformation(Stream.of(couponBeans)
                        .map(MyCouponListBean::getCoupon_id)
                        .filterNot(couponId -> hasCouponInfo(couponId))
                        .toList());
                // Store counts are fetched once per distinct coupon id on the page, each adding
                // its own pending key.
                Stream.of(response.getData())
                        .map(MyCouponListBean::getCoupon_id)
                        .distinct()
                        .forEach(couponId -> loadStoreCountFor(couponId));
            } else if (couponDataList.isEmpty() && requestMode == 13) {
                // The empty view is shown only when nothing is listed from any page and this
                // response ended paging.
                setEmptyStatus(true);
                footerLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRequestFailure(boolean cancelled, String errorCode, String message) {
            // Error status makes finishLoadingIfDone skip adding rows.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, cancelled, message);
        }

        @Override
        public void onRequestDone(String apiCaller) {
            // Removes the list request's key and finishes loading if no other lookup is pending.
            pendingRequests.remove(apiCaller);
            finishLoadingIfDone();
        }

        // True once details for the coupon id are cached in couponInfoMap.
        public final boolean hasCouponInfo(Integer couponId) {
            return couponInfoMap.containsKey(couponId);
        }

        public final void loadStoreCountFor(Integer couponId) {
            loadUsableStoreCount(couponId);
        }
    };

    /**
     * Normal coupons open their detail screen by my_coupon_id except on the transferred tab;
     * funtickets react only on the valid tab.
     */
    public final void onCouponClick(MyCouponData model) {
        switch (model.getCouponType()) {
            case 1:
                if (!TextUtils.equals(couponStatus, "transferred")) {
                    int myCouponId = model.getMyCouponId();
                    ARouter.getInstance().build(getString(StringResources.couponDetailPath))
                            .withInt("my_coupon_detail_coupon_id", myCouponId)
                            .navigation(mContext);
                }
                break;
            case 2:
                if (TextUtils.equals(couponStatus, "valid")) {
                    logCouponEvent(model);
                    // Without the funticket app installed the redeem URL opens directly; with it
                    // the user chooses between transfer and details in a dialog.
                    if (!isFunticketInstalled()) {
                        openUrl(model.getFunticketUrl());
                    } else {
                        showTransferDialog(model);
                    }
                }
                break;
        }
    }

    /**
     * Builds a dialog with two centred rows, transfer and details, each preceded by a 1dp divider
     * in the theme's separator colour.
     */
    public void showTransferDialog(MyCouponData model) {
        int paddingVertical = getResources().getDimensionPixelSize(DimenResources.dialogItemPadding);
        List<FormField> formFields = new ArrayList<>();
        LabelField transferItem =
                new LabelField(mContext)
                        .setPadding2(0, paddingVertical, 0, paddingVertical)
                        .setTextResource(ThemeManager.getInstance().getStringResId("mycouponlist_b_transfer"))
                        .setTextColor(ContextCompat.getColor(mContext, ColorResources.labelColor))
                        .setTextSizeResource(DimenResources.textSize);
        transferItem.getTextView()
                .setGravity(Gravity.CENTER);
        transferItem.getView()
                .setOnClickListener(view -> onTransferClick(view));
        LabelField detailItem =
                new LabelField(mContext)
                        .setPadding2(0, paddingVertical, 0, paddingVertical)
                        .setTextResource(ThemeManager.getInstance().getStringResId("mycouponlist_b_detail"))
                        .setTextColor(ContextCompat.getColor(mContext, ColorResources.labelColor))
                        .setTextSizeResource(DimenResources.textSize);
        detailItem.getTextView()
                .setGravity(Gravity.CENTER);
        detailItem.getView()
                .setOnClickListener(view -> onDetailClick(model, view));

        formFields.add(new DividerField(mContext)
                .setSpacerHeight(CommonUtils.dpToPx(mContext, 1))
                .setDividerColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_complete_content_separate_line"))));
        formFields.add(transferItem);
        formFields.add(new DividerField(mContext)
                .setSpacerHeight(CommonUtils.dpToPx(mContext, 1))
                .setDividerColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_complete_content_separate_line"))));
        formFields.add(detailItem);

        // Keeps the returned dialog so the row handlers can dismiss it.
        transferDialog = Utility.showFormDialog(mContext, getString(ThemeManager.getInstance().getStringResId("mycouponlist_a_choosetitle")), getString(ThemeManager.getInstance().getStringResId("g_cancel")), formFields);
    }

    public final void onTransferClick(View view) {
        startTransfer();
        // The dialog is closed after the transfer starts.
        transferDialog.dismiss();
    }

    public final void onDetailClick(MyCouponData model, View view) {
        openUrl(model.getFunticketUrl());
        transferDialog.dismiss();
    }

    /**
     * Logs which tab the user came from before navigating to the coupon list.
     */
    public void openCouponList() {
        MyCouponModuleEventHelper.getInstance().myCouponClickCouponActivity(couponStatus);
        ARouter.getInstance().build(getString(StringResources.couponListPath)).navigation(mContext);
    }

    /**
     * Adds the brand key only when a provider exists; otherwise no brand names or images are
     * loaded.
     */
    public final void fetchBrandInfo(List<Integer> brandIdList) {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());

            getBrandInfoProvider()
                    .getBrandInformation(brandIdList,
                            result -> onBrandInfoLoaded(result));
        }
    }

    /**
     * An empty id list sends no request and adds no key, so loading can finish without it.
     */
    public final void fetchCacheInformation(List<Integer> couponIds) {
        if (!couponIds.isEmpty()) {
            showProgressDialog();
            pendingRequests.add(CouponInformationCache.getInstance().getClass().getSimpleName());
            CouponInformationCache.getInstance().getCacheInformation(
                    mContext,
                    couponIds,
                    true,
                    couponInfoMap -> onCacheLoaded(couponInfoMap),
                    (cancelled, errorCode, message) -> onCacheFailure(cancelled, errorCode, message));
        }
    }

    /**
     * Mode 11 restarts the current tab from offset zero, mode 12 continues from nextOffset; 13 is
     * set only by the response handler, never passed here.
     */
    public final void loadCoupons(int loadMode) {
        requestMode = loadMode;

        // A reload drops the rows, scroll-page state and per-coupon maps so the new tab or refresh
        // starts empty; brandInfoMap is kept.
        if (loadMode == 11) {
            nextOffset = 0;
            adapter.clear();
            scrollListener.reset();
            couponDataList.clear();
            couponInfoMap.clear();
            couponStoreCounts.clear();
            allBrandsAvailableMap.clear();
        }
        // The request carries the current tab status, the paging offset and the member access
        // token.
        MyCouponListBody.Params params = new MyCouponListBody.Params();
        params.setType(couponStatus);
        params.setOffset(nextOffset);
        MyCouponListBody requsetBody = new MyCouponListBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // Registers the list request's key before sending, so finishLoadingIfDone waits for it.
        pendingRequests.add(requestCallback.getClass().getName());
        CouponApiClient.getInstance().getMyCouponList(requsetBody, new ApiSubscriber<>(mContext, requestCallback));
    }
}
