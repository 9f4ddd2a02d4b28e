/*
 * Shows the details of one menu item. It takes the item id from the launching intent and prepares
 * a header image pager plus separately inflated title, meta and HTML content views. It then asks
 * MenuAPI for that item's information, with a progress dialog showing while the request runs. The
 * callback picks the bean whose id matches and fills each view. Only after that does it pass the
 * title, meta and content views to ContentView in a fixed order. The pager height is measured once
 * after layout, and a scroll listener uses it to fade the toolbar in as the header scrolls away.
 */
package com.ixvovo.mmrmmenu;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import utils.CommonUtils;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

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
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import theme.ThemeManager;

/**
 * Registers this activity under a route path, so other modules can open it by path rather than by
 * class.
 */
@Route(path = "/menu/MenuDetailActivity")
public class MenuDetailActivity extends BaseActivity {

    public ViewPager pager;

    public CircleIndicator pageIndicator;

    public ContentView contentView;

    public ImageScrollView scrollView;

    public RelativeLayout headerLayout;

    public ConstraintLayout toolbarLayout;

    public ImageView backButton;

    /**
     * Stays 0 until the first global layout of the pager, and the scroll listener ignores scroll
     * events while it is 0, which also avoids dividing by zero.
     */
    public int pagerHeight;

    public RelativeLayout titleLayout;

    public FormView metaFormView;

    public FrameLayout contentLayout;

    public WebView contentWebView;

    public TextView titleText;

    public TextView summaryText;

    public TextView priceText;

    /**
     * Remains 0 when the intent carries no extras, and the request and the id matching then both
     * use 0.
     */
    public int menuItemId;

    @Override
    public int getContentView() {
        return MenuLayoutIds.activityMenuDetail;
    }

    public void bindViews() {
        pager = findViewById(MenuViewIds.pager);
        pageIndicator = findViewById(MenuViewIds.pageIndicator);
        contentView = findViewById(MenuViewIds.contentView);
        scrollView = findViewById(MenuViewIds.scrollView);
        headerLayout = findViewById(MenuViewIds.headerLayout);
        toolbarLayout = findViewById(MenuViewIds.toolbarLayout);
        backButton = findViewById(MenuViewIds.backButton);
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // With the padding option on, API 35 and later get a transparent status bar and no
        // navigation bar padding. Older APIs get neither these calls nor the superclass setup.
        if (ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // 設定 Status bar 透明
                setStatusBar(null);
                // 關閉 Navigation bar padding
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
        // The id must be read before requestMenuItemInformation, and setupViews must inflate the
        // title, meta and content views before the callback fills them.
        readIntentExtras();
        setupViews();
        requestMenuItemInformation();
    }

    /**
     * Read intent extra data.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Bundle.getInt returns 0 when the key is missing.
            menuItemId = bundle.getInt("menu_detail_item_id");
        }
    }

    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(headerLayout, toolbarLayout);
        ImagesHelper imagesHelper = ThemeManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams pagerParams = (ConstraintLayout.LayoutParams) pager.getLayoutParams();
        // The theme's ratio replaces the layout's own dimension ratio only when it is non-empty;
        // otherwise the XML value stays.
        if (!TextUtils.isEmpty(imagesHelper.getMenuDetail().getSize_ratio().getDimenRatio())) {
            pagerParams.dimensionRatio = imagesHelper.getMenuDetail().getSize_ratio().getDimenRatio();
        }
        backButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(this::onBackClicked);
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the height is captured once; later size changes
                // of the pager do not update pagerHeight.
                pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pagerHeight = pager.getHeight();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha is the scrolled fraction of the header: with pagerHeight 600 and scrollY
                // 300 the toolbar gets alpha 0.5. Past pagerHeight no update happens, so the last
                // value set stays.
                if (pagerHeight != 0 && scrollY <= pagerHeight) {
                    float percent = (float) scrollY / (float) pagerHeight;
                    toolbarLayout.setAlpha(percent);
                    if (!ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        // Without the padding option, the status bar keeps an opaque navigation
                        // colour and fades with the same fraction as the toolbar.
                        int defaultStatusBarColor = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_navigation_bar_background"));
                        ((Activity) mContext).getWindow().setStatusBarColor(Utility.adjustAlpha(defaultStatusBarColor, percent));
                    }

                }
            }
        });

        // title
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(MenuLayoutIds.menuDetailTitle, contentView, false);
        // The three text views come from the inflated title layout, not from the activity layout,
        // so findViewById on the activity would not reach them.
        titleText = titleLayout.findViewById(MenuViewIds.titleText);
        summaryText = titleLayout.findViewById(MenuViewIds.summaryText);
        priceText = titleLayout.findViewById(MenuViewIds.priceText);
        titleText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        summaryText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_second_text"));
        priceText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_emphasize_text"));
        // meta
        metaFormView = (FormView) LayoutInflater.from(mContext).inflate(MenuLayoutIds.menuDetailMeta, contentView, false);
        // content
        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(MenuLayoutIds.menuDetailContent, contentView, false);
        contentWebView = contentLayout.findViewById(MenuViewIds.contentWebView);
        contentLayout.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));

        // Only the exact setting "hide" turns both shadow images off; any other value, including
        // null, shows them.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    private void onBackClicked(View view) {
        // Goes through the dispatcher so registered back callbacks run just as they do for the
        // system back action.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Builds the content list in the order title, meta, content; clear() runs first so a repeated
     * render does not stack the views twice.
     */
    private void renderContentViews() {
        List<ContentViewBean> viewList = new ArrayList<>();
        viewList.add(new ContentViewBean(titleLayout, 102));
        viewList.add(new ContentViewBean(metaFormView, 101));
        viewList.add(new ContentViewBean(contentLayout, 102));

        contentView.clear();
        contentView.setContentViewList(viewList);
        contentView.build();
    }

    /**
     * 網路資訊回調
     */
    public RequestCallback<MenuItemInformationResponse> menuItemCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            // The response may hold several beans; the first whose id equals menuItemId is shown,
            // and if none matches the screen enters the error state.
            Stream.of(response.getData())
                    .filter((bean) -> isSameMenuItem(bean))
                    .findFirst()
                    .ifPresentOrElse((bean) -> showMenuItem(bean), () -> showError());
        }

