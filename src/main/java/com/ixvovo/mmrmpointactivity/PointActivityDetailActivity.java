/*
 * Shows one point activity, chosen by an id taken from the launching intent, as a hero image with
 * a fading top bar, a title and metadata block, a list of obtainable points, optional HTML content
 * and a redeem button. onCreate binds the views, reads the id, builds the three content sections
 * and starts the activity request. That response triggers brand and point lookups, and each
 * request is tracked by name in pendingRequests. bindIfReady fills and attaches the sections only
 * once that list is empty and activity data exists. Redeeming goes through a login check, and a
 * login redirect is resumed in onResume.
 */
package com.ixvovo.mmrmpointactivity;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import utils.CommonUtils;
import utils.ScreenUtils;

import app.formitem2.DividerField;
import formadapter.FormItemAdapter;

import android.app.Activity;
import android.os.Build;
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
import com.ixvovo.mmrmbase.formitem.PointView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityDetailPointBean;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

import theme.ThemeManager;
import style.ViewStyler;

/**
 * Displays point activity details including an image header, activity metadata, obtain points,
 * optional HTML content, and the redeem action.
 */
@Route(path = "/pointactivity/PointActivityDetailActivity")
public class PointActivityDetailActivity extends BaseActivity {

    //region Variables
    public int pointActivityId;
    /**
     * Height in pixels of the hero image, captured after layout; it stays 0 until then, and the
     * scroll listener ignores scrolling while it is 0.
     */
    public int imageHeight;
    /**
     * Point metadata keyed by point id, merged in with putAll as the point provider answers; ids
     * it lacks fall back to an empty bean when the rows are built.
     */
    public Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    /**
     * Brand metadata keyed by brand id, merged in as the brand provider answers and read once at
     * bind time.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Names of requests still in flight, each added before its call starts and removed in its
     * completion path; binding waits until the list is empty. Names can repeat, and each remove
     * takes out one occurrence.
     */
    public List<String> pendingRequests = new ArrayList<>();
    /**
     * Set when a redeem attempt found the user logged out and sent them to login, so onResume can
     * retry the redeem when they come back.
     */
    public boolean pendingLoginRedirect;

    /**
     * Set only when the matching activity arrives, and null before that; binding and redeeming
     * both do nothing while it is null.
     */
    public PointActivityData activityData;
    public PointActivityRedeemHelper redeemHelper;
    //endregion

    //region Views
    public TextView redeemButton;
    public ImageView activityImage;
    public RelativeLayout titleBarLayout;
    public MaskableFrameLayout brandLayout;
    public ImageView brandImage;
    public ConstraintLayout topBarLayout;
    public ContentView contentView;
    public ImageScrollView imageScrollView;
    public ImageView backButton;

    public RelativeLayout infoLayout;
    public TextView titleText;
    public FormView metaFormView;

    public RelativeLayout pointsLayout;
    public FormView pointsFormView;

    public FrameLayout htmlContainer;
    public WebView webView;
    //endregion

    //region Override Methods
    @Override
    public int getContentView() {
        // The layout supplies the hero image, the bars, the brand badge, the content container and
        // the redeem button that bindViews looks up.
        return LayoutRes.activityDetailLayout;
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // with status bar padding on the parallax image, the bars are only set up on API 35+
        if (ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
            // With padding enabled on API levels below 35, nothing is set up here and the
            // superclass setup is skipped too.
            if (Build.VERSION.SDK_INT >= 35) {
                setStatusBar(null);
                setNavigationBar(false);
            }
        } else {
            super.initStaturBarAndNavigationBar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        initRedeemHelper();
        setupViews();

        requestActivityInformation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redeem is retried only if this activity itself sent the user to login and they are now
        // logged in; the flag is cleared on every resume, so a cancelled login does not redeem on
        // a later resume.
        if (LoginChecker.isLogin(mContext) && pendingLoginRedirect) {
            onRedeemRequested();
        }
        pendingLoginRedirect = false;
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);

        if (isError) {
            // In the error state no image is shown to fade over, so the status bar takes the
            // opaque navigation color and the top bar is fully visible.
            int navUnderlayColor = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_navigation_bar_background"));
            getWindow().setStatusBarColor(navUnderlayColor);

            topBarLayout.setAlpha(1);

        } else {
            // reset to original
            int statusBarColor = ContextCompat.getColor(mContext, ColorRes.statusBarBackground);
            getWindow().setStatusBarColor(statusBarColor);

            // In the normal state the top bar starts hidden, and the scroll listener fades it in
            // as the image scrolls away.
            topBarLayout.setAlpha(0);
        }
    }
    //endregion

