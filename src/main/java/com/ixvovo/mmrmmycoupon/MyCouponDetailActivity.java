/*
 * Shows the detail screen for one of the member's coupons, building it from several asynchronous
 * loads that fill one shared MyCouponData object. The coupon detail request runs first; its
 * success starts the coupon-information load (which can start a brand lookup) and the
 * available-store search. Every load adds a tag to pendingRequests and removes it when it returns,
 * and refreshIfLoaded binds the header, key-value rows, store and amount bar and HTML block only
 * once that list is empty. Scrolling fades in the toolbar over the height of the feature image.
 * The bottom buttons lead to transfer, to a coupon code page, to in-app redemption with an
 * optional check-code prompt, or to a funticket URL, depending on coupon type and external
 * metadata.
 */
package com.ixvovo.mmrmmycoupon;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import utils.CommonUtils;
import utils.ScreenUtils;

import core.BaseActivity;
import com.hanlin.app.R;

import api.CouponApiClient;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;

import coupon.cache.CouponInformationCache;

import theme.ThemeManager;

import style.ViewStyler;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ARouter registers the screen under this path; the caller passes the coupon id as an int extra
 * named my_coupon_detail_coupon_id.
 */
@Route(path = "/mycoupon/MyCouponDetailActivity")
public class MyCouponDetailActivity extends BaseActivity {

    /**
     * Large top image; its measured height sets the scroll distance over which the toolbar fades
     * in.
     */
    private ImageView featureImage;
    /**
     * Toolbar whose alpha runs from 0 (transparent over the image) to 1 (opaque), driven by
     * scrolling and by setErrorStatus.
     */
    private ConstraintLayout toolbarLayout;
    private RelativeLayout navLayout;
    private ImageView backButton;
    /**
     * Frame around the small brand image; adjustTitleLayout keeps it only for a non-funticket
     * coupon with one brand in an app that is not single-brand.
     */
    private MaskableFrameLayout brandMaskLayout;
    private ImageView brandImage;
    /**
     * Bottom button bar; bindCouponInfo sets it visible and may disable it for an unusable,
     * non-transferable coupon.
     */
    private LinearLayout bottomBar;
    private TextView useButton;
    private TextView transferButton;
    /**
     * Divider between the transfer and use buttons; visible only when both buttons show.
     */
    private View bottomSeparator;

    /**
     * Read from the intent extras; stays 0 when no extras arrived, and that 0 is then sent in the
     * detail request.
     */
    private int couponId;
    /**
     * Written by captureFeatureImageHeight after layout; the scroll listener checks for 0 so it
     * never divides by zero.
     */
    private int featureImageHeight; // 0 代表圖片尚未撐開, 尚未取得
    /**
     * The views from here down to storeFormView are inflated once in setupViews, filled by the
     * bind methods, and handed to contentView by buildContentViews.
     */
    private RelativeLayout headerLayout;
    private TextView titleView;
    private FormView keyValueFormView;
    private FrameLayout htmlContainer;
    private WebView htmlWebView;
    private FormView storeFormView;
    /**
     * Tags of loads in flight. Tags are class names, so two loads of the same kind add equal
     * entries, and List.remove takes out one entry per call.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private ImageScrollView couponScrollView;
    private ContentView contentView;
    
    @Override
    public int getContentView() {
        return R.layout.activity_my_coupon_detail;
    }

    /**
     * Must run before setupViews and before any callback, because both dereference these fields;
     * onCreate calls it first.
     */
    public void bindViews() {
        featureImage = findViewById(R.id.feature_image);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        navLayout = findViewById(R.id.nav_layout);
        backButton = findViewById(R.id.back_button);
        brandMaskLayout = findViewById(R.id.brand_mask_layout);
        brandImage = findViewById(R.id.brand_image);
        bottomBar = findViewById(R.id.bottom_bar);
        useButton = findViewById(R.id.use_button);
        transferButton = findViewById(R.id.transfer_button);
        bottomSeparator = findViewById(R.id.bottom_separator);

        couponScrollView = findViewById(R.id.coupon_scroll_view);
        contentView = findViewById(R.id.content_view);
    }

