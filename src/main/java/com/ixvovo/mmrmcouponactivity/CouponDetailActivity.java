/*
 * Shows the details of one coupon. The coupon id comes from the launching intent. A
 * coupon-information request and an available-store search then run side by side, and each
 * registers a key in pendingRequests. Their callbacks fill the shared CouponDetailData and remove
 * their key, and the coupon result may chain a brand lookup that holds its own key. When the list
 * empties, refreshIfReady builds the header, key-value list, info bar, content sections and brand
 * logo in one pass, unless an error status has been set.
 */
package com.ixvovo.mmrmcouponactivity;

import app.network.RequestCallback;

import utils.CommonUtils;

import utils.ScreenUtils;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.model.local.CouponDetailData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

@Route(path = "/couponactivity/CouponDetailActivity")
public class CouponDetailActivity extends BaseActivity {

    public RelativeLayout headerContainer;
    public ConstraintLayout headerLayout;
    public ImageView backButton;
    public ImageScrollView scrollView;

    public ImageView couponImage;
    /**
     * Height in pixels of the coupon image, measured once after the first layout; while it is 0
     * the scroll listener changes nothing.
     */
    public int scrollRange;

    public MaskableFrameLayout brandMaskLayout;
    public ImageView brandImage;

    public FormView keyValueForm;
    public FormView infoBarForm;

    public ContentView contentView;

    public RelativeLayout titleLayout;
    public FrameLayout htmlContainer;

    public TextView titleView;
    public WebView webView;

    /**
     * Stays 0 when the intent carries no extras, because the read in initData is skipped.
     */
    public int couponId;

    /**
     * Shared by every callback. Each one writes only its own fields, so the object is complete
     * only once pendingRequests is empty.
     */
    public CouponDetailData couponData;

    /**
     * Holds one key per outstanding request, using the class name of the provider or callback as
     * the key. Rendering waits until every key has been removed.
     */
    public List<String> pendingRequests = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initData();
        initViews();

