/*
 * Shows a brand home page in two modes: mode 11 loads the brand list and, for multi-brand themes,
 * offers a slide menu and popup to pick a brand, while mode 12 loads stores, news, coupon
 * activities and point activities for the chosen brand and builds its detail page. Startup runs
 * the init steps and then the location check, and every outcome of that check enters mode 11. Each
 * asynchronous load adds a key to loadingKeys and calls refreshContent when it ends.
 * refreshContent waits until no keys are left, then either replays a mode requested in the
 * meantime or rebuilds the views from the shared lists and maps. Every way of picking a brand
 * (menu, popup or single-brand shortcut) goes through selectBrand, which stores the id and enters
 * mode 12.
 */
package com.ixvovo.mmrmbrand;

import app.brand.BrandInfoCacheHelper;
import app.databinding.BrandContactBinding;
import app.databinding.BrandContentBinding;
import app.databinding.BrandHeaderBinding;
import app.databinding.BrandHomeBinding;
import app.databinding.NearestStoreBinding;
import formadapter.FormItemAdapter;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import app.network.RequestCallback;
import androidx.core.content.ContextCompat;
import app.res.ColorResIds;
import app.res.DimenResIds;
import app.res.DrawableResIds;
import app.res.StringResIds;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import theme.ThemeManager;
import utils.CommonUtils;
import core.ProgressListener;
import utils.ScreenUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeMainButtonIdEnum;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmbrand.widget.BrandMoreInformation;
import com.ixvovo.mmrmbrand.widget.BrandPopupMenu;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * 品牌Home Activity Class
 */
@Route(path = "/brand/BrandHomeActivity")
public class BrandHomeActivity extends BaseActivity {
    /**
     * Root binding, assigned only in getContentViewWithViewBinding; almost every view method here
     * goes through it, and onDestroy uses it to detach the scroll listener.
     */
    public BrandHomeBinding mainBinding;
    /**
     * The bind methods inflate these child bindings again on each detail refresh, and
     * buildContentViews reads all four afterwards, so it must run after them.
     */
    public BrandHeaderBinding headerBinding;
    public NearestStoreBinding nearestStoreBinding;
    public BrandContentBinding brandContentBinding;
    public BrandContactBinding contactBinding;
    public FormView contentFormView;
    /**
     * Replaced by a fresh adapter on each detail refresh so sections from an earlier brand or load
     * do not pile up; bottomBarAdapter instead is kept and cleared.
     */
    public FormItemAdapter contentAdapter = new FormItemAdapter();
    public final FormItemAdapter bottomBarAdapter = new FormItemAdapter();
    public final List<ContentViewBean> contentViewList = new ArrayList<>();
    public FloatingButtonHelper floatingButtonHelper;
    /**
     * Kept in a field so onDestroy can remove the same listener instance that initScrollListener
     * added.
     */
    public ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    /**
     * The result lists below are cleared by setViewMode just before it starts new loads, and the
     * load callbacks append to them.
     */
    public final List<StoreListData> storeList = new ArrayList<>();
    /**
     * One entry per pending request, named after the provider's or callback's class; duplicates
     * are allowed and remove drops one occurrence, so two requests from one provider need two
     * removals before refreshContent builds the page.
     */
    public final List<String> loadingKeys = new ArrayList<>();
    public final List<CMSSearchListItemBean> newsList = new ArrayList<>();
    public final List<CouponActivityInformationBean> couponActivityList = new ArrayList<>();
    public final List<PointActivityInformationBean> pointActivityList = new ArrayList<>();
    /**
     * Null until the location check succeeds; while it is null the nearest store is not computed
     * and an empty StoreListData is bound instead.
     */
    public Location currentLocation;
    public BrandPopupMenu brandPopupMenu;
    public ButtonHelper buttonHelper;


    /**
     * Brand ids in display order; slide menu positions and brandList indexes match this list,
     * which onSlideItemChanged and onBrandSelected rely on.
     */
    public List<Integer> brandIds = new ArrayList<>();
    /**
     * Id of the brand shown in detail mode, passed to each of the mode 12 loads.
     */
    public int brandId;

    /**
     * Point info by point id, merged in by loadCouponPointConditions and read when coupon redeem
     * type names are built; the external map below is filled the same way from the external
     * lookup.
     */
    public final Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    public final Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    /**
     * Brand details by brand id, filled by cacheBrandInfo; nothing in this class removes entries,
     * so onErrorRetryClick can tell whether a brand list was ever received.
     */
    public final Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    // 11: brand list mode, 12: brand detail mode
    public int viewMode;
    /**
     * Set when setViewMode is called while loads are pending; refreshContent clears it and replays
     * setViewMode instead of building views.
     */
    private boolean reloadPending;
    /**
     * Brand beans in brandIds order, rebuilt by buildBrandList in list mode and used by the slide
     * menu, the popup and the nav button.
     */
    public List<BrandInformationBean> brandList = new ArrayList<>();

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public View getContentViewWithViewBinding() {
        mainBinding = BrandHomeBinding.inflate(getLayoutInflater());
        return mainBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initImageLayout reads mainBinding, so it runs after super.onCreate; requestLocation
        // comes last because each of its outcomes calls setViewMode(11), which starts the first
        // load.
        initProviders();
        initNavBar();
        initImageLayout();
        initScrollListener();
        requestLocation();
    }

    @Override
    public void onDestroy() {
        // Detaches the scroll listener before the base class tears the activity down.
        mainBinding.getRoot().getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not only on creation.
        setGACurrentScreen(getString(StringResIds.brandHomeScreen));
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);