    /**
     * When the theme enables parallax status-bar padding, only VANILLA_ICE_CREAM or newer gets
     * setStatusBar(null) and setNavigationBar(false); older versions get neither these calls nor
     * the base setup. Without the flag, the base class handles the bars.
     */
    @Override
    public void initStaturBarAndNavigationBar() {
        if (ThemeManager.getInstance().getAppConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                setStatusBar(null);
                setNavigationBar(false);
            }
        } else {
            super.initStaturBarAndNavigationBar();
        }
    }

    /**
     * Order matters: views are bound before setupViews uses them, and the coupon id and fresh
     * MyCouponData are in place before the detail request whose callbacks write into that data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentCouponId();
        setupViews();
        requestCouponDetail();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the analytics screen name on each resume, including a return from the code or
        // store pages.
        setGACurrentScreen(getString(R.string.ga_my_coupon_detail));
    }

    /**
     * An error view gets an opaque toolbar and a status bar in the navigation-bar color. Clearing
     * the error resets the toolbar to transparent, the state it has at scroll position 0.
     */
    @Override
    public void setErrorStatus(boolean errorStatus) {
        super.setErrorStatus(errorStatus);
        if (errorStatus) {
            int color = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_navigation_bar_background"));
            getWindow().setStatusBarColor(color);
            toolbarLayout.setAlpha(1);
        } else {
            int color = ContextCompat.getColor(mContext, R.color.transparent);
            getWindow().setStatusBarColor(color);
            toolbarLayout.setAlpha(0);
        }
    }

    /**
     * If the intent has no extras, couponId keeps its current value. The MyCouponData is always
     * replaced, so each launch starts from empty coupon data.
     */
    private void readIntentCouponId() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            couponId = getIntent().getExtras().getInt("my_coupon_detail_coupon_id");
        }
        // 初始化 LocalData
        setMyCouponData(new MyCouponData());
    }

    // 設置畫面
    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(navLayout, toolbarLayout);

        // Tapping the error view repeats only the detail request, which starts the follow-up loads
        // again when it succeeds.
        setOnErrorViewClickListener(this::onErrorRetry);
        ImagesHelper imagesHelper = ThemeManager.getInstance().getImagesHelper();
        // The layout params are changed in place. The theme's ratio replaces the layout's ratio
        // only when it is non-empty, for example "16:9"; an empty string keeps the ratio from the
        // layout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) featureImage.getLayoutParams();
        if (!TextUtils.isEmpty(imagesHelper.getMyCouponDetail().getSize_ratio().getDimenRatio())) {
            params.dimensionRatio = imagesHelper.getMyCouponDetail().getSize_ratio().getDimenRatio();
        }

        backButton.setImageResource(ThemeManager.getInstance().getDrawableId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(this::onBackClick);

        brandImage.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
        transferButton.setText(ThemeManager.getInstance().getStringId("mycoupondetail_b_transfer"));
        transferButton.setOnClickListener(this::onTransferClick);

        bottomSeparator.setBackgroundColor(ThemeManager.getInstance().getColor("common_btn_background_bottom_main_separate_line"));
        useButton.setText(ThemeManager.getInstance().getStringId("mycoupondetail_b_use"));
        useButton.setOnClickListener(this::onUseClick);

        ViewStyler.apply(bottomBar);
        ViewStyler.apply(transferButton);
        ViewStyler.apply(useButton);

        // post queues the read on the view's message queue, so it runs after the first layout pass
        // has measured the image; calling getHeight here in onCreate would give 0.
        featureImage.post(this::captureFeatureImageHeight);

        // Maps scroll position to toolbar alpha. With an image 600 px high, scrollY 150 gives
        // 150/600 = 0.25, and scrollY 600 gives 1. Past the image height nothing is updated, so
        // the alpha stays at the last value set.
        couponScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (featureImageHeight != 0 && scrollY <= featureImageHeight) {
                    float percent = (float) scrollY / featureImageHeight;
                    toolbarLayout.setAlpha(percent);

                    if (!ThemeManager.getInstance().getAppConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        // 非沉浸式，狀態列顏色隨工具列背景顏色設定
                        int color = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_navigation_bar_background"));
                        // Only in the non-immersive mode; the status bar takes the navigation-bar
                        // color with the same alpha so it blends with the toolbar.
                        int colorWithAlpha = Utility.adjustAlpha(color, percent);
                        getWindow().setStatusBarColor(colorWithAlpha);
                    }
                }
            }
        });

        // 初始化可重複使用畫面
        headerLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.my_coupon_detail_header, contentView, false);
        titleView = headerLayout.findViewById(R.id.title_view);
        keyValueFormView = headerLayout.findViewById(R.id.key_value_form_view);
        storeFormView = (FormView) LayoutInflater.from(mContext).inflate(R.layout.my_coupon_detail_store_info, contentView, false);
        htmlContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.my_coupon_detail_html, contentView, false);
        htmlWebView = htmlContainer.findViewById(R.id.html_web_view);

        titleView.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        htmlContainer.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));

        // 設置是否在大圖附近顯示陰影或模糊圖
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    // 錯誤頁面 點擊重試
    private void onErrorRetry(View view) {
        requestCouponDetail();
    }

    // 導航欄 回上一頁
    private void onBackClick(View view) {
        onBackPressed();
    }

    // 點擊可轉贈按鈕
    private void onTransferClick(View view) {
        startTransfer();
    }

    // 點擊使用按鈕
    private void onUseClick(View view) {
        onRedeemClick();
    }

    // 取得大圖高度，供捲動時計算工具列透明度
    private void captureFeatureImageHeight() {
        featureImageHeight = featureImage.getHeight();
    }

    // 取得優惠券詳細資料
    public void requestCouponDetail() {
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        params.setMy_coupon_id(couponId);
        MyCouponDetailBody body = new MyCouponDetailBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        pendingRequests.add(couponDetailCallback.getClass().getName());

        CouponApiClient.getInstance().getMyCouponDetail(body, new ApiSubscriber<>(mContext, couponDetailCallback));
    }

    /**
     * On success it copies the detail into MyCouponData. Coupon number and coupon code both take
     * coupon_no. Type 2 marks a funticket, which also stores redeem_url; type 1 is any other
     * coupon. The type then selects branches in bindStoreInfoBar, bindKeyValueInfo,
     * adjustTitleLayout and onRedeemClick.
     */
    private RequestCallback couponDetailCallback = new RequestCallback<MyCouponDetailResponse>() {
        @Override
        public void onRequestSuccess(MyCouponDetailResponse response) {
            setErrorStatus(false);
            MyCouponDetailBean myCouponDetailBean = response.getData();

            getMyCouponData().setCouponStatus(myCouponDetailBean.getStatus());
            getMyCouponData().setCouponAmount(myCouponDetailBean.getAmount());
            getMyCouponData().setCouponId(myCouponDetailBean.getCoupon_id());
            getMyCouponData().setCouponNo(myCouponDetailBean.getCoupon_no());
            getMyCouponData().setMyCouponId(myCouponDetailBean.getMy_coupon_id());
            getMyCouponData().setDuration(myCouponDetailBean.getDuration());
            getMyCouponData().setCouponCode(myCouponDetailBean.getCoupon_no());
            if (myCouponDetailBean.isFunticket()) {
                getMyCouponData().setCouponType(2);
                getMyCouponData().setFunticketUrl(myCouponDetailBean.getRedeem_url());
            } else {
                getMyCouponData().setCouponType(1);
            }

            // Both follow-up loads register their tags here, so pendingRequests stays non-empty
            // while they run and the screen is not bound from the detail alone.
            loadCouponInformation(getMyCouponData().getCouponId()); // 讀取優惠券資訊
            requestAvailableStores(getMyCouponData().getCouponId()); // 讀取可使用此優惠的分店
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Removes the tag this request returned and binds the screen if it was the last one
            // outstanding.
            pendingRequests.remove(requestTag);
            refreshIfLoaded();
        }

        @Override
        public void onRequestFailure(boolean canRetry, String errorCode, String errorMessage) {
            // Sets the error state and shows the failure dialog; the tag is removed by
            // onRequestDone, not here.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, canRetry, errorMessage);
        }
    };

    // 讀取優惠券資訊
    private void loadCouponInformation(int couponId) {
        showProgressDialog();
        pendingRequests.add(CouponInformationCache.getInstance().getClass().getSimpleName());
        CouponInformationCache.getInstance().getCacheInformation(
                mContext,
                couponId,
                true,
                this::onCouponInformationReceived,
                this::onCouponInformationFailure
        );
    }

    /**
     * With brand_ids [7], the coupon is single-brand and brand 7 is fetched; with [7, 9] it is not
     * single-brand but brand 7 is still fetched. With an empty list, no brand request is made and
     * the singleBrand flag keeps its value from the fresh MyCouponData.
     */
    private void onCouponInformationReceived(CouponInformationBean couponInformationBean) {
        if (!couponInformationBean.getBrand_ids().isEmpty()) {
            getMyCouponData().setSingleBrand(couponInformationBean.getBrand_ids().size() == 1);
            // The brand lookup adds its tag before this method removes its own, so the screen
            // waits for the brand name as well.
            requestBrandInformation(couponInformationBean.getBrand_ids().get(0));
        }
        getMyCouponData().setCanTransfer(couponInformationBean.isCan_transfer());
        getMyCouponData().setCouponTotal(couponInformationBean.getTotal());
        getMyCouponData().setTitle(couponInformationBean.getTitle());
        getMyCouponData().setCouponContent(couponInformationBean.getContent());
        getMyCouponData().setCouponImageUrl(couponInformationBean.getFeature_image().getUrl());
        getMyCouponData().setCouponExternalMeta(couponInformationBean.getExternal_meta());
        pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());
        refreshIfLoaded();
    }

    /**
     * Records the error and removes the tag so the remaining loads can still finish and dismiss
     * the progress dialog.
     */
    private void onCouponInformationFailure(boolean canRetry, String errorCode, String errorMessage) {
        setErrorStatus(true);
        Utility.showRequestFailureDialog(mContext, canRetry, errorMessage);
        pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());
        refreshIfLoaded();
    }

    // 優惠券資訊返回後取得品牌名稱
    private void requestBrandInformation(int brandId) {
        List<Integer> brandIds = new ArrayList<>();
        brandIds.add(brandId);
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, map -> onBrandInformationReceived(brandId, map));
        }
    }

    /**
     * Looks up the requested id in the returned map. A missing entry leaves the brand fields
     * unset, but the tag is still removed so loading can complete.
     */
    private void onBrandInformationReceived(int brandId, Map<Integer, BrandInformationBean> brandInformationBeanMap) {
        BrandInformationBean brandInformationBean = brandInformationBeanMap.get(brandId);
        if (brandInformationBean != null) {
            getMyCouponData().setBrandName(brandInformationBean.getTitle());
            getMyCouponData().setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
        }
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        refreshIfLoaded();
    }

    // 讀取詳細分店列表
    private void requestAvailableStores(int couponId) {
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(
                    couponId,
                    this::onStoreSearchResult,
                    this::onStoreSearchFailure
            );
        }
    }

    /**
     * The store count is the number of returned store ids as text; for example, 12 ids give "12",
     * which bindStoreInfoBar shows with the unit suffix.
     */
    private void onStoreSearchResult(SearchCouponAvailableStoreResponse.Results results) {
        getMyCouponData().setAll_brands_avaliable(results.isAll_brands_avaliable());
        getMyCouponData().setUsableStoreAmount(String.valueOf(results.getStore_ids().size()));
        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfLoaded();
    }

    /**
     * Sets the error state so the screen stays unbound, then removes the tag so the progress
     * dialog can close.
     */
    private void onStoreSearchFailure(boolean canRetry, String errorCode, String errorMessage) {
        setErrorStatus(true);
        Utility.showRequestFailureDialog(mContext, canRetry, errorMessage);
        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfLoaded();
    }

    private void refreshIfLoaded() {
        // 當所有請求都返回後執行初始化畫面
        if (pendingRequests.isEmpty()) {
            // If a request ended in error, nothing is bound, but the progress dialog is still
            // dismissed here once the last request returns. The detail's success clears the error
            // status and any failure sets it, so one failed request keeps the screen unbound.
            if (getMyCouponData() != null && !isErrorStatus()) {
                // The three bind methods fill the reusable views before buildContentViews hands
                // them to contentView. adjustTitleLayout runs last, after the brand image and
                // title are set.
                bindCouponInfo();
                bindKeyValueInfo();
                bindStoreInfoBar();
                buildContentViews();
                MyCouponModuleEventHelper.getInstance().openMyCouponDetail(getMyCouponData());
                adjustTitleLayout();
            }
            dismissProgressDialog();
        }
    }

    /**
     * Starts by hiding the separator and transfer button, then shows them again only when the
     * status calls for it. Available and transferable shows both buttons; available alone shows
     * only use. Any other status that is not transferable disables use and labels it by status,
     * and an unknown status keeps the default label. Any other status that is transferable hides
     * use and shows transfer.
     */
    private void bindCouponInfo() {
        setNavTitleText(getMyCouponData().getTitle()); // set navigation bar title
        bottomBar.setVisibility(View.VISIBLE); // 顯示底部按鈕列
        titleView.setText(getMyCouponData().getTitle());
        bottomSeparator.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);

        if (TextUtils.equals(getMyCouponData().getCouponStatus(), "available")) { // 未使用、可使用
            if (isTransferable()) { // 可轉贈、未使用、可使用
                bottomSeparator.setVisibility(View.VISIBLE);
                transferButton.setVisibility(View.VISIBLE);
            }
        } else { // 已使用、不可使用、已失效、未到指定日期
            if (!isTransferable()) {   // 不可轉贈
                useButton.setEnabled(false);
                bottomBar.setEnabled(false);
                switch (getMyCouponData().getCouponStatus()) {
                    case "expired":
                        useButton.setText(ThemeManager.getInstance().getStringId("mycoupondetail_b_expired"));
                        break;
                    case "obsolete":
                        useButton.setText(ThemeManager.getInstance().getStringId("mycoupondetail_b_invalid"));
                        break;
                    case "redeemed":
                        useButton.setText(ThemeManager.getInstance().getStringId("mycoupondetail_b_used"));
                        break;
                    case "notyet":
                        useButton.setText(ThemeManager.getInstance().getStringId("mycoupondetail_b_unopened"));
                        break;
                }
            } else { // 可轉贈
                useButton.setVisibility(View.GONE);
                transferButton.setVisibility(View.VISIBLE);
            }
        }

        // 內嵌的 webView
        if (!TextUtils.isEmpty(getMyCouponData().getCouponContent())) {
            CommonUtils.loadWebContent((Activity) mContext, htmlWebView, getMyCouponData().getCouponContent());
        } else {
            htmlContainer.setVisibility(View.GONE);
        }

        // 大圖、小圖
        ImageHelper.loadImage(mContext, featureImage, getMyCouponData().getCouponImageUrl());

        // The same test as adjustTitleLayout, so the small brand image loads only when its frame
        // will stay visible.
        if (!ThemeManager.getInstance().getAppConfig().isSingleBrand() && getMyCouponData().isSingleBrand()) {
            ImageHelper.loadRoundImage(mContext, brandImage, getMyCouponData().getBrandImageUrl(), true);
        }
    }

    /**
     * Only regular coupons (type 1) get the bar, with two cells: the store cell shows either the
     * all-brands text or the store count plus a unit, and the amount cell shows the amount.
     * Funticket coupons hide the store form.
     */
    private void bindStoreInfoBar() {
        // 分店資訊、金額資訊
        if (getMyCouponData().getCouponType() == 1) {

            InformationElement storeTopTitle = new InformationElement();
            storeTopTitle.setTitle(getString(ThemeManager.getInstance().getStringId("mycoupondetail_infostore")));
            storeTopTitle.setIndicator_visible(true);

            InformationElement storeBottomTitle = new InformationElement();
            if (getMyCouponData().isAll_brands_avaliable()) {
                storeBottomTitle.setTitle(getString(ThemeManager.getInstance().getStringId("mycoupondetail_infostoreallbrands")));
            } else {
                storeBottomTitle.setTitle(getMyCouponData().getUsableStoreAmount());
                storeBottomTitle.setSuffix(getString(ThemeManager.getInstance().getStringId("mycoupondetail_infostoreunit")));
            }

            InformationModel storeInformationModel = new InformationModel();
            storeInformationModel.setTop(storeTopTitle);
            storeInformationModel.setBottom(storeBottomTitle);

            InformationElement amountTopTitle = new InformationElement();
            amountTopTitle.setTitle(getString(ThemeManager.getInstance().getStringId("mycoupondetail_infoamount")));

            InformationElement amountBottomTitle = new InformationElement();
            amountBottomTitle.setTitle(getMyCouponData().getCouponAmount());
            // The unit string is formatted with the coupon total; for example, amount "3" and
            // total 10 show "3" followed by the unit text filled with 10.
            amountBottomTitle.setSuffix(getString(ThemeManager.getInstance().getStringId("mycoupondetail_amountunit"), getMyCouponData().getCouponTotal()));

            InformationModel amountInformationModel = new InformationModel();
            amountInformationModel.setTop(amountTopTitle);
            amountInformationModel.setBottom(amountBottomTitle);

            List<InformationModel> models = new ArrayList<>();
            models.add(storeInformationModel);
            models.add(amountInformationModel);

            // One click listener serves both cells; onStoreItemClick tells them apart by their top
            // title.
            InformationBar informationBar = new InformationBar(mContext)
                    .setItemClickListener(this::onStoreItemClick)
                    .setItemTopTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_detail_content_background_second_text")))
                    .setItemBottomTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_detail_content_background_emphasize_text")))
                    .setItemBottomSuffixColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_detail_content_background_second_text")))
                    .setData(models);
            informationBar.build();

            FormItemAdapter adapter = new FormItemAdapter();
            adapter.addItem(informationBar);
            storeFormView.setAdapter(adapter);
        } else {
            storeFormView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a cell whose top title equals the store label string reacts, so taps on the amount cell
     * do nothing. It logs the event and opens the applicable-store page with the coupon id.
     */
    private void onStoreItemClick(InformationModel informationModel) {
        if (TextUtils.equals(informationModel.getTop().getTitle(mContext), getString(ThemeManager.getInstance().getStringId("mycoupondetail_infostore"))) && getMyCouponData() != null) {
            MyCouponModuleEventHelper.getInstance().myCouponClickAvailableStore(getMyCouponData());
            ARouter.getInstance().build(getString(R.string.route_coupon_applicable_store)).withInt("coupon_applicable_store_coupon_id", getMyCouponData().getCouponId()).navigation(mContext);
        }
    }

    /**
     * Rows are added in this sequence: coupon number when the app config turns it on, usable
     * duration always, brand name for a non-funticket coupon with one brand in an app that is not
     * single-brand, and transferability unless the config hides it.
     */
    private void bindKeyValueInfo() {
        List<KeyValueBean> keyValueBeanList = new ArrayList<>();
        if (ThemeManager.getInstance().getAppConfig().getMyCouponNumber()) {
            KeyValueBean keyValueBeanNumber = new KeyValueBean();
            keyValueBeanNumber.setKey(getString(ThemeManager.getInstance().getStringId("mycoupondetail_couponno")));
            keyValueBeanNumber.setValue(getMyCouponData().getCouponNo());
            keyValueBeanList.add(keyValueBeanNumber);
        }

        KeyValueBean keyValueBeanUsableDuration = new KeyValueBean();
        keyValueBeanUsableDuration.setKey(getString(ThemeManager.getInstance().getStringId("mycoupondetail_usableduration")));
        keyValueBeanUsableDuration.setValue(getMyCouponData().getDuration());
        keyValueBeanList.add(keyValueBeanUsableDuration);

        if (getMyCouponData().getCouponType() != 2) {
            if (!ThemeManager.getInstance().getAppConfig().isSingleBrand() && getMyCouponData().isSingleBrand()) {
                KeyValueBean keyValueBeanBrands = new KeyValueBean();
                keyValueBeanBrands.setKey(getString(ThemeManager.getInstance().getStringId("mycoupondetail_brands")));
                keyValueBeanBrands.setValue(getMyCouponData().getBrandName());
                keyValueBeanList.add(keyValueBeanBrands);
            }
        }

        if (!ThemeManager.getInstance().getAppConfig().getMyCouponTransferHidden()) {
            KeyValueBean keyValueBeanTransfer = new KeyValueBean();
            keyValueBeanTransfer.setKey(getString(ThemeManager.getInstance().getStringId("mycoupondetail_transfer")));
            if (getMyCouponData().isCanTransfer()) {
                keyValueBeanTransfer.setValue(getString(ThemeManager.getInstance().getStringId("mycoupondetail_transferable")));
            } else {
                keyValueBeanTransfer.setValue(getString(ThemeManager.getInstance().getStringId("mycoupondetail_nontransferable")));
            }
            keyValueBeanList.add(keyValueBeanTransfer);
        }

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.key_value_text_size)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(keyValueBeanList).build();

        FormItemAdapter adapter = new FormItemAdapter();
        adapter.addItem(keyValueView);
        keyValueFormView.setAdapter(adapter);
    }


    /*
     * 將動態生成的畫面放入
     */
    private void buildContentViews() {
        List<ContentViewBean> contentViewBeans = new ArrayList<>();
        contentViewBeans.add(new ContentViewBean(headerLayout, 102));
        contentViewBeans.add(new ContentViewBean(storeFormView, 101));
        contentViewBeans.add(new ContentViewBean(htmlContainer, 102));
        contentView.setContentViewList(contentViewBeans);
        contentView.build();
    }

    /**
     * A funticket hides the brand frame. A single-brand coupon in an app that is not single-brand
     * keeps the frame and narrows the title so it does not run under it: with a 1080 px screen, a
     * 200 px offset and a 32 px right margin, the title is 1080 - 200 - 32 = 848 px wide. Every
     * other case hides the frame.
     */
    private void adjustTitleLayout() {
        if (getMyCouponData().getCouponType() == 2) {
            brandMaskLayout.setVisibility(View.GONE);
        } else {
            if (!ThemeManager.getInstance().getAppConfig().isSingleBrand() && getMyCouponData().isSingleBrand()) {
                titleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.title_width_offset) - ((ViewGroup.MarginLayoutParams) brandMaskLayout.getLayoutParams()).rightMargin;
            } else {
                brandMaskLayout.setVisibility(View.GONE);
            }
        }
    }

    // 檢查/輸入核銷碼，繼續執行核銷，fail
    public void showRedeemCheckCodeFailDialog(final String finalCheckCode) {
        // Retype reopens the check-code prompt with the same expected code; close only dismisses,
        // so no redemption takes place.
        Utility.showTwoButtonCommonDialog(
                mContext,
                getString(ThemeManager.getInstance().getStringId("mycoupondetail_a_redeemcheckcodefail_msg")),
                getString(ThemeManager.getInstance().getStringId("mycoupondetail_a_redeemcheckcodefail_retype")),
                view -> onCheckCodeRetype(finalCheckCode, view),
                getString(ThemeManager.getInstance().getStringId("mycoupondetail_a_redeemcheckcodefail_close")));
    }

    // 檢查/輸入核銷碼，繼續執行核銷，retype
    private void onCheckCodeRetype(final String finalCheckCode, View view) {
        showRedeemCheckCodeDialog(finalCheckCode);
    }

    /**
     * Logs the redeem tap first. For a non-funticket coupon, the external metadata
     * coupon_redeem_source chooses the path: "App" goes to the in-app confirmation, while "POS"
     * and any other value open the coupon code page. A funticket opens its stored redeem URL.
     */
    public void onRedeemClick() {
        MyCouponModuleEventHelper.getInstance().myCouponClickRedeem(getMyCouponData());
        if (getMyCouponData().getCouponType() != 2) {
            switch (getMyCouponData().getCouponExternalMetaValue("coupon_redeem_source")) {
                case "App":
                    showRedeemConfirmDialog();
                    break;
                case "POS":
                default:
                    openCouponCodePage();
                    break;
            }

        } else {
            openFunticket(getMyCouponData().getFunticketUrl());
        }
    }

    /**
     * The whole MyCouponData is passed as a JSON string extra, so the code page gets the state as
     * it is at the moment of the tap.
     */
    public void openCouponCodePage() {
        // 進入優惠券代碼頁面
        ARouter.getInstance().build(getString(R.string.route_coupon_code))
                .withString("coupon_code_coupon_info", new Gson().toJson(getMyCouponData()))
                .navigation(mContext);
    }

    /**
     * In-app redemption needs both the brand and store codes from external metadata; without
     * either, only a failure dialog shows. A non-empty check code leads to the code prompt;
     * otherwise an OK/cancel confirmation redeems on OK with the codes read here.
     */
    public void showRedeemConfirmDialog() {
        String checkCode = getMyCouponData().getCouponExternalMetaValue("coupon_redeem_check_code");
        String brandCode = getMyCouponData().getCouponExternalMetaValue("coupon_redeem_brand_code");
        String storeCode = getMyCouponData().getCouponExternalMetaValue("coupon_redeem_store_code");
        if (TextUtils.isEmpty(brandCode) || TextUtils.isEmpty(storeCode)) {
            // 如果品牌代號或是分店代號為空
            Utility.showCommonDialog(mContext, getString(ThemeManager.getInstance().getStringId("mycoupondetail_e_redeemfailure")), null);
        } else {
            if (!TextUtils.isEmpty(checkCode)) {
                // 需輸入核銷碼
                showRedeemCheckCodeDialog(checkCode);
            } else {
                Utility.showTwoButtonCommonDialog(
                        mContext,
                        getString(ThemeManager.getInstance().getStringId("mycoupondetail_a_redeemtitle")),
                        getString(ThemeManager.getInstance().getStringId("mycoupondetail_a_redeemmsg")),
                        false,
                        getString(ThemeManager.getInstance().getStringId("g_ok")),
                        view -> onRedeemConfirmed(brandCode, storeCode, view),
                        getString(ThemeManager.getInstance().getStringId("g_cancel")),
                        null);
            }
        }
    }

    private void onRedeemConfirmed(String brandCode, String storeCode, View view) {
        redeemCoupon(brandCode, storeCode);
    }

    /**
     * The typed text must equal the expected code exactly; TextUtils.equals is case-sensitive, so
     * "ab12" does not match "AB12". A match redeems, and a mismatch shows the fail dialog, which
     * can reopen this prompt. Cancel does nothing.
     */
    public void showRedeemCheckCodeDialog(String checkCode) {
        Utility.showEditTextCommonDialog(mContext,
                getString(ThemeManager.getInstance().getStringId("mycoupondetail_a_redeemcheckcode_title")),
                getString(ThemeManager.getInstance().getStringId("mycoupondetail_a_redeemcheckcode_msg")),
                "", null, InputType.TYPE_CLASS_TEXT,
                getString(R.string.g_ok), getString(R.string.g_cancel),
                new Utility.EditTextCommonDialogClickListener() {
                    @Override
                    public void onPositiveClick(String string) {
                        if (TextUtils.equals(checkCode, string)) {
                            redeemWithExternalCodes();
                        } else {
                            showRedeemCheckCodeFailDialog(checkCode);
                        }
                    }

                    @Override
                    public void onNegativeCLick() {
                    }
                });
    }

    /**
     * Reads the brand and store codes from metadata again rather than taking them as parameters,
     * so it is reached only after a correct check code and checks both codes once more.
     */
    public void redeemWithExternalCodes() {
        String brandCode = getMyCouponData().getCouponExternalMetaValue("coupon_redeem_brand_code");
        String storeCode = getMyCouponData().getCouponExternalMetaValue("coupon_redeem_store_code");
        if ((!TextUtils.isEmpty(brandCode) && !TextUtils.isEmpty(storeCode))) {
            redeemCoupon(brandCode, storeCode);
        } else {
            // 如果品牌代號或是分店代號為空
            Utility.showCommonDialog(mContext, getString(ThemeManager.getInstance().getStringId("mycoupondetail_e_redeemfailure")), null);
        }
    }

    /**
     * Redeems exactly one unit of the coupon by its coupon number, with source "app" and
     * transaction type "normal". This request does not use pendingRequests, so it never causes the
     * screen to rebind.
     */
    private void redeemCoupon(final String brandCode, final String storeCode) {
        showProgressDialog();

        CouponRedeemBody.Params params = new CouponRedeemBody.Params();
        params.setCoupon_no(getMyCouponData().getCouponNo());
        params.setBrand_code(brandCode);
        params.setStore_code(storeCode);
        params.setSource_uuid("app");
        params.setTransaction_type("normal");
        params.setQuantity(1);
        CouponRedeemBody couponRedeemBody = new CouponRedeemBody(params, MemberHelper.getMemberAccessToken(mContext));

        CouponApiClient.getInstance().redeemCoupon(couponRedeemBody, new ApiSubscriber<>(mContext, redeemCallback));
    }

    /**
     * Handles the redemption response only; onRequestDone dismisses the progress dialog opened in
     * redeemCoupon.
     */
    private RequestCallback redeemCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // Shows the server's message and waits for the user to close it before the coupon
            // status is reported.
            Utility.showCommonDialog(mContext, response.getRm(), this::onRedeemDoneClick);
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean canRetry, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, canRetry, errorMessage);
        }

        // Reports the coupon as "invalid" through notifyCouponStatusChanged after redemption
        // succeeds.
        private void onRedeemDoneClick(View view) {
            notifyCouponStatusChanged("invalid");
        }
    };
}