        loadCouponInfo(couponId);
        loadAvailableStores(couponId);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the coupon detail screen name on every resume, not just on the first start.
        setGACurrentScreen(getString(R.string.couponDetailScreenName));
    }

    @Override
    public void setErrorStatus(boolean status) {
        super.setErrorStatus(status);

        if (status) {
            int backgroundColor = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_navigation_bar_background"));
            getWindow().setStatusBarColor(backgroundColor);
            headerLayout.setAlpha(1f);

        } else {
            int defaultColor = ContextCompat.getColor(mContext, R.color.defaultStatusBarColorId);
            getWindow().setStatusBarColor(defaultColor);
            headerLayout.setAlpha(0f);
        }
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // When the theme enables status bar padding, the base setup is skipped entirely. The
        // status bar and navigation bar are reset only on Vanilla Ice Cream or newer; older
        // versions get no bar setup here.
        if(ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                setStatusBar(null);
                setNavigationBar(false);
            }
        }else {
            super.initStaturBarAndNavigationBar();
        }
    }

    public void bindViews() {
        couponImage = findViewById(R.id.ivCouponImage);
        headerContainer = findViewById(R.id.headerContainer);
        backButton = findViewById(R.id.ivBack);
        brandMaskLayout = findViewById(R.id.brandMaskLayout);
        brandImage = findViewById(R.id.ivBrandPortrait);
        headerLayout = findViewById(R.id.headerLayout);
        scrollView = findViewById(R.id.scrollView);
        contentView = findViewById(R.id.contentView);
    }

    private void initData() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id also leaves couponId
            // at 0.
            couponId = getIntent().getExtras().getInt("coupon_detail_coupon_id");
        }

        couponData = new CouponDetailData();
    }

    private void initViews() {

        //init theme
        setTransparentNavigationAndStatusTextColor(headerContainer, headerLayout);

        // Retry reloads only the coupon information, not the store search.
        setOnErrorViewClickListener(this::onErrorRetryClick);

        ImagesHelper imagesHelper = ThemeManager.getInstance().getImagesHelper();

        ConstraintLayout.LayoutParams couponImageParam = (ConstraintLayout.LayoutParams) couponImage.getLayoutParams();
        // The theme's ratio replaces the layout's ratio only when it is non-empty; otherwise the
        // XML value stays.
        if (!TextUtils.isEmpty(imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio())) {
            couponImageParam.dimensionRatio = imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio();
        }

        backButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(this::onBackClick);
        brandImage.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
        couponImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so scrollRange is taken from the first layout
                // pass and is not updated by later relayouts.
                couponImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollRange = couponImage.getHeight();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is the fraction of the image scrolled past. For example, scrollY 150 with
                // scrollRange 600 gives alpha 0.25. Past the image the listener stops updating, so
                // the header keeps its last alpha.
                if (scrollRange != 0 && (scrollY <= scrollRange)) {
                    float alpha = (float) scrollY / scrollRange;
                    headerLayout.setAlpha(alpha);
                    if(!ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        int navigationBackgroundColor = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_navigation_bar_background"));
                        // With padding disabled, the status bar colour fades together with the
                        // header, so both share one opacity.
                        getWindow().setStatusBarColor(Utility.adjustAlpha(navigationBackgroundColor, alpha));
                    }
                }
            }
        });

        // Each section is inflated with contentView as its parent for layout params, but is not
        // attached. setupContentViews adds them later through ContentViewBean.
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_title, contentView, false);
        titleView = titleLayout.findViewById(R.id.tvTitle);
        keyValueForm = titleLayout.findViewById(R.id.keyValueForm);
        titleView.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_main_text"));

        infoBarForm = (FormView) LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_info_bar, contentView, false);

        htmlContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_type_html, contentView, false);
        htmlContainer.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));
        webView = htmlContainer.findViewById(R.id.webView);


        // Both shadow flags follow one theme setting: only the value "hide" turns them off.
        if(TextUtils.equals(ThemeManager.getInstance().getConfig().getFeatureImageShadowSettings(), "hide")){
            setShadowImageVisibility(false, false);
        }else{
            setShadowImageVisibility(true, true);
        }
    }

    private void onErrorRetryClick(View v) {
        loadCouponInfo(couponId);
    }

    private void onBackClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Sections are placed in list order: title with key-value list, then info bar, then HTML
     * content.
     */
    private void setupContentViews() {

        List<ContentViewBean> contentViewBeen = new ArrayList<>();
        contentViewBeen.add(new ContentViewBean(titleLayout, 102));
        contentViewBeen.add(new ContentViewBean(infoBarForm, 101));
        contentViewBeen.add(new ContentViewBean(htmlContainer, 102));

        contentView.setContentViewList(contentViewBeen);
        contentView.build();
    }

    /**
     * Runs after every request finishes, but acts only once all keys are gone. Content is rendered
     * only when no error is set. The progress dialog is dismissed whenever the list drains, even
     * in error state.
     */
    private void refreshIfReady() {
        if (pendingRequests.isEmpty()) {
            if (couponData != null && !isErrorStatus()) {
                // The open event is sent here, so it fires only when the page actually renders.
                CouponActivityModuleEventHelper.getInstance().openCouponDetail(couponData.getOriginalData());
                bindHeader();
                setupKeyValueList();
                setupInfoBar();
                setupContentViews();
                // Runs after the sections are added, because it sizes titleView on its next
                // layout.
                setupRedeemResult();
            }
            dismissProgressDialog();
        }
    }

    /**
     * Handles the coupon-information response and may chain a brand request before the page can
     * render.
     */
    public RequestCallback<CouponInformationResponse> couponInfoCallback = new RequestCallback<CouponInformationResponse>() {
        @Override
        public void onRequestSuccess(CouponInformationResponse response) {
            setErrorStatus(false);
            // An empty response skips both the binding and the error branch, so the current error
            // status stays as it is.
            if (!response.isEmpty()) {
                // Picks the first entry whose coupon_id equals couponId. For example, a request
                // for 42 whose response holds ids 7 and 42 binds 42. With no match, the error
                // status is set.
                Stream.of(response.getData())
                        .filter(bean -> isCouponMatch(bean))
                        .findFirst()
                        .ifPresentOrElse(bean -> bindCouponInformation(bean), () -> onCouponsEmpty());
            }
        }

        private boolean isCouponMatch(CouponInformationBean bean) {
            return bean.getCoupon_id() == couponId;
        }

        private void onCouponsEmpty() {
            setErrorStatus(true);
        }

        private void bindCouponInformation(CouponInformationBean couponInformationBean) {
            // Only the first brand id is looked up. The brand key is added before the lookup
            // starts, so refreshIfReady cannot render until onBrandInformationLoaded removes it.
            if (!couponInformationBean.getBrand_ids().isEmpty()) {
                int brandId = couponInformationBean.getBrand_ids().get(0);
                List<Integer> brandIdList = new ArrayList<>();
                brandIdList.add(brandId);

                if (getBrandInfoProvider() != null) {
                    pendingRequests.add(getBrandInfoProvider().getClass().getName());
                    getBrandInfoProvider().getBrandInformation(brandIdList, brandMap -> onBrandInformationLoaded(brandId, brandMap));
                }
            }
            // The coupon counts as single-brand only when it lists exactly one brand id; zero ids
            // gives false.
            couponData.setSingleBrand(couponInformationBean.getBrand_ids().size() == 1);
            couponData.setDuration(couponInformationBean.getDuration());
            couponData.setCanTransfer(couponInformationBean.isCan_transfer());
            couponData.setCouponTotal(couponInformationBean.getTotal());
            couponData.setTitle(couponInformationBean.getTitle());
            couponData.setCouponContent(couponInformationBean.getContent());
            couponData.setCouponImageUrl(couponInformationBean.getFeature_image().getUrl());
            couponData.setMeta(couponInformationBean.getMeta());
            couponData.setOriginalData(couponInformationBean);
        }

        private void onBrandInformationLoaded(int brandId, Map<Integer, BrandInformationBean> brandMap) {
            // A brand missing from the map is replaced by an empty BrandInformationBean, so its
            // title and small image are read from a default instance.
            BrandInformationBean brand = brandMap.get(brandId);
            if (brand == null) {
                brand = new BrandInformationBean();
            }
            couponData.setBrandName(brand.getTitle());
            couponData.setBrandImageUrl(brand.getFeature_image_small().getUrl());

            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            refreshIfReady();
        }

        @Override
        public void onRequestFailure(boolean showRetry, String requestPath, String message) {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, showRetry, message);
        }

        @Override
        public void onRequestDone(String requestPath) {
            // Removes the entry named by requestPath, then checks again whether rendering can
            // start.
            pendingRequests.remove(requestPath);
            refreshIfReady();
        }
    };

    /**
     * The single id is wrapped in a list because the provider takes a list of ids. Without a
     * provider, nothing is queued and no dialog is shown.
     */
    public final void loadCouponInfo(int couponId) {
        List<Integer> couponIdList = new ArrayList<>();
        couponIdList.add(couponId);

        if (getMyCouponInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(couponInfoCallback.getClass().getName());
            // The callback's class name serves as the pending key for this request.
            getMyCouponInfoProvider().getCouponInformationWithoutDataCache(couponIdList, true, couponInfoCallback);
        }
    }

    public final void loadAvailableStores(int couponId) {
        // The store search is queued only when a store provider exists. Its success and failure
        // handlers are both required to remove the store key.
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, this::onStoreSearchSuccess, this::onStoreSearchFailure);
        }
    }

    public final void onStoreSearchSuccess(SearchCouponAvailableStoreResponse.Results variousStoresCouponResults) {
        // Clears the error only when coupon data is already bound; otherwise the current status is
        // left unchanged.
        if (couponData.getOriginalData() != null) {
            setErrorStatus(false);
        }
        couponData.setAll_brands_avaliable(variousStoresCouponResults.isAll_brands_avaliable());
        // The usable store count is the number of store ids, kept as text. For example, 3 ids
        // gives "3".
        couponData.setUsableStoreAmount(String.valueOf((variousStoresCouponResults.getStore_ids().size())));
        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfReady();
    }

    public final void onStoreSearchFailure(boolean showRetry, String requestPath, String message) {
        // Sets the error before the key is removed, so the refresh that follows skips rendering
        // and only dismisses the dialog.
        setErrorStatus(true);
        Utility.showRequestFailureDialog(mContext, showRetry, message);
        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfReady();
    }

    /**
     * Decides whether the single-brand logo stays visible. Fun tickets, single-brand themes, and
     * coupons with zero or several brands all hide it.
     */
    public final void setupRedeemResult() {

        if (couponData.getOriginalData().isFunTicket()) {
            //隱藏頁面右下角單一品牌的商標
            brandMaskLayout.setVisibility(View.GONE);
        } else if (ThemeManager.getInstance().getConfig().isSingleBrand() || !couponData.isSingleBrand()) {
            //多品牌或無品牌選擇（全品牌） => 隱藏品牌商標
            brandMaskLayout.setVisibility(View.GONE);
        } else {
            //單一品牌
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int marginSize = mContext.getResources().getDimensionPixelSize(R.dimen.horizontalMarginDimenId);
                    // Sets the title width to the screen width minus the margin and both paddings.
                    // For example, 1080 − 48 − 16 − 16 gives 1000 px.
                    titleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) - marginSize - titleView.getPaddingLeft() - titleView.getPaddingRight();
                }
            });
        }
    }

    public final void bindHeader() {

        // The same coupon title is used for the navigation bar and the in-page title.
        setNavTitleText(couponData.getTitle());
        titleView.setText(couponData.getTitle());
        // With empty content the web view is hidden, so the HTML section collapses.
        if (!TextUtils.isEmpty(couponData.getCouponContent())) {
            CommonUtils.loadWebContent(this, webView, couponData.getCouponContent());
        } else {
            webView.setVisibility(View.GONE);
        }
        ImageHelper.loadImage(mContext, couponImage, couponData.getCouponImageUrl());
        ImageHelper.loadRoundImage(mContext, brandImage, couponData.getBrandImageUrl(), true);
    }

    public final void setupInfoBar() {

        // Fun tickets show no info bar. All other coupons get two cells: available stores and
        // total amount.
        if (couponData.getOriginalData().isFunTicket()) {

            infoBarForm.setVisibility(View.GONE);

        } else {

            InformationElement informationElementTop_part_1 = new InformationElement();
            informationElementTop_part_1.setTitle(getString(ThemeManager.getInstance().getStringResId("coupondetail_infostore")));
            // Only the store cell shows an indicator, which matches the fact that only that cell
            // responds in onStoreItemClick.
            informationElementTop_part_1.setIndicator_visible(true);

            InformationElement informationElementBottom_part_1 = new InformationElement();

            // When every brand is available, a label replaces the store count and no unit suffix
            // is added.
            if (couponData.isAll_brands_avaliable()) {
                informationElementBottom_part_1.setTitle(getString(ThemeManager.getInstance().getStringResId("coupondetail_infostoreallbrands")));
            } else {
                informationElementBottom_part_1.setTitle(couponData.getUsableStoreAmount());
                informationElementBottom_part_1.setSuffix(getString(ThemeManager.getInstance().getStringResId("coupondetail_infostoreunit")));
            }

            InformationModel information_elements_1 = new InformationModel();
            information_elements_1.setTop(informationElementTop_part_1);
            information_elements_1.setBottom(informationElementBottom_part_1);

            InformationElement informationElementTop_part_2 = new InformationElement();
            informationElementTop_part_2.setTitle(getString(ThemeManager.getInstance().getStringResId("coupondetail_infoamount")));

            InformationElement informationElementBottom_part_2 = new InformationElement();
            informationElementBottom_part_2.setTitle(couponData.getCouponTotal());
            informationElementBottom_part_2.setSuffix(getString(ThemeManager.getInstance().getStringResId("coupondetail_amountunit")));

            InformationModel information_elements_2 = new InformationModel();
            information_elements_2.setTop(informationElementTop_part_2);
            information_elements_2.setBottom(informationElementBottom_part_2);

            List<InformationModel> bar_data = new ArrayList<>();
            bar_data.add(information_elements_1);
            bar_data.add(information_elements_2);

            // The bar's click listener receives the InformationModel of the tapped cell, and
            // onStoreItemClick identifies that cell by its top title.
            InformationBar informationBar = new InformationBar(mContext)
                    .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_background")))
                    .setItemClickListener(this::onStoreItemClick)
                    .setItemTopTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                    .setItemBottomTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_emphasize_text")))
                    .setItemBottomSuffixColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                    .setData(bar_data);
            informationBar.build();
            FormItemAdapter formItemAdapter = new FormItemAdapter();
            formItemAdapter.addItem(informationBar);
            infoBarForm.setAdapter(formItemAdapter);
        }
    }

    public final void onStoreItemClick(InformationModel bean) {

        String storeTitleRes = bean.getTop().getTitle(mContext);
        // Compares the tapped cell's top title with the store label, so tapping the amount cell
        // does nothing.
        if (TextUtils.equals(storeTitleRes, getString(ThemeManager.getInstance().getStringResId("coupondetail_infostore")))) {
            CouponActivityModuleEventHelper
                    .getInstance()
                    .couponClickAvailableStore(couponData.getOriginalData());
            // Opens the applicable-store screen, passing the same coupon id this page loaded.
            ARouter.getInstance()
                    .build(getString(R.string.couponApplicableStorePath))
                    .withInt("coupon_applicable_store_coupon_id", couponId)
                    .navigation(mContext);
        }
    }

    /**
     * The rows appear in this order: duration, brand, transferability, then the coupon's meta
     * entries.
     */
    public final void setupKeyValueList() {

        List<KeyValueBean> allKeyValueBeen = new ArrayList<>();

        //duration, brands, transfer, meta
        KeyValueBean keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(ThemeManager.getInstance().getStringResId("coupondetail_duration")));
        keyValueBean.setValue(couponData.getDuration());
        allKeyValueBeen.add(keyValueBean);

        // The brand row is shown only for non-fun-ticket coupons with exactly one brand, and only
        // when the theme itself is not single-brand.
        if (!couponData.getOriginalData().isFunTicket() && !ThemeManager.getInstance().getConfig().isSingleBrand() && couponData.isSingleBrand()) {
            keyValueBean = new KeyValueBean();
            keyValueBean.setKey(getString(ThemeManager.getInstance().getStringResId("coupondetail_brands")));
            keyValueBean.setValue(couponData.getBrandName());
            allKeyValueBeen.add(keyValueBean);
        }

        // The transfer row appears unless the theme hides it, and shows a transferable or
        // non-transferable label.
        if (!ThemeManager.getInstance().getConfig().getMyCouponTransferHidden()) {
            keyValueBean = new KeyValueBean();
            keyValueBean.setKey(getString(ThemeManager.getInstance().getStringResId("coupondetail_transfer")));
            if (couponData.isCanTransfer()) {
                keyValueBean.setValue(getString(ThemeManager.getInstance().getStringResId("coupondetail_transferable")));
            } else {
                keyValueBean.setValue(getString(ThemeManager.getInstance().getStringResId("coupondetail_nontransferable")));
            }
            allKeyValueBeen.add(keyValueBean);
        }
        // Meta entries from the response are appended unchanged after the built-in rows.
        allKeyValueBeen.addAll(couponData.getMeta());

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
                .setSeparator(ThemeManager.getInstance().getStringResId("g_colon"))
                .addKeyValueDataList(allKeyValueBeen)
                .build();

        FormItemAdapter formItemAdapter = new FormItemAdapter();
        formItemAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(formItemAdapter);
    }
}