        // The floating button follows the error state: it is hidden while an error is shown and
        // shown again when a success callback clears the error.
        if (isError) {
            floatingButtonHelper.hide();
        } else {
            floatingButtonHelper.show();
        }
    }

    public void initProviders() {
        // The cache policy starts with its first flag false; refreshContent sets it to true once
        // list mode has been handled.
        BrandInfoCacheHelper.getInstance().setCachePolicy(false, true);

        buttonHelper = ThemeManager.getTheme().getButtonHelper();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    public final void initImageLayout() {
        ImagesHelper helper = ThemeManager.getTheme().getImagesHelper();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mainBinding.brandImage.getLayoutParams();
        boolean isSingleBrand = ThemeManager.getTheme().getBrandConfig().isSingleBrand();

        // A ratio from the theme wins; otherwise multi-brand pages use 375:325 and single-brand
        // pages the taller 375:400.
        if (!TextUtils.isEmpty(helper.getBrandHome().getSize_ratio().getDimenRatio())) {
            layoutParams.dimensionRatio = helper.getBrandHome().getSize_ratio().getDimenRatio();
        } else {
            if (!isSingleBrand) {
                layoutParams.dimensionRatio = "375:325";
            } else {
                layoutParams.dimensionRatio = "375:400";
            }
        }

        // Only multi-brand themes get the select-brand nav button and the slide menu; single-brand
        // pages hide the menu.
        if (!isSingleBrand) {
            addNavRightButton(getString(ThemeManager.getTheme().getStringResId("brandhome_b_selectbrand")), view -> {
                showBrandPopup(mContext, brandList);
            });
            setSlideMenuVisible(true);
        } else {
            setSlideMenuVisible(false);
        }

        mainBinding.brandImage.setLayoutParams(layoutParams);
    }

    public void setSlideMenuVisible(boolean isVisible) {
        mainBinding.slideMenu.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initNavBar() {
        setNavTitleText(getString(ThemeManager.getTheme().getStringResId("brandhome_title")));

        setOnErrorViewClickListener(this::onErrorRetryClick);
    }

    public final void initScrollListener() {
        mainBinding.scrollView.setSmoothScrollingEnabled(true);
        mOnScrollChangedListener = () -> {
            // At the top of the scroll the floating nearest-store view shows and animates, and any
            // scroll away hides it and stops the animation; for example scrollY 0 shows it and
            // scrollY 1 hides it.
            if (mainBinding.scrollView.getScrollY() == 0) {
                mainBinding.nearestStoreView.startCenterImageAnimation();
                mainBinding.nearestStoreView.setVisibility(View.VISIBLE);
            } else {
                mainBinding.nearestStoreView.stopCenterImageAnimation();
                mainBinding.nearestStoreView.setVisibility(View.GONE);
            }
        };

        mainBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    private void onErrorRetryClick(View view) {
        // Without a loaded brand list, retry restarts list mode; otherwise it reloads detail mode
        // for the current brandId.
        if (brandIds.isEmpty() || brandInfoMap.isEmpty()) {
            setViewMode(11);
        } else {
            setViewMode(12);
        }
    }

    public final void requestLocation() {
        // Every outcome enters list mode; only success also stores the location used later for the
        // nearest store and its distance.
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                setViewMode(11);
            }

            @Override
            public void onRequestLocationFailure() {
                setViewMode(11);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                Timber.d("location %f, %f", location.getLatitude(), location.getLongitude());

                currentLocation = location;
                setViewMode(11);
            }
        }).startCheck();
    }

    public void setViewMode(int viewMode) {
        // The mode is stored even when loads are still running. The refreshContent that runs after
        // the last pending load then starts the loads for this mode.
        this.viewMode = viewMode;

        // Calls made during loading are deferred. For example, if brand B is picked while three
        // mode 12 loads for brand A are pending, only brandId and the mode change now, and
        // refreshContent replays this call once the last key is removed.
        if (!loadingKeys.isEmpty()) {
            reloadPending = true;
            return;
        }

        // Lists are cleared only when loads really start, so a deferred call leaves the running
        // loads' results in place until the replay clears them.
        storeList.clear();
        newsList.clear();
        couponActivityList.clear();
        pointActivityList.clear();

        switch (viewMode) {
            case 11:
                // After this clear, an empty or failed brand list leaves brandIds empty, which the
                // single-brand branch of refreshContent and onErrorRetryClick both check.
                brandIds.clear();
                loadBrandList();
                break;

            case 12:
                // All four loads read brandId, so it must be set before this mode is entered.
                loadStores();
                loadNews();
                loadCouponActivities();
                loadPointActivities();
                break;
        }
    }

    public void selectBrand(int brandId) {
        // The id is stored first because setViewMode(12) starts loads that read brandId.
        setBrandId(brandId);
        setViewMode(12);
    }

    private void refreshContent() {
        // A load that is still pending means the page is not built yet; only the last load to
        // finish gets past this check.
        if (!loadingKeys.isEmpty()) {
            return;
        }

        if (reloadPending) {
            reloadPending = false;
            setViewMode(viewMode);
            return;
        }

        // Both the bean list and the layout are cleared, so a refresh in error state or without
        // brand info leaves an empty content area.
        contentViewList.clear();
        mainBinding.contentLayout.clear();

        // In error state nothing is rebuilt; only the progress dialog is dismissed.
        if (!isErrorStatus()) {
            switch (viewMode) {
                case 11:
                    BrandInfoCacheHelper.getInstance().setCachePolicy(true, true);

                    // Multi-brand themes build the brand list, slide menu and popup and open the
                    // popup so the user can choose; a single-brand theme goes straight to detail
                    // mode for the first id.
                    if (!ThemeManager.getTheme().getBrandConfig().isSingleBrand()) {
                        buildBrandList(brandInfoMap, brandIds);
                        setupSlideMenu(getBrandImageUrls(brandList));
                        setupBrandPopup(brandList);
                        showBrandMenu(mContext);
                    } else if (!brandIds.isEmpty()) {
                        selectBrand(brandIds.get(0));
                    }
                    break;

                case 12:
                    // A brandId without cached info leaves the page empty.
                    BrandInformationBean info = brandInfoMap.get(brandId);

                    if (info == null) {
                        break;
                    }

                    ImageHelper.loadImage(mContext, mainBinding.brandImage, info.getFeature_image().getUrl());
                    bindHeader(info);

                    // In the theme's fill summary mode the header is stretched after layout;
                    // adjustContentHeight needs headerBinding, so it follows bindHeader.
                    if (TextUtils.equals(ThemeManager.getTheme().getBrandConfig().getBrandHomeSummaryContentMode(), "fill")) {
                        adjustContentHeight();
                    }

                    StoreListData data;
                    // Without a location the nearest-store block gets an empty StoreListData
                    // instead of a computed one.
                    if (currentLocation != null) {
                        data = findNearestStore(storeList);
                    } else {
                        data = new StoreListData();
                    }

                    bindNearestStoreDistance(data.getDistanceText(mContext));
                    bindNearestStore(data);

                    // The form view and a fresh adapter are made before the sections add to it;
                    // each section adds at most one item, so the count ends up between 0 and 3.
                    createFormView();
                    contentAdapter = new FormItemAdapter();
                    showNewsSection();
                    showCouponSection();
                    showPointActivitySection();

                    // With no section items the form view is hidden instead of being given an
                    // empty adapter.
                    if (contentAdapter.getCount() == 0) {
                        contentFormView.setVisibility(View.GONE);
                    } else {
                        contentFormView.setAdapter(contentAdapter);
                    }

                    // Contact and content bindings are inflated before buildContentViews, which
                    // reads every child binding.
                    bindContactInfo(info);
                    bindBrandContent(info);
                    buildContentViews();
                    bindBottomButtons(info);
                    break;
            }
        }

        // Reached after each build attempt, including error state and missing brand info, so the
        // dialog opened by the loads is closed.
        dismissProgressDialog();
    }

    private void buildContentViews() {
        // Views go in the fixed order header, nearest store, brand content, form, contact; hidden
        // views stay in the list with GONE visibility.
        ContentViewBean headerView = new ContentViewBean(headerBinding.getRoot(), 102);
        contentViewList.add(headerView);

        ContentViewBean storeView = new ContentViewBean(nearestStoreBinding.getRoot(), 101);
        contentViewList.add(storeView);
        if (ThemeManager.getTheme().getBrandConfig().getBrandHomeNearestStoreHidden()) {
            storeView.getView().setVisibility(View.GONE);
        }

        ContentViewBean contentView = new ContentViewBean(brandContentBinding.getRoot(), 102);
        contentViewList.add(contentView);

        ContentViewBean formView = new ContentViewBean(contentFormView, 101);
        contentViewList.add(formView);
        // The form view hides when the theme hides all three sections or when no section produced
        // an item.
        if (ThemeManager.getTheme().getBrandConfig().getBrandHomeNewsHidden() &&
                ThemeManager.getTheme().getBrandConfig().getBrandHomeCouponActivityHidden() &&
                ThemeManager.getTheme().getBrandConfig().getBrandHomePointActivityHidden()) {
            formView.getView().setVisibility(View.GONE);
        } else if (contentAdapter.getCount() == 0) {
            formView.getView().setVisibility(View.GONE);
        }

        ContentViewBean contactView = new ContentViewBean(contactBinding.getRoot(), 102);
        contentViewList.add(contactView);
        if (ThemeManager.getTheme().getBrandConfig().getBrandHomeContactHidden()) {
            contactView.getView().setVisibility(View.GONE);
        }

        mainBinding.contentLayout.setContentViewList(contentViewList);
        mainBinding.contentLayout.build();
    }

    public final void bindHeader(BrandInformationBean info) {
        // Inflated without attaching to a parent; buildContentViews hands the root to
        // contentLayout later.
        headerBinding = BrandHeaderBinding.inflate(getLayoutInflater(), mainBinding.contentLayout, false);

        headerBinding.title.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_foreground_main_text"));
        headerBinding.summary.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_foreground_second_text"));
        headerBinding.title.setText(info.getTitle());
        headerBinding.summary.setText(info.getSummary());
    }

    public final void bindNearestStoreDistance(String distance) {
        // The distance text is styled and set only when the theme shows the nearest store, but the
        // animation below is set up either way.
        if (!ThemeManager.getTheme().getBrandConfig().getBrandHomeNearestStoreHidden()) {
            mainBinding.nearestStoreView.setRightTextBackground(DrawableResIds.rightTextBackground);
            mainBinding.nearestStoreView.setRightTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("individual_brand_distance_text")));
            mainBinding.nearestStoreView.setRightTextSize(DimenResIds.rightTextSize);
            mainBinding.nearestStoreView.setRightText(distance);
        }

        // Two frames of 500 ms each alternate between the normal and highlighted images. The
        // drawable is started through post, so it starts on a later main-thread pass rather than
        // during binding.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(ContextCompat.getDrawable(mContext, ThemeManager.getTheme().getDrawableResId("img_brand_more_n_n")), 500);
        animationDrawable.addFrame(ContextCompat.getDrawable(mContext, ThemeManager.getTheme().getDrawableResId("img_brand_more_n_h")), 500);
        mainBinding.nearestStoreView.setCenterImageAnimation(animationDrawable);

        mainBinding.nearestStoreView.post(animationDrawable::start);
    }

    public final void bindNearestStore(final StoreListData data) {
        nearestStoreBinding = NearestStoreBinding.inflate(getLayoutInflater(), mainBinding.contentLayout, false);

        nearestStoreBinding.title.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_background_second_text"));
        nearestStoreBinding.title.setText(ThemeManager.getTheme().getStringResId("brandhome_neareststoretitle"));
        nearestStoreBinding.address.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_background_second_text"));
        nearestStoreBinding.tel.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_background_second_text"));
        nearestStoreBinding.arrowIcon.setImageResource(ThemeManager.getTheme().getDrawableResId("btn_listcore_indicatorright_std_n"));

        // Shows the permission hint and a shortcut to app settings when fine location is denied
        // and either coarse location is denied or no location was obtained. With coarse granted
        // and a location the store is shown; with fine granted the store fields always show, and
        // they are empty if the location was null.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        currentLocation == null)) {
            nearestStoreBinding.address.setText(getString(ThemeManager.getTheme().getStringResId("brandhome_locationpermissionmsg")));
            nearestStoreBinding.getRoot().setOnClickListener(view -> {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(i);
            });
        } else {
            nearestStoreBinding.address.setText(data.getStoreAddress());
            nearestStoreBinding.tel.setText(data.getStoreTel());
            // The click opens the store held in data, which is the nearest store found by
            // findNearestStore.
            nearestStoreBinding.getRoot().setOnClickListener(view -> openNearestStore(data, view));
        }
    }

    public final void bindContactInfo(final BrandInformationBean info) {
        contactBinding = BrandContactBinding.inflate(getLayoutInflater(), mainBinding.contentLayout, false);

        contactBinding.title.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_foreground_main_text"));
        contactBinding.title.setText(ThemeManager.getTheme().getStringResId("brandhome_contactinfotitle"));
        contactBinding.tel.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_foreground_second_text"));
        contactBinding.email.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_foreground_second_text"));
        contactBinding.address.setTextColor(ThemeManager.getTheme().getColor("common_detail_content_foreground_second_text"));
        contactBinding.arrowIcon.setImageResource(ThemeManager.getTheme().getDrawableResId("btn_listcore_indicatorright_std_n"));

        // With no tel, email or address the whole contact block is hidden, so a tap here never
        // reaches showContactDialog with all three empty.
        if (TextUtils.isEmpty(info.getTel()) && TextUtils.isEmpty(info.getEmail()) && TextUtils.isEmpty(info.getAddress())) {
            contactBinding.getRoot().setVisibility(View.GONE);
        } else {
            contactBinding.tel.setText(info.getTel());
            contactBinding.email.setText(info.getEmail());
            contactBinding.address.setText(info.getAddress());
            contactBinding.getRoot().setOnClickListener(view -> onBrandContactClick(info, view));
        }
    }

    public final void bindBrandContent(BrandInformationBean info) {
        brandContentBinding = BrandContentBinding.inflate(getLayoutInflater(), mainBinding.contentLayout, false);

        brandContentBinding.contentView.setBackgroundColor(ThemeManager.getTheme().getColor("html_background"));

        // Hidden by the theme or when the brand has no HTML content; otherwise the HTML is loaded
        // into the content view and its progress callbacks do nothing.
        if (ThemeManager.getTheme().getBrandConfig().getBrandHomeBrandContentHidden() ||
                TextUtils.isEmpty(info.getContent())) {
            brandContentBinding.getRoot().setVisibility(View.GONE);
        } else {
            CommonUtils.loadHtml(mContext, brandContentBinding.contentView, info.getContent(), new ProgressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    public final void adjustContentHeight() {
        // Runs once after the next layout pass and removes itself first, because the header and
        // the other views have no real height before layout.
        headerBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int contentHeight = headerBinding.getRoot().getHeight();
                // Space left for the header is screen height minus status bar, nav bar, brand
                // image and bottom bar, and also minus the slide menu on multi-brand pages.
                // Example: 2000 − 60 − 150 − 800 − 140 = 850, and a 100 px menu leaves 750; a 400
                // px header is stretched to 750, while a 900 px header stays as it is.
                int viewHeight = ScreenUtils.getScreenHeight((Activity) mContext) -
                        Utility.getStatusBarHeight(mContext) -
                        mainBinding.navBar.getRoot().getHeight() -
                        mainBinding.brandImage.getHeight() -
                        mainBinding.bottomBar.getHeight();

                if (!ThemeManager.getTheme().getBrandConfig().isSingleBrand()) {
                    viewHeight = viewHeight - mainBinding.slideMenu.getHeight();
                }

                if (viewHeight >= contentHeight) {
                    headerBinding.getRoot().getLayoutParams().height = viewHeight;
                    headerBinding.getRoot().requestLayout();
                }
            }
        });
    }

    public final void bindBottomButtons(BrandInformationBean info) {
        // The bar adapter is reused, so it is cleared first; otherwise a second bar would be
        // stacked on the old one.
        bottomBarAdapter.clear();

        BottomButtonsBar barItem = new BottomButtonsBar.Builder(mContext)
                .setDataList(getMainButtons(info))
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_btn_background_tabbar_text")))
                .setClickListener(this::onBottomButtonClick)
                .build();

        bottomBarAdapter.addItem(barItem);
        mainBinding.bottomBar.setAdapter(bottomBarAdapter);
        bottomBarAdapter.notifyDataSetChanged();
    }

    public List<ButtonBean> getMainButtons(final BrandInformationBean info) {
        // Keeps, in theme order, the main buttons whose id appears in BrandHomeMainButtonIdEnum's
        // id list; buttons with other ids are dropped.
        return Stream.of(buttonHelper.getBrandHome().getMain_button())
                .filter(BrandHomeActivity::isMainButton)
                .toList();
    }

    public static boolean isMainButton(final ButtonBean item) {
        return BrandHomeMainButtonIdEnum.getButtonIdList().contains(item.getButton_id());
    }

    public final void createFormView() {
        // A new FormView is made on each refresh with 10 dp vertical padding; it reaches the
        // screen only through buildContentViews.
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentFormView = new FormView(mContext);
        contentFormView.setOrientation(LinearLayout.VERTICAL);
        contentFormView.setPadding(0, CommonUtils.dpToPx(mContext, 10), 0, CommonUtils.dpToPx(mContext, 10));
        contentFormView.setLayoutParams(contentParams);
    }

    public final void showNewsSection() {
        if (!ThemeManager.getTheme().getBrandConfig().getBrandHomeNewsHidden()) {
            // The news block is added only when the theme shows news and the load returned items;
            // item taps go to openNews and read-more taps to openNewsMore.
            if (!newsList.isEmpty()) {
                BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
                        .setTitleText(getString(ThemeManager.getTheme().getStringResId("brandhome_newstitle")))
                        .setTitleTextSize(DimenResIds.titleTextSize)
                        .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_detail_content_background_main_text")))
                        .setReadMoreTextSize(DimenResIds.readMoreTextSize)
                        .setReadMoreTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_detail_content_background_second_text")))
                        .setNewsItemBeanList(newsList)
                        .setOnItemClickListener(this::openNews)
                        .setOnReadMoreClickListener(this::openNewsMore)
                        .build();

                contentAdapter.addItem(moreInformation);
            }
        }
    }

    public final void showCouponSection() {
        if (!ThemeManager.getTheme().getBrandConfig().getBrandHomeCouponActivityHidden()) {
            if (!couponActivityList.isEmpty()) {
                // Each coupon bean gets a redeem type name built from its point conditions tagged
                // 0, its external point conditions tagged 1, and the point info maps loaded by
                // loadCouponPointConditions.
                for (CouponActivityInformationBean bean : couponActivityList) {
                    List<RedeemPointConditionData> pointList = new ArrayList<>();
                    pointList.addAll(Stream.of(bean.getPoint_condition())
                            .map(BrandHomeActivity::toPointConditionData)
                            .toList());
                    pointList.addAll(Stream.of(bean.getExternal_point_condition())
                            .map(BrandHomeActivity::toExternalPointConditionData)
                            .toList());
                    if (getCouponActivityInfoProvider() != null) {
                        bean.setRedeemTypeName(getCouponActivityInfoProvider().getRedeemTypeName(
                                bean.getRedeem_type(),
                                pointList, pointInfoMap,
                                externalPointInfoMap));
                    }
                }

                BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
                        .setTitleText(getString(ThemeManager.getTheme().getStringResId("brandhome_couponactivitytitle")))
                        .setTitleTextSize(DimenResIds.titleTextSize)
                        .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_detail_content_background_main_text")))
                        .setReadMoreText(ThemeManager.getTheme().getStringResId("brandhome_b_moreactivity"))
                        .setReadMoreTextSize(DimenResIds.readMoreTextSize)
                        .setReadMoreTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_detail_content_background_second_text")))
                        .setCouponActivityItemBeanList(couponActivityList)
                        .setOnItemClickListener(this::openCouponActivity)
                        .setOnReadMoreClickListener(this::openCouponMore)
                        .build();

                contentAdapter.addItem(moreInformation);
            }
        }
    }

    public static RedeemPointConditionData toPointConditionData(final PointConditionBean bean) {
        // The tag is the only difference from toExternalPointConditionData, which uses 1.
        return new RedeemPointConditionData(bean, 0);
    }

    public static RedeemPointConditionData toExternalPointConditionData(final PointConditionBean bean) {
        return new RedeemPointConditionData(bean, 1);
    }

    public final void showPointActivitySection() {
        if (!ThemeManager.getTheme().getBrandConfig().getBrandHomePointActivityHidden()) {
            if (!pointActivityList.isEmpty()) {
                // Redeem type names come from the point activity provider, keyed by each bean's
                // redeem type.
                for (PointActivityInformationBean bean : pointActivityList) {
                    bean.setRedeemTypeName(getPointActivityInfoProvider().getRedeemTypeName(bean.getRedeem_type()));
                }

                BrandMoreInformation moreInformation = new BrandMoreInformation(mContext)
                        .setTitleText(getString(ThemeManager.getTheme().getStringResId("brandhome_pointactivitytitle")))
                        .setTitleTextSize(DimenResIds.titleTextSize)
                        .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_detail_content_background_main_text")))
                        .setReadMoreText(ThemeManager.getTheme().getStringResId("brandhome_b_moreactivity"))
                        .setReadMoreTextSize(DimenResIds.readMoreTextSize)
                        .setReadMoreTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_detail_content_background_second_text")))
                        .setPointActivityItemBeanList(pointActivityList)
                        .setOnItemClickListener(this::openPointActivity)
                        .setOnReadMoreClickListener(this::openPointActivityMore)
                        .build();

                contentAdapter.addItem(moreInformation);
            }
        }
    }

    public final StoreListData findNearestStore(final List<StoreListData> list) {
        StoreListData data = new StoreListData();
        // Starts at Float.MAX_VALUE so the first store always wins the first comparison, and
        // strict less-than keeps the earlier store on ties. Distances 1200, 800, 800 pick the
        // second store; an empty list returns a new empty StoreListData.
        float distance = Float.MAX_VALUE;

        for (StoreListData item : list) {
            float itemDistance = StoreListData.getDistanceNumber(currentLocation, item.getStoreLocation());
            // Every store gets its distance set, not only the winner.
            item.setDistance(itemDistance);

            if (itemDistance < distance) {
                distance = itemDistance;
                data = item;
            }
        }

        return data;
    }

    public final Integer cacheBrandInfo(final BrandInformationBean info) {
        // A later bean with the same id overwrites the earlier one; the returned id feeds the
        // distinct step in loadBrandList.
        brandInfoMap.put(info.getBrand_id(), info);
        return info.getBrand_id();
    }

    public static BrandInformationBean getBrandInfoOrEmpty(final Map<Integer, BrandInformationBean> map, final Integer key) {
        BrandInformationBean info = map.get(key);
        // A missing id gives an empty bean, so brandList keeps one entry per id and its indexes
        // stay aligned with brandIds.
        return info != null ? info : new BrandInformationBean();
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    private void loadBrandList() {
        if (getBrandInfoProvider() != null) {
            // Without a brand info provider no request starts and no key is added.
            showProgressDialog();

            // The key is the provider's class name; both callbacks remove it before calling
            // refreshContent, so the page waits for this single request.
            String key = getBrandInfoProvider().getClass().getName();
            loadingKeys.add(key);
            getBrandInfoProvider().searchBrandWithInformation(mContext, true,
                    (list, brandId) -> {
                        // An empty list leaves brandIds as setViewMode cleared it and does not
                        // change the error state. Otherwise ids are cached and deduplicated in
                        // list order: ids 5, 3, 5 give brandIds [5, 3], and brandInfoMap holds the
                        // second bean for 5.
                        if (!list.isEmpty()) {
                            setErrorStatus(false);
                            brandIds = Stream.of(list)
                                    .map(this::cacheBrandInfo)
                                    .distinct()
                                    .toList();
                        }
                        loadingKeys.remove(key);
                        refreshContent();
                    }, (isNetworkFailure, errorCode, errorMessage) -> {
                        // Failure shows the request error dialog and sets error state, but still
                        // releases the key so refreshContent runs and closes the progress dialog.
                        Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorMessage);
                        setErrorStatus(true);
                        loadingKeys.remove(key);
                        refreshContent();
                    });
        }
    }

    public List<String> getBrandImageUrls(final List<BrandInformationBean> list) {
        // One small image URL per brand in brandList order, so slide menu position i matches
        // brandIds index i.
        return Stream.of(list).map(BrandHomeActivity::getSmallImageUrl).toList();
    }

    public static String getSmallImageUrl(final BrandInformationBean info) {
        return info.getFeature_image_small().getUrl();
    }

    public void setupSlideMenu(List<String> list) {
        // The theme can turn off infinite scrolling; with it on, adapter positions can exceed the
        // list size, which onBrandSelected handles with a modulo.
        boolean isDisable = ThemeManager.getTheme().getBrandConfig().isBrandSlideMenuInfiniteScrollDisable();
        mainBinding.slideMenu.setSlideMenuDataList(list, isDisable);
        mainBinding.slideMenu.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("bar_background")));
        mainBinding.slideMenu.setItemChangeListener(this::onSlideItemChanged);
    }

    public void buildBrandList(final Map<Integer, BrandInformationBean> infoMap, final List<Integer> brandIds) {
        brandList = Stream.of(brandIds).map(id -> BrandHomeActivity.getBrandInfoOrEmpty(infoMap, id)).toList();
    }

    public final void setupBrandPopup(final List<BrandInformationBean> brandList) {
        // The popup is rebuilt on each list-mode refresh from the current brandList; its cancel
        // listener is attached to the dialog after build.
        brandPopupMenu = new BrandPopupMenu(mContext)
                .setBrandInformationList(brandList);

        brandPopupMenu.setOnPopMenuClickListener(position -> onBrandSelected(brandList, position))
                .setOnCloseButtonClickListener(this::onBrandMenuClose)
                .build();

        brandPopupMenu.getDialog().setOnCancelListener(this::onBrandMenuCancel);
    }

    public final void onBrandSelected(final List<BrandInformationBean> brandList, int position) {
        // brandPosition is the first index in brandIds that holds the picked id; getAsInt throws
        // NoSuchElementException if the id is not in brandIds.
        final int brandId = brandList.get(position).getBrand_id();
        final int brandPosition = IntStream.range(0, brandIds.size())
                .filter(i -> isBrandAt(brandId, i))
                .findFirst()
                .getAsInt();

        // In list mode the slide menu may already show the picked brand, and then scrolling would
        // change nothing, so the brand is selected directly. With 4 brands and adapter position 10
        // the actual position is 2: picking brandList[2] selects it, and picking any other brand
        // scrolls to its index.
        if (viewMode == 11) {
            int slideMenuPosition = mainBinding.slideMenu.getCurrentAdapterPosition();
            int slideMenuActualPosition = slideMenuPosition % brandList.size();
            if (brandId == brandList.get(slideMenuActualPosition).getBrand_id()) {
                if (!brandIds.isEmpty()) {
                    selectBrand(brandId);
                }
            } else {
                mainBinding.slideMenu.setScrollToPosition(brandPosition);
            }
        } else {
            // In detail mode, picking a brand only scrolls the slide menu; selection follows from
            // onSlideItemChanged when the menu reports the new item.
            mainBinding.slideMenu.setScrollToPosition(brandPosition);
        }
    }

    public final boolean isBrandAt(int brandId, int position) {
        // brandIds.get returns an Integer that is unboxed to compare with the int, so values are
        // compared, not references.
        return brandIds.get(position) == brandId;
    }

    public final void onSlideItemChanged(int position) {
        // position indexes brandIds directly; picking the current brand again is skipped so the
        // same brand is not reloaded.
        final int brandId = brandIds.get(position);

        if (this.brandId != brandId) {
            selectBrand(brandId);
        }
    }

    public void showBrandMenu(Context context) {
        // The popup is shown only when setupBrandPopup has created it and the activity is neither
        // finishing nor destroyed.
        if (canShowDialog(context, brandPopupMenu)) {
            brandPopupMenu.show();
        }
    }

    public void showBrandPopup(Context context, List<BrandInformationBean> list) {
        // Called from the nav button; it does the same check and shows the same popup as
        // showBrandMenu.
        if (canShowDialog(context, brandPopupMenu)) {
            brandPopupMenu.show();
        }
    }

    public final void onBrandMenuClose(final View view) {
        // Closing the popup in list mode falls back to the first brand; in detail mode nothing is
        // selected.
        if (viewMode == 11) {
            if (!brandIds.isEmpty()) {
                selectBrand(brandIds.get(0));
            }
        }
    }

    public final void onBrandMenuCancel(final DialogInterface dialog) {
        // Cancelling in list mode also falls back to the first brand; the given dialog is
        // dismissed in every case.
        if (viewMode == 11) {
            if (!brandIds.isEmpty()) {
                brandPopupMenu.getDialog().dismiss();
                selectBrand(brandIds.get(0));
            }
        }

        dialog.dismiss();
    }

    public final void loadStores() {
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        // Stores are searched for the current brand only.
        params.setBrand_ids(Collections.singletonList(brandId));
        getStoreProvider().getStoreInformation(params, new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                // The key is added in onStartLoad and removed in onFinishLoad, which then triggers
                // refreshContent; the success and failure callbacks only fill storeList or set
                // error state.
                showProgressDialog();
                loadingKeys.add(getStoreProvider().getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                loadingKeys.remove(getStoreProvider().getClass().getName());
                refreshContent();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> list) {
                setErrorStatus(false);
                // Each store bean is wrapped in StoreListData and appended; refreshContent picks
                // the nearest one later.
                if (!list.isEmpty()) {
                    storeList.addAll(Stream.of(list).map(StoreListData::new).toList());
                }
            }

            @Override
            public void onRequestFailure(boolean isNetworkFailure, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorMessage);
                setErrorStatus(true);
            }
        });
    }

    public final void loadNews() {
        // When the theme hides news, no request starts, no key is added and newsList stays empty.
        if (!ThemeManager.getTheme().getBrandConfig().getBrandHomeNewsHidden()) {
            showProgressDialog();
            // The key is the callback's class name; newsCallback.onRequestDone removes whatever
            // key the provider passes back.
            loadingKeys.add(newsCallback.getClass().getName());
            CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
            params.setType("news");
            params.setBrand_ids(Collections.singletonList(brandId));
            getCMSSearchProvider().getCMSSearchListItemInformation(params, newsCallback);
        }
    }

    public final void loadCouponActivities() {
        // Skipped when the theme hides coupon activities or no coupon provider exists;
        // couponActivityList then stays empty.
        if (!ThemeManager.getTheme().getBrandConfig().getBrandHomeCouponActivityHidden()) {
            if (getCouponActivityInfoProvider() != null) {
                getCouponActivityInfoProvider().getCouponActivityInformation(Collections.singletonList(brandId), new CouponActivityInfoDataCallback() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        loadingKeys.add(getCouponActivityInfoProvider().getClass().getName());
                    }

                    @Override
                    public void onFinishLoad() {
                        loadingKeys.remove(getCouponActivityInfoProvider().getClass().getName());
                        refreshContent();
                    }

                    @Override
                    public void onRequestSuccess(List<CouponActivityInformationBean> list) {
                        // A non-empty result starts point lookups whose keys are added inside this
                        // callback. If success is reported before onFinishLoad, refreshContent
                        // still waits for those lookups after the coupon key is removed.
                        if (!list.isEmpty()) {
                            setErrorStatus(false);
                            loadCouponPointConditions(list);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkFailure, String errorString) {
                        Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorString);
                        setErrorStatus(true);
                    }
                });
            }
        }
    }

    public final void loadCouponPointConditions(final List<CouponActivityInformationBean> list) {
        // Beans are stored before the lookups start, so showCouponSection finds them when the page
        // builds.
        couponActivityList.addAll(list);

        // The sets remove duplicate point ids across all beans; conditions on ids 7, 7, 9 give one
        // lookup for {7, 9}.
        Set<Integer> pointIds = new HashSet<>();
        Set<Integer> externalPointIds = new HashSet<>();
        Stream.of(list)
                .map(CouponActivityInformationBean::getPoint_condition)
                .forEach(item -> BrandHomeActivity.collectPointIds(pointIds, item));
        Stream.of(list)
                .map(CouponActivityInformationBean::getExternal_point_condition)
                .forEach(item -> BrandHomeActivity.collectExternalPointIds(externalPointIds, item));

        // The regular lookup runs even with an empty id set, while the external one runs only for
        // a non-empty set. Both add the same class name, so with both pending the list holds it
        // twice; the first reply removes one copy and refreshContent keeps waiting for the second.
        loadingKeys.add(getPointInfoProvider().getClass().getName());
        getPointInfoProvider().getPointInformation(pointIds, map -> {
            pointInfoMap.putAll(map);
            loadingKeys.remove(getPointInfoProvider().getClass().getName());
            refreshContent();
        });

        if (!externalPointIds.isEmpty()) {
            loadingKeys.add(getPointInfoProvider().getClass().getName());
            getPointInfoProvider().getExternalPointInformation(externalPointIds, map -> {
                externalPointInfoMap.putAll(map);
                loadingKeys.remove(getPointInfoProvider().getClass().getName());
                refreshContent();
            });
        }
    }

    /**
     * Both collectors add each condition's point id to the given set; only the caller decides
     * which lookup the set goes to.
     */
    public static void collectPointIds(Set<Integer> result, final List<PointConditionBean> list) {
        result.addAll(Stream.of(list).map(PointConditionBean::getPoint_id).toList());
    }

    public static void collectExternalPointIds(Set<Integer> result, final List<PointConditionBean> list) {
        result.addAll(Stream.of(list).map(PointConditionBean::getPoint_id).toList());
    }

    public final void loadPointActivities() {
        if (!ThemeManager.getTheme().getBrandConfig().getBrandHomePointActivityHidden()) {
            // Skipped when the theme hides point activities or no provider exists.
            if (getPointActivityInfoProvider() != null) {
                getPointActivityInfoProvider().getPointActivityInformation(Collections.singletonList(brandId), new PointActivityInfoDataCallback() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        loadingKeys.add(getPointActivityInfoProvider().getClass().getName());
                    }

                    @Override
                    public void onFinishLoad() {
                        loadingKeys.remove(getPointActivityInfoProvider().getClass().getName());
                        refreshContent();
                    }

                    @Override
                    public void onRequestSuccess(List<PointActivityInformationBean> list) {
                        // Results are appended even when the list is empty, and any success clears
                        // the error state.
                        setErrorStatus(false);
                        pointActivityList.addAll(list);
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkFailure, String errorString) {
                        Utility.showRequestFailureDialog(mContext, isNetworkFailure, errorString);
                        setErrorStatus(true);
                    }
                });
            }
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate and loadNews can pass it; a
     * failure here only logs and sets error state, with no dialog.
     */
    public RequestCallback<CMSSearchListItemResponse> newsCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse data) {
            setErrorStatus(false);
            newsList.addAll(data.getData());
        }

        @Override
        public void onRequestFailure(boolean isNetworkFailure, String httpCode, String errorMessage) {
            setErrorStatus(true);
            Timber.e(errorMessage);
        }

        @Override
        public void onRequestDone(String key) {
            // Removes the key the provider reports and rebuilds the page if no other load is
            // pending.
            loadingKeys.remove(key);
            refreshContent();
        }
    };

    public final void openNearestStore(StoreListData data, View view) {
        openStoreDetail(data.getStoreInformationBean());
    }

    public final void openCouponActivity(int position) {
        // position indexes couponActivityList, the list handed to the coupon section; the tap is
        // logged before navigating to the coupon detail with the activity id.
        BrandModuleEventHelper.getInstance().brandClickCouponActivity(brandInfoMap.get(brandId), couponActivityList.get(position));
        ARouter.getInstance().build(getString(StringResIds.couponActivityDetail))
                .withInt("coupon_activity_detail_activity_id", couponActivityList.get(position).getCoupon_activity_id())
                .navigation(mContext);
    }

    public final void openCouponMore() {
        ARouter.getInstance().build(mContext.getString(StringResIds.couponMore)).navigation();
    }

    public final void onBrandContactClick(final BrandInformationBean info, final View view) {
        BrandHomeActivity.showContactDialog(mContext, info);
    }

    public static void showContactDialog(Context context, final BrandInformationBean info) {
        // One usable channel leads to a single action: tel alone asks to call, email alone sends
        // mail, and location alone opens navigation. For example, tel set with an empty email and
        // an invalid location goes straight to the call prompt. Any other mix opens a dialog with
        // one button per available channel.
        if (TextUtils.isEmpty(info.getEmail()) && info.getLocation().isInvalidLocation()) {
            BrandHomeActivity.callBrandTel(context, info);
        } else if (TextUtils.isEmpty(info.getTel()) && info.getLocation().isInvalidLocation()) {
            BrandModuleEventHelper.getInstance().brandClickContactUsEmail(info, info.getEmail());
            CommonUtils.sendEmail(context, info.getEmail());
        } else if (TextUtils.isEmpty(info.getEmail()) && TextUtils.isEmpty(info.getTel())) {
            CommonUtils.openNavigation(context, info.getLocation().getLatitude(), info.getLocation().getLongitude());
        } else {
            BrandModuleEventHelper.getInstance().brandClickContactUs(info);
            FormDialog dialog = new FormDialog(context);
            dialog.getBinding().cancelButton.setText(context.getString(ThemeManager.getTheme().getStringResId("g_cancel")));
            dialog.getBinding().cancelButton.setOnClickListener(view1 -> dialog.dismiss());
            dialog.getBinding().titleView.setText(context.getString(ThemeManager.getTheme().getStringResId("brandhome_a_contacttitle")));
            // The dialog cannot be cancelled from outside; each button, including cancel,
            // dismisses it explicitly.
            dialog.setCancelable(false);

            FormItemAdapter formItemAdapter = new FormItemAdapter();

            if (!TextUtils.isEmpty(info.getTel())) {
                LabelField callButton = createDialogButton(context).setTextResource(ThemeManager.getTheme().getStringResId("brandhome_a_call"));
                callButton.getTextView().setOnClickListener(v -> {
                    dialog.dismiss();
                    callBrandTel(context, info);
                });

                // Each button is preceded by a 1 dp light gray divider, so the first button also
                // gets a divider above it.
                formItemAdapter.addItem(new DividerField(context)
                        .setSpacerHeight(CommonUtils.dpToPx(context, 1))
                        .setBackgroundColor2(ContextCompat.getColor(context, ThemeManager.getTheme().getColorResId("fixed_light_gray"))));
                formItemAdapter.addItem(callButton);
            }

            if (!TextUtils.isEmpty(info.getEmail())) {
                LabelField emailButton = createDialogButton(context).setTextResource(ThemeManager.getTheme().getStringResId("brandhome_a_email"));
                emailButton.getTextView().setOnClickListener(v -> {
                    dialog.dismiss();
                    BrandModuleEventHelper.getInstance().brandClickContactUsEmail(info, info.getEmail());
                    CommonUtils.sendEmail(context, info.getEmail());
                });

                formItemAdapter.addItem(new DividerField(context)
                        .setSpacerHeight(CommonUtils.dpToPx(context, 1))
                        .setBackgroundColor2(ContextCompat.getColor(context, ThemeManager.getTheme().getColorResId("fixed_light_gray"))));
                formItemAdapter.addItem(emailButton);
            }

            if (!info.getLocation().isInvalidLocation()) {
                LabelField navButton = createDialogButton(context).setTextResource(ThemeManager.getTheme().getStringResId("brandhome_a_nav"));
                navButton.getTextView().setOnClickListener(v -> {
                    dialog.dismiss();
                    CommonUtils.openNavigation(context, info.getLocation().getLatitude(), info.getLocation().getLongitude());
                });

                formItemAdapter.addItem(new DividerField(context)
                        .setSpacerHeight(CommonUtils.dpToPx(context, 1))
                        .setBackgroundColor2(ContextCompat.getColor(context, ThemeManager.getTheme().getColorResId("fixed_light_gray"))));
                formItemAdapter.addItem(navButton);
            }

            dialog.getBinding().itemList.setAdapter(formItemAdapter);

            // context must be an Activity for this cast; the dialog is not shown while the
            // activity is finishing.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void callBrandTel(Context context, final BrandInformationBean info) {
        // The tap is logged first, then a confirmation with the number in its message is shown;
        // only the OK action dials.
        BrandModuleEventHelper.getInstance().brandClickContactUsTel(info, info.getTel());
        Utility.showTwoButtonCommonDialog(
                context,
                context.getString(ThemeManager.getTheme().getStringResId("brandhome_a_callmsg"), info.getTel()),
                context.getString(ThemeManager.getTheme().getStringResId("g_ok")),
                view -> CommonUtils.callPhone(context, info.getTel())
        );
    }

    public static LabelField createDialogButton(Context context) {
        // Vertical padding comes from the dimension resource, and the text is centered in the card
        // background color.
        int padding = context.getResources().getDimensionPixelSize(DimenResIds.paddingVertical);

        LabelField labelField = new LabelField(context)
                .setPadding2(0, padding, 0, padding)
                .setTextColor(ContextCompat.getColor(context, ColorResIds.cardBackground))
                .setTextSizeResource(DimenResIds.labelTextSize);

        labelField.getTextView().setGravity(Gravity.CENTER);

        return labelField;
    }

    public final void openNews(int position) {
        // Logs the tap, then opens the news item's link block in the theme's news style, showing
        // progress through BrandLinkBlockLoadListener.
        BrandModuleEventHelper.getInstance().brandClickNews(brandInfoMap.get(brandId), newsList.get(position));
        LinkBlockHelper.linkBlock(mContext,
                newsList.get(position).getLink_block(),
                ThemeManager.getTheme().getBrandConfig().getNewsStyle(),
                new BrandLinkBlockLoadListener(this));
    }

    public final void openNewsMore() {
        ARouter.getInstance().build(mContext.getString(StringResIds.newsMore)).navigation();
    }

    public final void openPointActivity(int position) {
        // position indexes pointActivityList, the list given to the point activity section.
        ARouter.getInstance().build(getString(StringResIds.pointActivityDetail))
                .withInt("point_activity_detail_activity_id", pointActivityList.get(position).getPoint_activity_id())
                .navigation(mContext);
    }

    public final void openPointActivityMore() {
        ARouter.getInstance().build(mContext.getString(StringResIds.pointActivityMore)).navigation();
    }

    public final void openStoreDetail(StoreInformationBean storeInformationBean) {
        BrandModuleEventHelper.getInstance().brandClickNearbyStore(brandInfoMap.get(brandId), storeInformationBean);
        // The theme's store detail type picks the route; values other than standard and simple
        // only log the tap.
        if (TextUtils.equals(ThemeManager.getTheme().getBrandConfig().getStoreDetailType(), "standard")) {
            ARouter.getInstance().build(getString(StringResIds.standardStoreDetail))
                    .withInt("std_style_store_detail_store_id", storeInformationBean.getStore_id())
                    .navigation(mContext);
        }
        if (TextUtils.equals(ThemeManager.getTheme().getBrandConfig().getStoreDetailType(), "simple")) {
            ARouter.getInstance().build(getString(StringResIds.simpleStoreDetail))
                    .withInt("simple_style_store_detail_store_id", storeInformationBean.getStore_id())
                    .navigation(mContext);
        }
    }

    public final void onBottomButtonClick(final ButtonBean button) {
        // Hands the button and the current brand's info to BrandHomeButtonIdManager, with a
        // listener that shows the progress dialog while its load runs.
        BrandHomeButtonIdManager.bottomButtonsItemClick(mContext, button, brandInfoMap.get(brandId), new BrandButtonLoadListener(this));
    }

    public boolean canShowDialog(final Context context, final Object dialog) {
        // A null dialog means there is nothing to show; context must be an Activity for the cast
        // below.
        if (dialog != null) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }

        return false;
    }
}