        @Override
        public void onRequestDone(String result) {
            // Dismisses the dialog opened in requestMenuItemInformation.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String errorCode, String errorMessage) {
            // On failure the dialog shows errorMessage only when isShowDialog allows it, and the
            // error state is set either way.
            Utility.showRequestFailureDialog(mContext, isShowDialog, errorMessage);
            setErrorStatus(true);
        }

        public final boolean isSameMenuItem(MenuItemInformationBean menuItemInformationBean) {
            /* 比對 ID */
            return menuItemInformationBean.getMenu_item_id() == menuItemId;
        }

        // Clears the error state first and calls renderContentViews last, so ContentView is built
        // only after every section has its data.
        public final void showMenuItem(MenuItemInformationBean menuItemInformationBean) {
            setErrorStatus(false);
            showMenuItemTexts(menuItemInformationBean);
            showFeatureImages(menuItemInformationBean.getImages());
            showMetaList(menuItemInformationBean.getMeta());
            showContentHtml(menuItemInformationBean.getContent());
            renderContentViews();
        }

        private void showError() {
            setErrorStatus(true);
        }
    };

    /**
     * FIT_CENTER keeps the whole image visible, with the placeholder colour filling any space
     * around it.
     */
    public final ImageView createFeatureImageView(FeatureImage image) {
        ImageView featureImage = new ImageView(mContext);
        featureImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        featureImage.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("image_placeholder")));
        ImageHelper.loadImage(mContext, featureImage, image.getUrl());
        return featureImage;
    }

    /**
     * 網路請求 - Menu Item Detail.
     */
    public final void requestMenuItemInformation() {
        // The request body takes a list of ids even though this screen asks for just the one item.
        List<Integer> ids = new ArrayList<>();
        ids.add(menuItemId);
        MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(ids, true);
        MenuItemInformationBody body = new MenuItemInformationBody(params);
        // Shown before the call so it is up before any callback can dismiss it.
        showProgressDialog();
        MenuAPI.getInstance().menuItemInformation(body, new ApiSubscriber<>(mContext, menuItemCallback));
    }

    public final void showMenuItemTexts(MenuItemInformationBean menuItemBean) {
        titleText.setText(menuItemBean.getTitle());
        summaryText.setText(menuItemBean.getSummary());
        priceText.setText(menuItemBean.getPrice());
    }

    public final void showFeatureImages(List<FeatureImage> imageList) {
        List<ImageView> featureImageList = Stream.of(imageList)
                .map(this::createFeatureImageView)
                .toList();

        // Copies the stream's list into a new ArrayList for the adapter.
        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(new ArrayList<>(featureImageList));
        pager.setAdapter(generalPagerAdapter);
        pageIndicator.setViewPager(pager);
        // The dots are hidden when there are zero or one images, since there is nothing to page
        // between.
        if (featureImageList.size() < 2) {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    public final void showMetaList(List<KeyValueBean> metaList) {
        // Empty meta only hides the form view; renderContentViews still adds it to the content
        // list.
        if (metaList.isEmpty()) {
            metaFormView.setVisibility(View.GONE);
        } else {
            KeyValueView keyValueView = new KeyValueView(mContext)
                    .setKeyValueTextSize(MenuMiscIds.keyValueTextSize)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                    .setSeparator(ThemeManager.getInstance().getString("g_colon"))
                    .addKeyValueDataList(metaList)
                    .build();
            FormItemAdapter formItemAdapter = new FormItemAdapter();
            formItemAdapter.addItem(keyValueView);
            metaFormView.setAdapter(formItemAdapter);
        }
    }

    public final void showContentHtml(String content) {
        // Null and empty content both hide the whole content layout, so no empty web view is left
        // on screen.
        if (TextUtils.isEmpty(content)) {
            contentLayout.setVisibility(View.GONE);
        } else {
            CommonUtils.loadWebContent((Activity) mContext, contentWebView, content);
        }
    }
}
