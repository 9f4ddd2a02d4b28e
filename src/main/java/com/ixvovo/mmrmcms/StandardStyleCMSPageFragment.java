/*
 * Shows one CMS page as a scrolling screen: a feature-image pager at the top, a navigation bar
 * that fades in over it, and a stack of title/meta, HTML content and link-block sections below.
 * The page comes in as a JSON string in the fragment arguments, written by newInstance and read
 * back by initData. onViewCreated then works in a fixed order. initView inflates the three
 * sections and wires the scroll listener. The setup methods fill the pager, brand image, meta
 * rows, link blocks and HTML. setupContentViews stacks the sections last. When the arguments hold
 * no page string, pageBean stays null and only the navigation bar setup in initView runs.
 */
package com.ixvovo.mmrmcms;

import android.app.Activity;
import android.content.Context;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.helper.CustomYoutubePlayerUIListener;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import d.app.cms.Colors;
import d.app.cms.Dimens;
import d.app.cms.Drawables;
import d.app.cms.FeatureImageLoadListener;
import d.app.cms.Ids;
import d.app.cms.Layouts;
import d.app.cms.LinkBlockCallback;
import d.app.cms.Strings;
import d.app.common.util.ScreenHelper;
import d.app.common.util.UiHelper;
import d.app.form.adapter.FormAdapter;
import d.app.form.item.DividerItem;
import d.app.form.item.HeaderItem;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleCMSPageFragment extends BaseFragment {

    @BindView
    public ImageScrollView mScrollView;
    @BindView
    public ViewPager mStandardStyleCmsPagePager;
    @BindView
    public CircleIndicator mIndicator;
    @BindView
    public ConstraintLayout mNavBar;
    @BindView
    public TextView mNavTitle;
    @BindView
    public RelativeLayout mNavContainer;
    @BindView
    public ContentView mContentView;
    @BindView
    public ImageView mBrandImage;
    @BindView
    public MaskableFrameLayout mBrandImageContainer;

    /**
     * Section views inflated in initView and later handed to mContentView by setupContentViews.
     * The setup methods write into these views, so initView must have run before any of them.
     */
    public RelativeLayout titleLayout;
    public RelativeLayout linkBlockLayout;
    public FrameLayout contentLayout;
    public FormView metaFormView;
    public FormView linkBlockFormView;
    public TextView titleText;
    public WebView contentWebView;

    /**
     * Null until initData finds a non-empty page string in the arguments.
     */
    public PageBean pageBean;
    /**
     * Pager height in pixels. It stays 0 until the measurement posted in initView runs.
     */
    public int pagerHeight;

    public StandardStyleCMSPageFragment() {
    }


    /**
     * Serialises the page to JSON under the cms_page_data key, so the fragment can be rebuilt from
     * its arguments alone. initData reads the same key back with the same Gson mapping.
     */
    public static StandardStyleCMSPageFragment newInstance(PageBean pageBean) {

        Bundle args = new Bundle();
        args.putString("cms_page_data", new com.google.gson.Gson().toJson(pageBean));
        StandardStyleCMSPageFragment fragment = new StandardStyleCMSPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return Layouts.cms_fragment_standard_style_cms_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData has to come before initView, because initView reads pageBean for the navigation
        // title. initView has to come before the setup calls, because they fill the section views
        // it inflates.
        initData();
        initView();
        if (pageBean != null) {
            setupImages();

            loadBrandImage();

            setupMeta();

            setupLinkBlocks();

            setupContent();

            // Runs last, so the sections are stacked only after setupLinkBlocks and setupContent
            // have set their visibility.
            setupContentViews();
        }

    }

    /**
     * Leaves pageBean null when there are no arguments or the stored string is null or empty.
     */
    public final void initData() {
        if (getArguments() != null) {
            String pageBeanString = getArguments().getString("cms_page_data");
            if (!TextUtils.isEmpty(pageBeanString)) {
                pageBean = new com.google.gson.Gson().fromJson(pageBeanString, PageBean.class);
            }
        }
    }

    /**
     * These static accessors let the anonymous scroll listener in initView reach the fragment's
     * context and the measured pager height.
     */
    public static Context getStatusBarContext(StandardStyleCMSPageFragment standardStyleCMSPageFragment) {
        return standardStyleCMSPageFragment.mContext;
    }

    public static Context getBrandContext(StandardStyleCMSPageFragment StandardStyleCMSPageFragment) {
        return StandardStyleCMSPageFragment.mContext;
    }

    public static Context getFragmentContext(StandardStyleCMSPageFragment standardStyleCMSPageFragment) {
        return standardStyleCMSPageFragment.mContext;
    }

    public static int getPagerHeight(StandardStyleCMSPageFragment standardStyleCMSPageFragment) {
        return standardStyleCMSPageFragment.pagerHeight;
    }

    public final void initView() {

        // On API 23 and later, the nav container is padded down by the status-bar height so its
        // content sits below the status bar. The status bar style is applied in the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            mNavContainer.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
            UiHelper.applyStatusBarStyle(mContext);

            // When the flag is on and the activity has a black_view, three things happen. The
            // light-status-bar flag is cleared, so status icons draw light. The nav container
            // padding is set back to 0. The black view's layout height is set to the status-bar
            // height to cover that strip instead.
            if (LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
                View blackView = ((Activity) mContext).findViewById(Ids.black_view);
                if (blackView != null) {

                    View decorView = ((Activity) mContext).getWindow().getDecorView();
                    int uiOptions =
                            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(uiOptions);
                    mNavContainer.setPadding(0, 0, 0, 0);

                    ViewGroup.LayoutParams layoutParams = blackView.getLayoutParams();
                    layoutParams.height = Utility.getStatusBarHeight(mContext);
                }
            }

        }

        if (pageBean != null) {
            mNavTitle.setText(pageBean.getTitle());
        }

        // The nav bar starts fully transparent and is faded in by the scroll listener below.
        mNavBar.setAlpha(0);
        ImagesHelper imagesHelper = new ImagesHelper(mContext);
        ConstraintLayout.LayoutParams viewPagerParams = (ConstraintLayout.LayoutParams) mStandardStyleCmsPagePager.getLayoutParams();
        // Default width:height ratio for the pager, replaced by the configured ratio when that is
        // non-empty. As a ConstraintLayout dimensionRatio, 375:240 makes a 375 px wide pager 240
        // px tall.
        String standardStyleCMSPageImageSize = "375:240";
        if (!TextUtils.isEmpty(imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio())) {
            standardStyleCMSPageImageSize = imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio();
        }
        viewPagerParams.dimensionRatio = standardStyleCMSPageImageSize;

        // The height is only known after layout, so it is read in a posted runnable.
        mStandardStyleCmsPagePager.post(() -> pagerHeight = mStandardStyleCmsPagePager.getHeight());

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Until the posted measurement has run, scroll events are ignored. This also keeps
                // the division below from using 0.
                if (getPagerHeight(StandardStyleCMSPageFragment.this) == 0) {
                    return;
                }
                // Alpha rises linearly from 0 at the top to 1 at a scroll equal to the pager
                // height. For example, with a 600 px pager, scrollY 150 gives 0.25. Past the pager
                // height the alpha is left as it was.
                if (scrollY <= getPagerHeight(StandardStyleCMSPageFragment.this)) {
                    float alpha = (float) scrollY / getPagerHeight(StandardStyleCMSPageFragment.this);

                    mNavBar.setAlpha(alpha);

                    // While the black status-bar view mode is on, the status bar colour is never
                    // changed. Otherwise, on API 23 and later, it takes the navigation-bar
                    // background colour at the same alpha as the nav bar.
                    if (LocalConfigHelper.getInstance().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        int color = androidx.core.content.ContextCompat.getColor(StandardStyleCMSPageFragment.getBrandContext(StandardStyleCMSPageFragment.this), Colors.common_navigation_bar_background);
                        ((Activity) StandardStyleCMSPageFragment.getStatusBarContext(StandardStyleCMSPageFragment.this)).getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
                    }
                }
            }
        });

        // Inflated against mContentView for layout params but not attached; setupContentViews
        // places it later.
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(Layouts.cms_view_standard_style_cms_page_title, mContentView, false);
        titleText = titleLayout.findViewById(Ids.standard_style_cms_page_title);
        metaFormView = titleLayout.findViewById(Ids.standard_style_cms_page_keyvalue_form);

        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(Layouts.cms_view_standard_style_cms_page_content, mContentView, false);
        contentWebView = contentLayout.findViewById(Ids.cms_page_content);

        linkBlockLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(Layouts.cms_view_standard_style_cms_page_link_block, mContentView, false);
        linkBlockFormView = linkBlockLayout.findViewById(Ids.link_block_form);

        // Single-brand setups hide the brand badge. Otherwise the title width is fixed to the
        // screen width minus the badge size and the badge's right margin.
        if (LocalConfigHelper.getInstance().isSingleBrand()) {
            mBrandImageContainer.setVisibility(View.GONE);
        } else {
            int paddingRightMargin = ((ViewGroup.MarginLayoutParams) mBrandImageContainer.getLayoutParams()).rightMargin;
            titleText.getLayoutParams().width = ScreenHelper.getScreenWidth((Activity) mContext) - mContext.getResources().getDimensionPixelSize(Dimens.cms_standard_style_page_brand_image_size) - paddingRightMargin;
        }

        // A setting of 0 passes false for both flags to setShadowImageVisibility; any other value
        // passes true for both.
        if (LocalConfigHelper.getInstance().getFeatureImageShadowSettings() == 0) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    /**
     * Asks the brand info provider for the page's single brand id, then loads that brand's small
     * feature image as a round image in the callback. If the result map has no entry for the id,
     * an empty BrandInformationBean is used instead. Nothing is requested when there is no
     * provider.
     */
    public final void loadBrandImage() {

        List<Integer> brandIDList = new ArrayList<>();
        brandIDList.add(pageBean.getBrand_id());
        if (getBrandInfoProvider() != null) {
            getBrandInfoProvider().getBrandInformation(brandIDList, brandInfoMap -> {
                BrandInformationBean brandInformationBean = brandInfoMap.get(pageBean.getBrand_id());
                if (brandInformationBean == null)
                    brandInformationBean = new BrandInformationBean();
                ImageHelper.loadRoundImage(mContext, mBrandImage, brandInformationBean.getFeature_image_small().getUrl(), true);
            });
        }
    }

    /**
     * Builds one pager page per feature image. An entry whose type is exactly "image" becomes an
     * ImageView on a placeholder background, loaded through ImageHelper. Every other type becomes
     * a YouTube player view with a custom thumbnail UI. Tapping its cover navigates to the
     * full-screen YouTube route, carrying the video id.
     */
    public final void setupImages() {
        List<View> featureImageViewList = Stream.of(pageBean.getImages())
                .map((com.annimon.stream.function.Function<FeatureImage, View>) featureImage -> {
                    if (TextUtils.equals(featureImage.getType(), "image")) {
                        ImageView featureImageView = new ImageView(mContext);
                        featureImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        featureImageView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, Colors.image_placeholder));
                        ImageHelper.loadImage(mContext, featureImageView, featureImage.getUrl(), 0, 0, new FeatureImageLoadListener(this, featureImageView));
                        return featureImageView;
                    } else {
                        YouTubePlayerView youTubePlayerView = new YouTubePlayerView(mContext);
                        // Automatic initialization is turned off; the custom UI listener is
                        // attached to the player below.
                        youTubePlayerView.setEnableAutomaticInitialization(false);
                        getViewLifecycleOwner().getLifecycle().a(youTubePlayerView);
                        View customPlayerUi = youTubePlayerView.inflateCustomPlayerUi(Layouts.cms_view_standard_style_cms_page_youtube_thumbnail);
                        CustomYoutubePlayerUIListener customYoutubePlayerUIListener = new CustomYoutubePlayerUIListener(customPlayerUi, featureImage.getYoutube_video_id());
                        customYoutubePlayerUIListener.setCoverClickListener(v -> {
                            com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(getString(Strings.cms_router_full_screen_youtube));
                            postcard.withString("full_screen_youtube_video_id", featureImage.getYoutube_video_id());
                            postcard.navigation(mContext);
                        });

                        youTubePlayerView.a(customYoutubePlayerUIListener);
                        return youTubePlayerView;
                    }
                }).toList();

        // With no images the pager still gets one placeholder page, so it always has at least one
        // page.
        if (featureImageViewList.isEmpty()) {
            ImageView defaultImageView = new ImageView(mContext);
            defaultImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            defaultImageView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, Colors.image_placeholder));
            defaultImageView.setImageResource(Drawables.img_common_placeholder_pic_n);
            featureImageViewList.add(defaultImageView);
        }

        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(featureImageViewList);
        mStandardStyleCmsPagePager.setAdapter(generalPagerAdapter);
        mIndicator.setViewPager(mStandardStyleCmsPagePager);
        // The indicator is hidden when there is only one page, including the placeholder case.
        if (featureImageViewList.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the section title and shows the page's meta entries as key-value rows with a colon
     * separator, inside a one-item form adapter.
     */
    public final void setupMeta() {

        titleText.setText(pageBean.getTitle());

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(Dimens.s)
                .setKeyValueTextColor(androidx.core.content.ContextCompat.getColor(mContext, Colors.common_detail_content_background_second_text))
                .setSeparator(Strings.g_colon)
                .addKeyValueDataList(pageBean.getMeta())
                .build();

        FormAdapter adapter = new FormAdapter();
        adapter.add(keyValueView);
        metaFormView.setAdapter(adapter);
    }

    /**
     * Flattens all link blocks into one form list. Each block adds a header and a small divider,
     * then each link adds a clickable item and another small divider. Every block after the first
     * is preceded by a larger gap. Two blocks with 2 and 1 links give 6 + 5 = 11 items.
     */
    public final void setupLinkBlocks() {
        int defaultPadding = getResources().getDimensionPixelSize(Dimens.common_padding_10);
        int bigPadding = getResources().getDimensionPixelSize(Dimens.common_padding_24);

        FormAdapter linkBlockAdapter = new FormAdapter();
        Stream.of(pageBean.getLink_blocks())
                .forEachIndexed((index, linkBlockBean) -> {
                    HeaderItem linkBlockHeaderItem = new HeaderItem(mContext);
                    linkBlockHeaderItem.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, Colors.common_detail_content_background_second_text));
                    linkBlockHeaderItem.setTextSize(Dimens.m);
                    linkBlockHeaderItem.setTitle(linkBlockBean.getTitle());

                    if (index != 0) {
                        DividerItem dividerItem = new DividerItem(mContext);
                        dividerItem.setHeight(bigPadding);
                        linkBlockAdapter.add(dividerItem);
                    }

                    linkBlockAdapter.add(linkBlockHeaderItem);

                    DividerItem dividerItem = new DividerItem(mContext);
                    dividerItem.setHeight(defaultPadding);
                    linkBlockAdapter.add(dividerItem);

                    Stream.of(linkBlockBean.getLinks())
                            .forEach(linkBean -> {
                                ImageContentView linkTextView = new CMSPageLinkItem(mContext)
                                        .setTitleTextColor(androidx.core.content.ContextCompat.getColor(mContext, Colors.common_list_main_text))
                                        .setSubtitleTextColor(androidx.core.content.ContextCompat.getColor(mContext, Colors.common_list_second_text))
                                        .setTitleText(linkBean.getTitle())
                                        .setSubtitleText(linkBean.getSub_title())
                                        .setImageUrl(linkBean.getFeature_image().getUrl());
                                // A tap passes the link to LinkBlockHelper, with a callback bound
                                // to this fragment.
                                linkTextView.getRootLayout().setOnClickListener(v -> LinkBlockHelper.linkBlock(mContext, linkBean, new LinkBlockCallback(this)));
                                linkBlockAdapter.add(linkTextView);

                                DividerItem dividerItem2 = new DividerItem(mContext);
                                dividerItem2.setHeight(defaultPadding);
                                linkBlockAdapter.add(dividerItem2);
                            });

                });

        // Each block adds at least a header and a divider, so the count is 0 only when there are
        // no link blocks at all. In that case the whole section is hidden instead of showing an
        // empty form.
        if (linkBlockAdapter.getCount() == 0) {
            linkBlockLayout.setVisibility(View.GONE);
        } else {
            linkBlockFormView.setAdapter(linkBlockAdapter);
        }
    }

    public final void setupContent() {

        // Null or empty HTML hides the content section; otherwise the HTML is loaded into the
        // section's WebView.
        if (!TextUtils.isEmpty(pageBean.getContent())) {
            contentLayout.setVisibility(View.VISIBLE);
            UiHelper.loadHtml(mContext, contentWebView, pageBean.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stacks the title, HTML content and link-block sections in that order. The title and
     * link-block sections share the value 101, and the content section uses 102. The list is built
     * fresh on each call, and the view is cleared before it is set and built.
     */
    public final void setupContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        contentViewBeanList.add(new ContentViewBean(titleLayout, 101));
        contentViewBeanList.add(new ContentViewBean(contentLayout, 102));
        contentViewBeanList.add(new ContentViewBean(linkBlockLayout, 101));
        mContentView.clear();
        mContentView.setContentViewList(contentViewBeanList);
        mContentView.build();
    }

    /**
     * Wired to the second_back view by the view binding; hands the tap to the activity's back
     * handling.
     */
    @OnClick
    public void onSecondClick() {
        ((Activity) mContext).onBackPressed();
    }
}
