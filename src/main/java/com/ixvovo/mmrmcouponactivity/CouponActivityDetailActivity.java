/*
 * Shows one coupon activity, picked by an id from the launching intent, and lets the user redeem
 * it. onCreate binds the views, sets up the redeem helper and the themed section layouts, and then
 * requests the activity. The success callback starts brand, coupon, voucher, point and store
 * lookups, and their results fill the shared maps. Each request still in flight is tracked by name
 * in pendingRequests. Every completion path removes its entry and calls tryFinishLoading, which
 * binds all sections only once the list is empty and activityData exists. Redemption goes through
 * a login check, and if the user must log in first, onResume retries the redeem.
 */
package com.ixvovo.mmrmcouponactivity;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import utils.CommonUtils;
import utils.ScreenUtils;

import androidx.core.content.ContextCompat;

import coupon.CouponPopupView;

import formadapter.FormItemAdapter;

import theme.ThemeManager;

import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

import style.ViewStyler;

import android.app.Activity;
import android.os.Build;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailCouponBean;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailVoucherBean;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reached through the router path; the activity id arrives as the int extra read in
 * initRedeemHelper.
 */
@Route(path = "/couponactivity/CouponActivityDetailActivity")
public class CouponActivityDetailActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView headerImage;
    public RelativeLayout topBarLayout;
    public MaskableFrameLayout brandCardLayout;
    public ImageView brandLogoImage;
    public TextView redeemButton;
    public ConstraintLayout toolbarLayout;
    public ContentView contentView;
    public ImageScrollView scrollView;
    public RelativeLayout voucherSectionLayout;
    public TextView activityTitleText;
    public FormView voucherListView;
    public RelativeLayout pointSectionLayout;
    public FormView pointListView;
    public RelativeLayout couponSectionLayout;
    public FormView couponListView;
    public FrameLayout htmlContainer;
    public WebView htmlWebView;
    /**
     * Read from the intent extras in initRedeemHelper and left at 0 when there are no extras. It
     * is sent in the activity request and used to pick the matching entry out of the response.
     */
    public int activityId;
    /**
     * Set when a redeem attempt finds the user logged out, and consumed once by the next onResume.
     */
    public boolean shouldRedeemAfterLogin;
    public CouponActivityRedeemHelper redeemHelper;
    /**
     * Null until the activity response holds an entry with activityId; tryFinishLoading skips
     * binding and redeemActivity does nothing while it is null.
     */
    public CouponActivityData activityData;
    /**
     * Filled by onMyCouponLoaded and onStoreLoaded, keyed by coupon id. Ids missing here still
     * render, through the placeholder beans made in getCouponBean.
     */
    public Map<Integer, CouponActivityDetailCouponBean> couponBeanMap = new HashMap<>();
    /**
     * Filled by onVoucherLoaded, keyed by voucher id; missing ids get placeholders from
     * getVoucherBean.
     */
    public Map<Integer, CouponActivityDetailVoucherBean> voucherBeanMap = new HashMap<>();
    /**
     * Point details keyed by point id, filled by onPointInfoLoaded and handed to the redeem helper
     * in bindPointList.
     */
    public Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    /**
     * Same as pointInfoMap but for the external point conditions, filled by
     * onExternalPointInfoLoaded.
     */
    public Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    /**
     * Brand details keyed by brand id; putAll in onBrandInfoLoaded lets later brand lookups add to
     * or overwrite earlier ones.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Class names of the requests still in flight. The same name can appear more than once, for
     * example once per store lookup, or twice for the point provider's internal and external
     * loads. List.remove drops only one occurrence, so the list empties only after every started
     * request has ended.
     */
    public List<String> pendingRequests = new ArrayList<>();
    /**
     * Header height in pixels, 0 until measureHeaderImageHeight runs. The scroll listener ignores
     * scrolling while it is 0, which also keeps it from dividing by zero.
     */
    public int headerImageHeight;

    /**
     * Handles the activity-information response, which starts every other lookup; its
     * onRequestDone removes the entry that requestActivityInfo added.
     */
    public RequestCallback<CouponActivityInformationResponse> couponActivityCallback =
            new RequestCallback<CouponActivityInformationResponse>() {
                @Override
                public void onRequestSuccess(CouponActivityInformationResponse response) {
                    // The response can hold several activities, and only the one whose id equals
                    // activityId is used. When none matches, the error view is shown and
                    // activityData keeps its old value.
                    Stream.of(response.getData()).filter(couponActivityInformationBean
                            -> couponActivityInformationBean.getCoupon_activity_id() == activityId).findFirst().ifPresentOrElse(
                                    couponActivityInformationBean -> {
                                setErrorStatus(false);
                                // Content and the coupon and voucher id lists are copied in
                                // separately because bindActivityData and bindCouponList read them
                                // from activityData.
                                activityData = new CouponActivityData(activityId, couponActivityInformationBean);
                                activityData.setActivityContent(couponActivityInformationBean.getContent());
                                activityData.setActivityCouponIdList(couponActivityInformationBean.getCoupon_ids());
                                activityData.setActivityVoucherIdList(couponActivityInformationBean.getVoucher_ids());
                                // init list
                                List<Integer> brandIdList = new ArrayList<>();
                                brandIdList.add(couponActivityInformationBean.getBrand_id());
                                requestBrandInfo(brandIdList);
                                loadMyCouponInfo(couponActivityInformationBean.getCoupon_ids());
                                loadVoucherInfo(couponActivityInformationBean.getVoucher_ids());
                                // Point details are fetched only for point-redeemed activities.
                                // Gathering the ids into sets drops duplicates, so a point id
                                // listed in two conditions is requested once.
                                if (TextUtils.equals(couponActivityInformationBean.getRedeem_type(), "point")) {
                                    Set<Integer> pointIdSet = Stream.of(couponActivityInformationBean.getPoint_condition())
                                            .map(PointConditionBean::getPoint_id).collect(Collectors.toSet());
                                    loadPointInfo(pointIdSet);
                                    Set<Integer> externalPointIdSet = Stream.of(couponActivityInformationBean.getExternal_point_condition())
                                            .map(PointConditionBean::getPoint_id).collect(Collectors.toSet());
                                    loadExternalPointInfo(externalPointIdSet);
                                }
                            }, () -> {
                                setErrorStatus(true);
                            });
                }

                @Override
                public void onRequestFailure(boolean canRetry, String errorCode, String errorMessage) {
                    // A failed activity request shows the failure dialog and the error view;
                    // onRequestDone still removes the pending entry afterwards.
                    Utility.showRequestFailureDialog(mContext, canRetry, errorMessage);
                    setErrorStatus(true);
                }

                @Override
                public void onRequestDone(String name) {
                    // Removes the entry named by the subscriber. If the lookups started in
                    // onRequestSuccess are already registered, the list is not empty and binding
                    // waits for them.
                    pendingRequests.remove(name);
                    tryFinishLoading();
                }
            };

    @Override
    public int getContentView() {
        return CouponActivityLayoutResources.activityDetailLayoutRes;
    }

    public void bindViews() {
        redeemButton = findViewById(CouponActivityIdResources.redeemButtonId);
        headerImage = findViewById(CouponActivityIdResources.headerImageId);
        topBarLayout = findViewById(CouponActivityIdResources.topBarLayoutId);
        brandCardLayout = findViewById(CouponActivityIdResources.brandCardLayoutId);
        brandLogoImage = findViewById(CouponActivityIdResources.brandLogoImageId);
        toolbarLayout = findViewById(CouponActivityIdResources.toolbarLayoutId);
        contentView = findViewById(CouponActivityIdResources.contentViewId);
        scrollView = findViewById(CouponActivityIdResources.scrollViewId);
        backButton = findViewById(CouponActivityIdResources.backButtonId);
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // With parallax status-bar padding enabled, the bars are set only on Android 15 (API 35)
        // and later. On older versions neither these calls nor the base setup run.
        if (ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                setStatusBar(null);
                setNavigationBar(false);
            }
        } else {
            super.initStaturBarAndNavigationBar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews uses the views bound just before, and initRedeemHelper reads
        // activityId before requestActivityInfo sends it.
        super.onCreate(savedInstanceState);
        bindViews();
        initRedeemHelper();
        initViews();
        requestActivityInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(CouponActivityPathResources.gaScreenName));
        // Finishes a redeem that was interrupted by a login prompt: a fresh login check runs, and
        // a logged-in result redeems the already-loaded activityData.
        if (shouldRedeemAfterLogin) {
            LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemCouponActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {

                }
            });
            // Cleared right after starting the check, so the resumed redeem is tried only once,
            // whatever the login outcome.
            shouldRedeemAfterLogin = false;
        }
    }

    private void initRedeemHelper() {
        // Bundle.getInt returns 0 for a missing key, so activityId is 0 both without extras and
        // without that key.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            activityId = this.getIntent().getExtras().getInt("coupon_activity_detail_activity_id");
        }
        redeemHelper = new CouponActivityRedeemHelper(this.mContext);
        redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemCouponActivityResponse response) {
                // The redeem data is passed to the result screen as a Gson JSON string extra, not
                // as an object.
                String redeemResultJson = new Gson().toJson(response.getData());
                ARouter.getInstance().build(getString(CouponActivityPathResources.redeemResultPath))
                        .withString("coupon_activity_redeem_result_json", redeemResultJson).navigation(mContext);
            }

            @Override
            public void onRedeemMultipleSuccess(boolean showLogin) {
                // showLogin routes to a login check that targets this activity's path. Otherwise
                // the shared list-refresh flag is raised and this screen closes.
                if (showLogin) {
                    LoginChecker.loginCheck(mContext, getString(CouponActivityPathResources.couponActivityPath));
                } else {
                    CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;
                    finish();
                }
            }
        });
    }

    private void initViews() {
        // The top bar and toolbar start transparent over the header image; the scroll listener
        // below fades the toolbar in.
        setTransparentNavigationAndStatusTextColor(topBarLayout, toolbarLayout);
        setOnErrorViewClickListener(view -> onErrorRetry(view));
        ImagesHelper imagesHelper = ThemeManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headerImage.getLayoutParams();
        // The header's aspect ratio comes from the theme and is applied only when that ratio
        // string is non-empty; otherwise the layout's own ratio stays.
        if (!TextUtils.isEmpty(imagesHelper.getCouponActivityDetail().getSize_ratio().getDimenRatio())) {
            params.dimensionRatio = imagesHelper.getCouponActivityDetail().getSize_ratio().getDimenRatio();
        }
        backButton.setImageResource(ThemeManager.getInstance().getDrawableId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(view -> onBackClicked(view));
        brandLogoImage.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
        ViewStyler.applyStyle(redeemButton);
        redeemButton.setOnClickListener(view -> onRedeemClicked(view));
        // Posted so the height is read after the header has been laid out, when getHeight returns
        // its real value.
        headerImage.post(() -> measureHeaderImageHeight());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the toolbar in across the header's height. For example, with a 600 px
                // header, scrollY 150 gives alpha 0.25 and scrollY 600 gives 1.0. Positions past
                // the header make no update, so the last alpha set stays.
                if (headerImageHeight != 0) {
                    if (scrollY <= headerImageHeight) {
                        float alpha = (float) scrollY / headerImageHeight;
                        toolbarLayout.setAlpha(alpha);
                        // The status bar is tinted only when parallax padding is off: the
                        // navigation-bar colour and the same alpha go to Utility.adjustAlpha.
                        if (!ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
                            int defaultColor = ContextCompat.getColor(mContext,
                                    ThemeManager.getInstance().getColorId("common_navigation_bar_background"));
                            getWindow().setStatusBarColor(Utility.adjustAlpha(defaultColor, alpha));
                        }
                    }
                }
            }
        });
        // The four section layouts are inflated without attaching (attachToRoot false), so they
        // take contentView's layout params but are added only later, in bindContentViews.
        voucherSectionLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(
                CouponActivityLayoutResources.couponHeaderLayout, contentView, false);
        activityTitleText = voucherSectionLayout.findViewById(CouponActivityIdResources.activityTitleId);
        voucherListView = voucherSectionLayout.findViewById(CouponActivityIdResources.voucherListId);
        activityTitleText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_main_text"));
        pointSectionLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(
                CouponActivityLayoutResources.pointSectionLayoutRes, contentView, false);
        pointListView = pointSectionLayout.findViewById(CouponActivityIdResources.pointListId);
        TextView pointTitleText = pointSectionLayout.findViewById(CouponActivityIdResources.pointTitleId);
        pointTitleText.setText(ThemeManager.getInstance().getStringId("couponactivitydetail_usepointtitle"));
        pointTitleText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        couponSectionLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(
                CouponActivityLayoutResources.couponSectionLayoutRes, contentView, false);
        couponListView = couponSectionLayout.findViewById(CouponActivityIdResources.couponListId);
        htmlContainer = (FrameLayout) LayoutInflater.from(this.mContext).inflate(
                CouponActivityLayoutResources.htmlContainerLayout, contentView, false);
        htmlContainer.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));
        htmlWebView = htmlContainer.findViewById(CouponActivityIdResources.htmlWebViewId);
        // A single-brand app hides the brand card. Otherwise the title width is narrowed so it
        // does not run under the card, e.g. 1080 px screen − 48 px title margin − 32 px card
        // margin = 1000 px.
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
            brandCardLayout.setVisibility(View.GONE);
        } else {
            activityTitleText.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) this.mContext)
                    - this.mContext.getResources().getDimensionPixelSize(CouponActivityDimenResources.titleRightMargin)
                    - ((ViewGroup.MarginLayoutParams) brandCardLayout.getLayoutParams()).rightMargin;
        }
        // The feature-image shadow is hidden only for the theme value "hide"; any other value
        // shows it.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    public final void bindActivityData() {
        // Loaded brand info overrides the title and logo URL in activityData; without a map entry
        // the values already in activityData are used.
        BrandInformationBean brandInformationBean = brandInfoMap.get(activityData.getBrandId());
        if (brandInformationBean != null) {
            activityData.setBrandTitle(brandInformationBean.getTitle());
            activityData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
        }
        ImageHelper.loadImage(this.mContext, headerImage, activityData.getActivityImageUrl());
        ImageHelper.loadRoundImage(this.mContext, brandLogoImage, activityData.getBrandImageUrl(), true);
        setNavTitleText(activityData.getActivityTitle());
        activityTitleText.setText(activityData.getActivityTitle());
        // The meta rows come from activityData, and the redeem-duration row is inserted at index 0
        // so it is shown first.
        List<KeyValueBean> keyValueList = activityData.getMeta();
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(getString(ThemeManager.getInstance().getStringId("couponactivity_datetimeformat")));
        String displayStartDatetime = Utility.getDisplayDateFromResponse(this.mContext, activityData.getActivityStartDatetime(), simpleDateFormat);
        String displayEndDatetime = Utility.getDisplayDateFromResponse(this.mContext, activityData.getActivityEndDatetime(), simpleDateFormat);
        KeyValueBean dateKeyValueBean = new KeyValueBean();
        dateKeyValueBean.setKey(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_redeemdurationkey")));
        dateKeyValueBean.setValue(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_redeemdurationvalue"), displayStartDatetime, displayEndDatetime));
        keyValueList.add(0, dateKeyValueBean);
        KeyValueView keyValueView = new KeyValueView(this.mContext)
                .setKeyValueTextSize(CouponActivityDimenResources.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_detail_content_background_second_text")))
                .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(keyValueList)
                .build();
        FormItemAdapter adapter = new FormItemAdapter();
        adapter.addItem(keyValueView);
        voucherListView.setAdapter(adapter);
        // An "opening" activity gets a label by redeem type. Any other status disables the button
        // and labels it by status. Types or statuses not listed keep the layout's default text.
        if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
            switch (activityData.getActivityRedeemType()) {
                case "redeem_code":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_b_redeemcode")));
                    break;
                case "point":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_b_point")));
                    break;
                case "free":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_b_free")));
                    break;
                default:
                    break;
            }
        } else {
            redeemButton.setEnabled(false);
            switch (activityData.getActivityStatus()) {
                case "unopened":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_b_unopened")));
                    break;
                case "closed":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_b_closed")));
                    break;
                default:
                    break;
            }
        }
        // Empty content hides the whole HTML section rather than loading an empty page.
        if (!TextUtils.isEmpty(activityData.getActivityContent())) {
            CommonUtils.loadWebContent(this, htmlWebView, activityData.getActivityContent());
        } else {
            htmlContainer.setVisibility(View.GONE);
        }
    }

    public final void bindPointList() {
        // Only point-redeemed activities show the point section. The maps are handed to the redeem
        // helper first, and internal conditions are listed before external ones in one adapter.
        if (TextUtils.equals(activityData.getActivityRedeemType(), "point")) {
            redeemHelper.setPointInfoMap(pointInfoMap);
            redeemHelper.setExternalPointInfoMap(externalPointInfoMap);
            FormItemAdapter adapter = new FormItemAdapter();
            Stream.of(activityData.getPointCondition()).forEach(
                    pointConditionBean -> addPointView(adapter, pointConditionBean));
            Stream.of(activityData.getExternalPointCondition()).forEach(
                    pointConditionBean -> addExternalPointView(adapter, pointConditionBean));
            pointListView.setAdapter(adapter);
        } else {
            pointSectionLayout.setVisibility(View.GONE);
        }
    }

    public final void bindCouponList() {
        int couponDividerHeight = getResources().getDimensionPixelSize(CouponActivityDimenResources.couponDividerHeight);
        FormItemAdapter adapter = new FormItemAdapter();
        // Coupons come first and vouchers after them in the same list, each in id-list order. The
        // index passed along is not used by the add methods.
        Stream.of(activityData.getActivityCouponIdList()).map(this::getCouponBean)
                .forEachIndexed((i, couponActivityDetailCouponBean) -> addCouponView(adapter, i, couponActivityDetailCouponBean));
        Stream.of(activityData.getActivityVoucherIdList()).map(this::getVoucherBean)
                .forEachIndexed((i, VoucherDetailCouponBean) -> addVoucherView(adapter, i, VoucherDetailCouponBean));
        // A transparent spacer of couponDividerHeight between the tickets.
        GradientDrawable couponDivider = new GradientDrawable();
        couponDivider.setColor(Color.TRANSPARENT);
        couponDivider.setSize(0, couponDividerHeight);
        couponListView.setDividerDrawable(couponDivider);
        couponListView.setShowDividers(2);
        couponListView.setAdapter(adapter);
    }

    private void addCouponView(FormItemAdapter adapter, int index, CouponActivityDetailCouponBean couponBean) {
        // An empty BrandInformationBean stands in when the brand was not loaded, so the ticket is
        // still built.
        BrandInformationBean brandInformationBean = brandInfoMap.get(couponBean.getBrandId());
        if (brandInformationBean == null) {
            brandInformationBean = new BrandInformationBean();
        }
        List<KeyValueBean> keyValueBeanList = new ArrayList<>();
        // "%s%s%s" joins label, colon string and duration with nothing between them: label "A",
        // colon ":" and duration "B" give "A:B". The whole text goes into the key, and no value is
        // set.
        String couponDuration = String.format("%s%s%s", getString(ThemeManager.getInstance().getStringId("couponactivitydetail_redeemcouponduration")),
                getString(ThemeManager.getInstance().getStringId("g_colon")), couponBean.getCouponDuration());
        KeyValueBean durationKeyValueBean = new KeyValueBean();
        durationKeyValueBean.setKey(couponDuration);
        keyValueBeanList.add(durationKeyValueBean);
        // Only type-1 coupons, meaning those not marked as fun tickets in onMyCouponLoaded, get
        // the amount row. When all brands are available, the text takes the total only; otherwise
        // it takes the store count from onStoreLoaded and the total.
        if (couponBean.getCouponType() == 1) {
            KeyValueBean amountKeyValueBean = new KeyValueBean();
            if (couponBean.isAll_brands_avaliable()) {
                amountKeyValueBean.setKey(getString(ThemeManager.getInstance().getStringId("couponactivitydetail_redeemcouponinfoallbrands"), couponBean.getCouponTotal()));
            } else {
                amountKeyValueBean.setKey(getString(
                        ThemeManager.getInstance().getStringId("couponactivitydetail_redeemcouponinfo"), couponBean.getCouponAvailableStore(), couponBean.getCouponTotal()));
            }
            keyValueBeanList.add(amountKeyValueBean);
        }
        TicketView itemView = createCouponTicket(brandInformationBean, couponBean.isSingleBrand(), couponBean.getCouponType())
                .setTitleText(couponBean.getCouponName())
                .setKeyValueData(keyValueBeanList);
        itemView.setItemClickListener(view -> openCouponDetail(couponBean, view));
        // The image loads asynchronously. The callback sets the bitmap on the ticket that was
        // already added, with the left mask.
        ImageHelper.loadImageBitmap(this.mContext, couponBean.getCouponImageUrl(),
                bitmap -> itemView.setImageBitmap(bitmap,
                        ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_left")));
        adapter.addItem(itemView);
    }

    private void addVoucherView(FormItemAdapter adapter, int index, CouponActivityDetailVoucherBean voucherBean) {
        BrandInformationBean brandInformationBean = brandInfoMap.get(voucherBean.getBrandId());
        if (brandInformationBean == null) {
            brandInformationBean = new BrandInformationBean();
        }
        // Voucher tickets are always built with type 0, so the type-2 branch in
        // createVoucherTicket does not apply to them.
        TicketView itemView = createVoucherTicket(brandInformationBean, 0)
                .setTitleText(voucherBean.getVoucherName())
                .setKeyValueData(buildVoucherDescription(voucherBean));
        itemView.setItemClickListener(view -> openVoucherDetail(voucherBean, view));
        ImageHelper.loadImageBitmap(this.mContext, voucherBean.getVoucherImageUrl(),
                bitmap -> itemView.setImageBitmap(bitmap,
                        ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_left")));
        adapter.addItem(itemView);
    }

    private void addPointView(FormItemAdapter adapter, PointConditionBean pointConditionBean) {
        // An unloaded point id falls back to an empty bean, so the row still shows the required
        // amount. The footer text then comes from that empty bean.
        PointInformationResponseBean pointInformationBean = pointInfoMap.get(pointConditionBean.getPoint_id());
        if (pointInformationBean == null) {
            pointInformationBean = new PointInformationResponseBean();
        }
        CouponPopupView couponPopupView = new CouponPopupView(this.mContext)
                .setFooterTextColor(ContextCompat.getColor(this.mContext,
                        ThemeManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                .setTitleTextColor(ContextCompat.getColor(this.mContext,
                        ThemeManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                .setMessageTextColor(ContextCompat.getColor(this.mContext,
                        ThemeManager.getInstance().getColorId("common_detail_content_foreground_emphasize_text")))
                .setFooterText(pointInformationBean.getTitle())
                .setMessageText(pointConditionBean.getAmount());
        // The title shows the provider's point unit; without a provider the title is not set.
        if (this.getPointInfoProvider() != null) {
            couponPopupView.setTitleText(this.getPointInfoProvider().getPointUnit());
        }
        adapter.addItem(couponPopupView);
    }

    private void addExternalPointView(FormItemAdapter adapter, PointConditionBean pointConditionBean) {
        // Same as addPointView, except the point title is looked up in externalPointInfoMap.
        PointInformationResponseBean pointInformationBean = externalPointInfoMap.get(pointConditionBean.getPoint_id());
        if (pointInformationBean == null) {
            pointInformationBean = new PointInformationResponseBean();
        }
        CouponPopupView couponPopupView = new CouponPopupView(this.mContext)
                .setFooterTextColor(ContextCompat.getColor(this.mContext,
                        ThemeManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                .setTitleTextColor(ContextCompat.getColor(this.mContext,
                        ThemeManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                .setMessageTextColor(ContextCompat.getColor(this.mContext,
                        ThemeManager.getInstance().getColorId("common_detail_content_foreground_emphasize_text")))
                .setFooterText(pointInformationBean.getTitle())
                .setMessageText(pointConditionBean.getAmount());
        if (this.getPointInfoProvider() != null) {
            couponPopupView.setTitleText(this.getPointInfoProvider().getPointUnit());
        }
        adapter.addItem(couponPopupView);
    }

    private CouponActivityDetailCouponBean getCouponBean(int couponId) {
        // Falls back to a bean carrying only the id when the coupon's details never arrived, for
        // example after a failed coupon request.
        CouponActivityDetailCouponBean bean = couponBeanMap.get(couponId);
        if (bean == null) {
            bean = new CouponActivityDetailCouponBean(couponId);
        }
        return bean;
    }

    private CouponActivityDetailVoucherBean getVoucherBean(int voucherId) {
        CouponActivityDetailVoucherBean bean = voucherBeanMap.get(voucherId);
        if (bean == null) {
            bean = new CouponActivityDetailVoucherBean(voucherId);
        }
        return bean;
    }

    /**
     * Builds a single-row description whose key holds the label, the colon and the voucher
     * duration joined, as in addCouponView.
     */
    public List<KeyValueBean> buildVoucherDescription(CouponActivityDetailVoucherBean bean) {
        List<KeyValueBean> keyValueBeanList = new ArrayList<>();
        String couponDuration = String.format("%s%s%s", getString(ThemeManager.getInstance().getStringId("couponactivitydetail_redeemcouponduration")),
                getString(ThemeManager.getInstance().getStringId("g_colon")), bean.getVoucherDuration());
        KeyValueBean durationKeyValueBean = new KeyValueBean();
        durationKeyValueBean.setKey(couponDuration);
        keyValueBeanList.add(durationKeyValueBean);
        return keyValueBeanList;
    }

    public final void requestActivityInfo() {
        List<Integer> activityIdList = new ArrayList<>();
        activityIdList.add(activityId);
        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(activityIdList);
        params.setFull_info(true);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);
        // Registers this request under the callback's class name, the same name the subscriber
        // passes to onRequestDone. A retry adds the name again.
        showProgressDialog();
        pendingRequests.add(couponActivityCallback.getClass().getName());
        CouponActivityAPI.getInstance().couponActivityInformation(body,
                new ApiSubscriber<>(this.mContext, couponActivityCallback));
    }

    private void requestBrandInfo(List<Integer> brandIdList) {
        // Without a brand provider nothing is added to pendingRequests, so loading does not wait
        // for brand info.
        if (this.getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(this.getBrandInfoProvider().getClass().getName());
            this.getBrandInfoProvider().getBrandInformation(brandIdList, this::onBrandInfoLoaded);
        }
    }

    public final void loadMyCouponInfo(List<Integer> couponIdList) {
        // Unlike loadVoucherInfo, the coupon request is sent even when the id list is empty.
        if (this.getMyCouponInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(this.getMyCouponInfoProvider().getClass().getName());
            this.getMyCouponInfoProvider().getCouponInformation(
                    couponIdList,
                    true,
                    this::onMyCouponLoaded,
                    this::onMyCouponFailed);
        }
    }

    public final void loadVoucherInfo(List<Integer> voucherIdList) {
        // Voucher info is skipped for an empty id list, which keeps an empty request out of
        // pendingRequests.
        if (this.getVoucherInfoProvider() != null && !voucherIdList.isEmpty()) {
            showProgressDialog();
            pendingRequests.add(this.getVoucherInfoProvider().getClass().getName());
            this.getVoucherInfoProvider().getVoucherInformation(
                    voucherIdList,
                    false,
                    this::onVoucherLoaded,
                    this::onVoucherFailed);
        }
    }

    public final void loadPointInfo(Set<Integer> pointIdList) {
        // Both point loads register the same provider class name, giving two entries, and each of
        // the two result callbacks removes one.
        pendingRequests.add(this.getPointInfoProvider().getClass().getName());
        this.getPointInfoProvider().getPointInformation(pointIdList, this::onPointInfoLoaded);
    }

    public final void loadExternalPointInfo(Set<Integer> pointIdList) {
        pendingRequests.add(this.getPointInfoProvider().getClass().getName());
        this.getPointInfoProvider().getExternalPointInformation(pointIdList, this::onExternalPointInfoLoaded);
    }

    public final void requestStoreInfo(int couponId) {
        // Called once per distinct coupon id from onMyCouponLoaded, so each call adds its own
        // entry, and each result or failure removes one.
        if (this.getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(this.getStoreProvider().getClass().getName());
            this.getStoreProvider().searchCouponAvailableStore(
                    couponId,
                    results -> onStoreLoaded(couponId, results),
                    this::onStoreFailed);
        }
    }

    private void tryFinishLoading() {
        // Binding runs only when nothing is pending. Failed requests also remove their entries, so
        // binding still happens after a failure if activityData was set.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // The four binds fill the section views before bindContentViews adds those sections to
            // contentView.
            if (activityData != null) {
                bindActivityData();
                bindPointList();
                bindCouponList();
                bindContentViews();
            }
        }
    }

    private void bindContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        // Sections are added in display order: activity info, points, tickets, then HTML. Sections
        // hidden with GONE earlier are still added.
        contentViewBeanList.add(new ContentViewBean(voucherSectionLayout, 101));
        contentViewBeanList.add(new ContentViewBean(pointSectionLayout, 102));
        contentViewBeanList.add(new ContentViewBean(couponSectionLayout, 101));
        contentViewBeanList.add(new ContentViewBean(htmlContainer, 102));
        contentView.setContentViewList(contentViewBeanList);
        contentView.build();
    }

    /**
     * Type 2 hides the brand icon and label. Other types show them only when the app is
     * multi-brand and the coupon has exactly one brand; every other case hides them.
     */
    public final TicketView createCouponTicket(BrandInformationBean brandInformationBean, boolean isSingleBrand, int couponType) {
        TicketView ticketView = new TicketView(this.mContext)
                .setLeftLayoutSize(getResources().getDimensionPixelSize(CouponActivityDimenResources.ticketLeftWidth),
                        getResources().getDimensionPixelSize(CouponActivityDimenResources.ticketLeftHeight))
                .setLeftLayoutMask(ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_left"))
                .setContentViewMask(ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_right"));
        ticketView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
        if (couponType == 2) {
            ticketView.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
        } else {
            if (!ThemeManager.getInstance().getConfig().isSingleBrand() && isSingleBrand) {
                ticketView.setIconImageUrl(brandInformationBean.getFeature_image_small().getUrl())
                        .setLabelText(brandInformationBean.getTitle());
            } else {
                ticketView.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
            }
        }
        return ticketView;
    }

    /**
     * In this class it is called only with type 0, so it shows the brand icon and label whenever
     * the app is multi-brand.
     */
    public final TicketView createVoucherTicket(BrandInformationBean brandInformationBean, int couponType) {
        TicketView ticketView = new TicketView(this.mContext)
                .setLeftLayoutSize(getResources().getDimensionPixelSize(CouponActivityDimenResources.ticketLeftWidth),
                        getResources().getDimensionPixelSize(CouponActivityDimenResources.ticketLeftHeight))
                .setLeftLayoutMask(ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_left"))
                .setContentViewMask(ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_right"));
        ticketView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
        if (couponType == 2) {
            ticketView.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
        } else {
            if (!ThemeManager.getInstance().getConfig().isSingleBrand()) {
                ticketView.setIconImageUrl(brandInformationBean.getFeature_image_small().getUrl())
                        .setLabelText(brandInformationBean.getTitle());
            } else {
                ticketView.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
            }
        }
        return ticketView;
    }

    @Override
    public void setErrorStatus(boolean showError) {
        super.setErrorStatus(showError);
        // The error view gets an opaque navigation-coloured status bar and a fully visible
        // toolbar. Otherwise both go back to the transparent state that the scroll fade starts
        // from.
        if (showError) {
            int defaultColor = ContextCompat.getColor(this.mContext,
                    ThemeManager.getInstance().getColorId("common_navigation_bar_background"));
            getWindow().setStatusBarColor(defaultColor);
            toolbarLayout.setAlpha(1);
        } else {
            int defaultColor = ContextCompat.getColor(this.mContext, CouponActivityColorResources.transparentColor);
            getWindow().setStatusBarColor(defaultColor);
            toolbarLayout.setAlpha(0);
        }
    }

    /**
     * Requests the activity again; the maps are not cleared, so later results overwrite entries by
     * key.
     */
    private void onErrorRetry(View v) {
        requestActivityInfo();
    }

    private void onBackClicked(View v) {
        goBack();
    }

    public void goBack() {
        onBackPressed();
    }

    private void onRedeemClicked(View v) {
        redeemActivity();
    }

    private void openCouponDetail(CouponActivityDetailCouponBean bean, View view) {
        ARouter.getInstance().build(getString(CouponActivityPathResources.couponDetailPath))
                .withInt("coupon_detail_coupon_id", bean.getCouponId()).navigation(this.mContext);
    }

    private void openVoucherDetail(CouponActivityDetailVoucherBean bean, View view) {
        VoucherReflectHelper.getInstance().openVoucherDetailPage(mContext, bean.getVoucherId());
    }

    /**
     * Merges the loaded brands and removes one brand-provider entry, since requestBrandInfo may
     * run several times.
     */
    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> map) {
        brandInfoMap.putAll(map);
        pendingRequests.remove(this.getBrandInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    private void onMyCouponLoaded(Map<Integer, CouponInformationBean> map) {
        setErrorStatus(false);
        // Turns each loaded coupon into a display bean keyed by coupon id. The first brand id
        // becomes the ticket brand, and exactly one brand id marks the coupon single-brand.
        Stream.of(map).map((Map.Entry<Integer, CouponInformationBean> entry) -> {
            CouponInformationBean coupon = entry.getValue();
            CouponActivityDetailCouponBean itemBean = new CouponActivityDetailCouponBean(coupon.getCoupon_id());
            if (!coupon.getBrand_ids().isEmpty()) {
                itemBean.setSingleBrand(coupon.getBrand_ids().size() == 1);
                itemBean.setBrandId(coupon.getBrand_ids().get(0));
            }
            itemBean.setCouponName(coupon.getTitle());
            itemBean.setCouponImageUrl(coupon.getFeature_image().getUrl());
            itemBean.setCouponTotal(coupon.getTotal());
            itemBean.setCouponDuration(coupon.getDuration());
            itemBean.setCouponType(coupon.isFunTicket() ? 2 : 1);
            return itemBean;
        }).forEach(this::putCouponBean);
        // New store and brand requests are registered before this provider's own entry is removed
        // below, so the pending list cannot empty early.
        Stream.of(map)
                .map(entry -> entry.getValue().getCoupon_id())
                .distinct()
                .forEach(this::requestStoreInfoFor);
        // Collects the first brand id of every coupon that has any brands, without duplicates. For
        // coupons 11 with brands [3] and 12 with brands [3, 5], this gives [3]; two store requests
        // and one brand request are then pending.
        List<Integer> noBrandIdList = Stream.of(map)
                .filterNot(entry -> entry.getValue().getBrand_ids().isEmpty())
                .map(entry -> entry.getValue().getBrand_ids().get(0))
                .distinct()
                .toList();
        requestBrandInfo(noBrandIdList);
        pendingRequests.remove(this.getMyCouponInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    /**
     * Shows the error view but still releases the entry, so binding can go ahead with placeholder
     * coupon beans.
     */
    private void onMyCouponFailed(boolean canRetry, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(this.mContext, canRetry, errorMessage);
        setErrorStatus(true);
        pendingRequests.remove(this.getMyCouponInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    private void onVoucherLoaded(Map<Integer, VoucherInformationBean> map) {
        setErrorStatus(false);
        // Same mapping as for coupons, minus the single-brand flag and type; the first brand id,
        // if any, becomes the voucher's brand.
        Stream.of(map).map((Map.Entry<Integer, VoucherInformationBean> entry) -> {
            VoucherInformationBean voucher = entry.getValue();
            CouponActivityDetailVoucherBean itemBean = new CouponActivityDetailVoucherBean(voucher.getVoucher_id());
            if (!voucher.getBrand_ids().isEmpty()) {
                itemBean.setBrandId(voucher.getBrand_ids().get(0));
            }
            itemBean.setVoucherName(voucher.getTitle());
            itemBean.setVoucherImageUrl(voucher.getFeature_image().getUrl());
            itemBean.setVoucherTotal(voucher.getTotal());
            itemBean.setVoucherDuration(voucher.getDuration());
            return itemBean;
        }).forEach(this::putVoucherBean);
        // As in onMyCouponLoaded, the brand request is added before this provider's entry is
        // removed.
        List<Integer> noBrandIdList = Stream.of(map)
                .filterNot(entry -> entry.getValue().getBrand_ids().isEmpty())
                .map(entry -> entry.getValue().getBrand_ids().get(0))
                .distinct()
                .toList();
        requestBrandInfo(noBrandIdList);
        pendingRequests.remove(this.getVoucherInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    /**
     * Shows the error view but still releases the entry, so binding can go ahead with placeholder
     * voucher beans.
     */
    private void onVoucherFailed(boolean canRetry, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(this.mContext, canRetry, errorMessage);
        setErrorStatus(true);
        pendingRequests.remove(this.getVoucherInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    private void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> map) {
        pointInfoMap.putAll(map);
        pendingRequests.remove(this.getPointInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    private void onExternalPointInfoLoaded(Map<Integer, PointInformationResponseBean> map) {
        externalPointInfoMap.putAll(map);
        pendingRequests.remove(this.getPointInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    private void onStoreLoaded(int couponId, SearchCouponAvailableStoreResponse.Results data) {
        // Stores the all-brands flag and the store count as text, e.g. 4 store ids give "4". A
        // coupon id with no bean is skipped, but its pending entry is still released.
        CouponActivityDetailCouponBean bean = couponBeanMap.get(couponId);
        if (bean != null) {
            bean.setAll_brands_avaliable(data.isAll_brands_avaliable());
            bean.setCouponAvailableStore(String.valueOf(data.getStore_ids().size()));
        }
        pendingRequests.remove(this.getStoreProvider().getClass().getName());
        tryFinishLoading();
    }

    /**
     * Releases one store-provider entry even on failure, so the other store lookups still count
     * down.
     */
    private void onStoreFailed(boolean canRetry, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(this.mContext, canRetry, errorMessage);
        setErrorStatus(true);
        pendingRequests.remove(this.getStoreProvider().getClass().getName());
        tryFinishLoading();
    }

    private void measureHeaderImageHeight() {
        headerImageHeight = headerImage.getHeight();
    }

    private void putCouponBean(CouponActivityDetailCouponBean bean) {
        this.couponBeanMap.put(bean.getCouponId(), bean);
    }

    private void requestStoreInfoFor(int couponId) {
        this.requestStoreInfo(couponId);
    }

    private void putVoucherBean(CouponActivityDetailVoucherBean bean) {
        this.voucherBeanMap.put(bean.getVoucherId(), bean);
    }

    public void redeemActivity() {
        // Does nothing until the activity has loaded. A logged-out user is sent to login, and the
        // flag makes onResume retry the redeem.
        if (activityData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemCouponActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {
                    shouldRedeemAfterLogin = true;
                    LoginChecker.loginCheck(mContext, "");
                }
            });
        }
    }
}