    //region Bind Data Methods
    /**
     * Caches the rendered hero image height once layout is measured.
     */
    private void storeImageHeight() {
        // Runs from a post on the image view, so getHeight reads the measured size rather than the
        // 0 it returns before layout.
        imageHeight = activityImage.getHeight();
    }

    /**
     * Binds the main activity information header and metadata rows.
     */
    public final void bindActivityDetails() {
        // Brand fields are taken from the brand map when the provider returned this brand;
        // otherwise the values already held in activityData are used.
        BrandInformationBean brandInfo = brandInfoMap.get(activityData.getBrandId());
        if (null != brandInfo) {
            activityData.setBrandTitle(brandInfo.getTitle());
            activityData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
        }

        ImageHelper.loadImage(mContext, activityImage, activityData.getActivityImageUrl());
        ImageHelper.loadRoundImage(mContext, brandImage, activityData.getBrandImageUrl(), true);

        setNavTitleText(activityData.getActivityTitle());
        titleText.setText(activityData.getActivityTitle());

        //region Meta Information
        List<KeyValueBean> keyValueBeanList = activityData.getMeta();
        // One formatter is shared by the start and end dates so both use the themed pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringResId("pointactivity_datetimeformat")));

        String redeemStartDate = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityStartDatetime(), simpleDateFormat);
        String redeemEndDate = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityEndDatetime(), simpleDateFormat);

        KeyValueBean redeemDate = new KeyValueBean();
        redeemDate.setKey(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_redeemdurationkey")));
        redeemDate.setValue(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_redeemdurationvalue"), redeemStartDate, redeemEndDate));

        // The redeem period row is inserted at index 0 of the list returned by getMeta, so it
        // appears above the other metadata rows.
        keyValueBeanList.add(0, redeemDate);

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(DimenRes.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
                .setSeparator(ThemeManager.getInstance().getStringResId("g_colon"))
                .addKeyValueDataList(keyValueBeanList)
                .build();

        FormItemAdapter activityMetaFormItemAdapter = new FormItemAdapter();
        activityMetaFormItemAdapter.addItem(keyValueView);

        metaFormView.setAdapter(activityMetaFormItemAdapter);
        //endregion

        //region Redeem Button Information
        if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {

            // Only an open activity keeps the button enabled, and its label depends on the redeem
            // type; a type other than "free" or "redeem_code" leaves the label from the layout.
            switch (activityData.getActivityRedeemType()) {
                case "free":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_b_free")));
                    break;
                case "redeem_code":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_b_redeemcode")));
                    break;
            }

        } else {
            // Any status other than "opening" disables the button; "unopened" and "closed" get
            // their own labels, and other statuses keep the existing text.
            redeemButton.setEnabled(false);

            switch (activityData.getActivityStatus()) {
                case "unopened":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_b_unopened")));
                    break;
                case "closed":
                    redeemButton.setText(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_b_closed")));
                    break;
            }
        }
        //endregion

        //region Html Content
        if (!TextUtils.isEmpty(activityData.getActivityContent())) {
            // Non-empty HTML is loaded into the WebView; empty or null content hides the whole
            // HTML section so it takes no space.
            CommonUtils.loadWebContent((Activity) mContext, webView, activityData.getActivityContent());
        } else {
            htmlContainer.setVisibility(View.GONE);
        }
        //endregion
    }

    /**
     * Binds the point rows including images, amounts, and duration descriptions.
     */
    public final void bindPointList() {
        // The side and vertical padding read the same dimension, so each point row is padded
        // equally on all four sides.
        int sectionSpacerHeight = getResources().getDimensionPixelSize(DimenRes.sectionSpacing);
        int sideSpacer = getResources().getDimensionPixelSize(DimenRes.pointItemPadding);
        int verticalSpacer = getResources().getDimensionPixelSize(DimenRes.pointItemPadding);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_durationdatetimeformat")));
        FormItemAdapter pointsFormItemAdapter = new FormItemAdapter();
        // Each obtain-point entry is turned into a display bean and then a view, and its index is
        // passed along so the last row can skip the trailing divider.
        Stream.of(activityData.getActivityObtainPointList())
                .map(obtainPoint -> buildPointDetailBean(simpleDateFormat, obtainPoint))
                .forEachIndexed((index, pointDetailBean) -> addPointView(sideSpacer, verticalSpacer, pointsFormItemAdapter, sectionSpacerHeight, index, pointDetailBean));

        pointsFormView.setAdapter(pointsFormItemAdapter);
    }

    public final PointActivityDetailPointBean buildPointDetailBean(SimpleDateFormat simpleDateFormat, ObtainPointBean obtainPointBean) {
        // A point id missing from the map, for example when the provider returned nothing for it,
        // falls back to a new empty bean, so the row is still built from that bean's default
        // values.
        PointInformationResponseBean pointInfo2 = pointInfoMap.get(obtainPointBean.getPoint_id());
        if (pointInfo2 == null) pointInfo2 = new PointInformationResponseBean();

        PointActivityDetailPointBean pointBean = new PointActivityDetailPointBean(obtainPointBean.getPoint_id());
        pointBean.setPointAmount(obtainPointBean.getAmount());
        pointBean.setPointName(pointInfo2.getTitle());
        pointBean.setPointImageUrl(pointInfo2.getFeature_image().getUrl());
        // The end of the point's circulation period, formatted with the duration pattern, becomes
        // the row's duration text.
        pointBean.setPointEndDate(Utility.getDisplayDateFromResponse(mContext, pointInfo2.getPoint_circulate_end_datetime(), simpleDateFormat));
        pointBean.setHide_duration(pointInfo2.isHide_duration());

        return pointBean;
    }

    public final void addPointView(int sideSpacer, int verticalSpacer, FormItemAdapter pointsFormItemAdapter, int sectionSpacerHeight, int index, PointActivityDetailPointBean pointDetailBean) {
        PointView pointView = new PointView(mContext);
        pointView.setBackgroundDrawable(ThemeManager.getInstance().getItemBackground());
        pointView.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")));
        pointView.setPointUnitTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")));
        pointView.setDescriptionTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")));
        pointView.setPointTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_emphasize_text")));
        pointView.setPadding(sideSpacer, verticalSpacer, sideSpacer, verticalSpacer);
        pointView.setTitleText(pointDetailBean.getPointName());
        pointView.setPointText(pointDetailBean.getPointAmount());
        // This emphasize color is applied after the earlier point text color, so it is the one
        // that stays on the view.
        pointView.setPointTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("foreground_text_emphasize")));
        pointView.setDescriptionText(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_duration"), pointDetailBean.getCouponDuration()));

        // The unit label is added only when a point info provider exists; without one the row
        // shows the amount without a unit.
        if (getPointInfoProvider() != null) {
            pointView.setPointUnitText(getPointInfoProvider().getPointUnit());
        }
        if (!ThemeManager.getInstance().getConfig().getPointActivityPointViewImageHidden()) {
            pointView.setPointImageUrl(pointDetailBean.getPointImageUrl());
        }

        //region 通路只有一般點數的情況
        if (pointDetailBean.isHide_duration()) {
            pointView.setDescriptionText(getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_normalpoint")));
        }
        //endregion

        pointsFormItemAdapter.addItem(pointView);
        // Dividers go only between rows; with three points the adapter holds row, divider, row,
        // divider, row.
        if (index != activityData.getActivityObtainPointList().size() - 1) {
            pointsFormItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(sectionSpacerHeight));
        }
    }

    /**
     * Binds constructed sections into the content layout container.
     */
    private void setupContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        // Sections are added to the container in this order: title and metadata, then points, then
        // HTML.
        contentViewBeanList.add(new ContentViewBean(infoLayout, 102));
        contentViewBeanList.add(new ContentViewBean(pointsLayout, 101));
        contentViewBeanList.add(new ContentViewBean(htmlContainer, 102));

        contentView.setContentViewList(contentViewBeanList);
        // Called from bindIfReady after the sections are filled, so the container is built from
        // views that already hold their data.
        contentView.build();
    }
    //endregion

    //region Init Methods
    /**
     * Binds xml-defined views used across the activity.
     */
    public void bindViews() {
        // All of these live in the activity layout; the section views are inflated separately in
        // setupViews.
        redeemButton = findViewById(IdRes.redeemButtonId);
        activityImage = findViewById(IdRes.activityImageId);
        titleBarLayout = findViewById(IdRes.titleBarLayoutId);
        brandLayout = findViewById(IdRes.brandLayoutId);
        brandImage = findViewById(IdRes.brandImageId);
        topBarLayout = findViewById(IdRes.topBarLayoutId);
        contentView = findViewById(IdRes.contentViewId);
        imageScrollView = findViewById(IdRes.imageScrollViewId);
        backButton = findViewById(IdRes.backButtonId);
    }

    /**
     * Prepares the redeem helper and listens for redeem lifecycle callbacks.
     */
    private void initRedeemHelper() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without intent extras the id stays 0, and the request is sent for id 0.
            pointActivityId = getIntent().getExtras().getInt("point_activity_detail_activity_id");
        }

        // The helper is created before any data arrives, but it is only asked to redeem once
        // activityData exists.
        redeemHelper = new PointActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse response) {
                // The redeem result data is serialized to JSON and passed as a string extra to the
                // result screen reached through the router path.
                String data = new Gson().toJson(response.getData());
                ARouter.getInstance()
                        .build(getString(StringRes.redeemResultPath))
                        .withString("point_activity_redeem_result_json", data)
                        .navigation(mContext);
            }
        });
    }

    /**
     * Applies theme-dependent styling, click listeners, and scroll behavior.
     */
    private void setupViews() {
        // setup navigation bar
        setTransparentNavigationAndStatusTextColor(titleBarLayout, topBarLayout);
        // Tapping the error view repeats the whole request chain from the activity request.
        setOnErrorViewClickListener(view -> onErrorViewClick(view));

        ImagesHelper imgHelper = ThemeManager.getInstance().getImagesHelper();

        // setup activity image
        ConstraintLayout.LayoutParams imgLayoutParam = (ConstraintLayout.LayoutParams) activityImage.getLayoutParams();
        // The theme's aspect ratio is applied only when non-empty; otherwise the layout's own
        // sizing for the image stays.
        if (!TextUtils.isEmpty(imgHelper.getPointActivityDetail().getSize_ratio().getDimenRatio())) {
            imgLayoutParam.dimensionRatio = imgHelper.getPointActivityDetail().getSize_ratio().getDimenRatio();
        }

        // setup brand image
        brandImage.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));

        // setup redeem button
        ViewStyler.apply(redeemButton);
        // Clicks go through onRedeemRequested, the same entry point onResume uses after a login
        // redirect.
        redeemButton.setOnClickListener(view -> onRedeemButtonClick(view));

        // setup back button
        backButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(view -> onBackButtonClick(view));

        // store image height
        activityImage.post(this::storeImageHeight);

        // Fades the top bar in as the hero image scrolls out of view.
        imageScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The zero check prevents dividing by zero before the height is known; past the
                // image height the alpha keeps whatever value was last set.
                if ((imageHeight != 0) && (scrollY <= imageHeight)) {
                    // Alpha is the share of the image scrolled past; with a 600 pixel image and
                    // scrollY 150 it is 150 / 600 = 0.25, reaching 1 when scrollY equals the
                    // height.
                    float toolbarAlpha = (float) scrollY / (float) imageHeight;
                    topBarLayout.setAlpha(toolbarAlpha);

                    // The status bar color is faded along with the top bar only when status bar
                    // padding is off; with padding on it is left unchanged.
                    if (!ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        int navUnderlayColor = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_navigation_bar_background"));
                        // The navigation bar color gets the same alpha as the top bar, so both
                        // become opaque together.
                        getWindow().setStatusBarColor(Utility.adjustAlpha(navUnderlayColor, toolbarAlpha));
                    }
                }
            }
        });

        //region Meta View
        infoLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.metaLayout, contentView, false);
        titleText = infoLayout.findViewById(IdRes.titleTextId);
        metaFormView = infoLayout.findViewById(IdRes.metaFormId);
        titleText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        //endregion

        //region Points View
        pointsLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.pointsLayout, contentView, false);
        pointsFormView = pointsLayout.findViewById(IdRes.pointsFormId);
        TextView pointsTitleText = pointsLayout.findViewById(IdRes.pointsTitleId);
        // Like the metadata block, this section is inflated unattached and filled only when
        // bindPointList runs.
        pointsTitleText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_second_text"));  // update color
        pointsTitleText.setText(ThemeManager.getInstance().getStringResId("pointactivitydetail_obtainpoints"));
        //endregion

        //region WebView
        htmlContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutRes.htmlLayout, contentView, false);
        // The WebView is kept so bindActivityDetails can load the activity HTML into it.
        webView = htmlContainer.findViewById(IdRes.htmlWebViewId);
        htmlContainer.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));
        //endregion

        // 若為單品牌情況,則隱藏品牌 icon;否則設定標題的寬度為整行減去 margin
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
            // A single-brand setup hides the brand badge, and the title keeps its layout width.
            brandLayout.setVisibility(View.GONE);

        } else {
            // title width 為整行
            titleText.getLayoutParams().width = (ScreenUtils.getScreenWidth((Activity) mContext)
                    - mContext.getResources().getDimensionPixelSize(DimenRes.titleWidthOffset) - ((ViewGroup.MarginLayoutParams) brandLayout.getLayoutParams()).rightMargin);
        }

        // Only the exact setting "hide" turns off the shadow images; any other value, null
        // included, shows them.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }
    //endregion

    //region Request Methods
    /**
     * Starts the first-layer API request chain for brand, activity, and point information.
     */
    public final void requestActivityInformation() {
        // The API takes a list of ids, so the single id is wrapped; full info is requested so the
        // response carries obtain points and content.
        List<Integer> pointActivityIdList = new ArrayList<>();
        pointActivityIdList.add(pointActivityId);

        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(pointActivityIdList);
        params.setFull_info(true);
        PointActivityInformationBody body = new PointActivityInformationBody(params);
        // The progress dialog shown here is dismissed in bindIfReady once every tracked request
        // has finished.
        showProgressDialog();
        // The request is tracked under the callback's class name before the call starts, so
        // bindIfReady cannot see an empty list while it is in flight.
        pendingRequests.add(activityInfoCallback.getClass().getName());
        PointActivityAPI.getInstance().pointActivityInformation(body, new ApiSubscriber<>(mContext, activityInfoCallback));
    }

    /**
     * Requests point metadata for the obtain-point definitions found on the activity.
     *
     * @param pointIdList set of point ids referenced by the activity
     */
    private void requestPointInfo(Set<Integer> pointIdList) {
        // Tracked under the provider's class name, which onPointInfoLoaded removes, so binding
        // waits for point data.
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        // Point ids come as a set, so a point listed in several obtain entries is looked up once.
        getPointInfoProvider().getPointInformation(pointIdList, this::onPointInfoLoaded);
    }

    /**
     * Stores loaded point metadata and continues binding once all requests are done.
     *
     * @param pointInfoMap point metadata keyed by point id
     */
    public final void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        // Merges rather than replaces, so point data from an earlier load stays in the map.
        this.pointInfoMap.putAll(pointInfoMap);
        pendingRequests.remove(getPointInfoProvider().getClass().getName());
        bindIfReady();
    }

    /**
     * Handles the activity response and starts the brand and point lookups, which are tracked in
     * pendingRequests and end in bindIfReady like this request does.
     */
    public RequestCallback activityInfoCallback = new RequestCallback<PointActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(PointActivityInformationResponse response) {
            // 用兌換品 ID 找出對應的資料
            List<PointActivityInformationBean> dataList = response.getData();
            // The response may hold several activities, so only the entry whose id equals
            // pointActivityId is used; if none matches, the screen goes to the error state.
            Stream.of(dataList)
                    .filter(pointActivityInformationBean -> pointActivityInformationBean.getPoint_activity_id() == pointActivityId)
                    .findFirst()
                    .ifPresentOrElse(this::onActivityInfoLoaded, this::onActivityInfoFailed);
        }

        public final void onActivityInfoLoaded(PointActivityInformationBean information) {
            // Clears any earlier error state, as after a retry, before loading starts.
            setErrorStatus(false);

            // Held by the activity and read by binding and by redeem.
            activityData = new PointActivityData(information);

            // 取得關聯品牌
            List<Integer> brandIdList = new ArrayList<>();
            brandIdList.add(information.getBrand_id());
            // The brand lookup is optional: without a provider nothing is tracked for it, and
            // brand fields keep what activityData already holds.
            if (null != getBrandInfoProvider()) {
                pendingRequests.add(getBrandInfoProvider().getClass().getName());
                getBrandInfoProvider().getBrandInformation(brandIdList, this::onBrandInfoLoaded);
            }

            // 透過兌換品關聯的點數,取得點數相關資料
            Set<Integer> pointIdSet = Stream.of(information.getObtain_points())
                    .map(ObtainPointBean::getPoint_id)
                    .collect(Collectors.toSet());

            // The point lookup is tracked before this callback's own completion, so the pending
            // list is not yet empty when onRequestDone removes the activity request.
            requestPointInfo(pointIdSet);
        }

        private void onActivityInfoFailed() {
            // No matching activity leaves activityData null, so binding and redeeming stay skipped
            // while the error view is shown.
            setErrorStatus(true);
        }

        public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandInfoMap) {
            // Qualified with the outer class because this code sits inside the anonymous callback,
            // where this is the callback itself.
            PointActivityDetailActivity.this.brandInfoMap.putAll(brandInfoMap);
            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            bindIfReady();
        }

        @Override
        public void onRequestDone(String task) {
            // Removes the task name reported for the finished request; when it matches the name
            // added in requestActivityInformation, this can be the last entry and trigger binding.
            pendingRequests.remove(task);
            bindIfReady();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMsg) {
            // On failure a dialog is shown and the error view is switched on; the pending entry is
            // left for onRequestDone to remove.
            Utility.showRequestFailureDialog(mContext, isNetworkError, errorMsg);
            setErrorStatus(true);
        }
    };
    //endregion

    //region Logic Methods
    /**
     * Redirects the user through login when necessary, then triggers redeem use case.
     */
    public void redeemIfLoggedIn() {
        // Redeem taps made before the activity data has loaded do nothing.
        if(null != activityData) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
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
                    // Redeem runs only on the logged-in path, with the loaded activity data.
                    redeemHelper.redeemPointActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {
                    // The flag is set before the login screen opens so onResume can retry the
                    // redeem when the user returns.
                    pendingLoginRedirect = true;
                    LoginChecker.loginCheck(mContext, "");
                }
            });
        }
    }

    public void onRedeemRequested() {
        // Shared by the button click and the post-login retry in onResume.
        redeemIfLoggedIn();
    }

    /**
     * Navigates back using the activity's back-press dispatcher.
     */
    public void navigateBack() {
        // Goes through the normal back handling, so the back button behaves like system back.
        onBackPressed();
    }

    /**
     * Shows bind data / views if all requests are done
     */
    private void bindIfReady() {
        // Runs after each tracked request completes, but acts only when none are left, so binding
        // happens once all brand and point data is in.
        if ( pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // When the chain ends in an error, activityData stays null and only the dialog is
            // dismissed.
            if (null != activityData) {
                bindActivityDetails();
                bindPointList();

                // Sections are attached after their data is bound, so the container receives views
                // that are already filled.
                setupContentViews();
            }
        }
    }
    //endregion

    //region Listener Methods
    /**
     * Click handler for the redeem button.
     *
     * @param view clicked redeem button
     */
    private void onRedeemButtonClick(View view) {
        onRedeemRequested();
    }

    /**
     * Click handler for the back button.
     *
     * @param view clicked back button
     */
    private void onBackButtonClick(View view) {
        navigateBack();
    }

    /**
     * Retry handler for error content.
     *
     * @param view clicked error view
     */
    private void onErrorViewClick(View view) {
        // A retry repeats the whole chain, adding the callback name to pendingRequests again and
        // showing the progress dialog.
        requestActivityInformation();
    }
    //endregion
}
