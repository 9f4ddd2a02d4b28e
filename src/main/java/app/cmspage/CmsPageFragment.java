/*
 * Shows one CMS page in a fragment. newInstance serializes a PageBean to JSON in the arguments,
 * and onViewCreated parses it back, binds the layout's views, and runs setupToolbar before the
 * steps that need the page. setupToolbar inflates the section, HTML and link-block sub-layouts.
 * bindTitleAndMeta, setupHtmlContent and setupLinkBlocks later fill them, and buildContentViews
 * hands all three to the ContentView. The image pager holds one page per feature image or video,
 * the brand logo arrives through a provider callback, and scrolling fades the toolbar in across
 * the measured header height.
 */
package app.cmspage;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import app.formitem2.DividerField;
import app.formitem2.LabelField;

import utils.CommonUtils;
import utils.ScreenUtils;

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
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class CmsPageFragment extends BaseFragment {

    /**
     * Parsed from the "cms_page_data" argument. It stays null when that argument is missing or
     * empty, and then onViewCreated skips every step that reads it.
     */
    public PageBean pageBean;

    // 圖片區高度
    public int headerHeight = 0;

    // 頂部工具列與返回按鈕
    public ConstraintLayout toolbarLayout;
    /**
     * Found in the fragment layout by bindViews, as are the fields down to backButtonTransparent.
     * backButton closes the page through the activity's back dispatcher, and backButtonTransparent
     * closes it through goBack.
     */
    public ImageView backButton;
    public RelativeLayout headerLayout;
    public TextView titleText;

    public ImageScrollView scrollView;
    public ViewPager imagePager;
    public CircleIndicator pageIndicator;
    public ContentView mainContent;
    public MaskableFrameLayout brandFrame;
    public ImageView brandLogo;
    public ImageView backButtonTransparent;

    /**
     * Not part of the fragment layout. setupToolbar inflates sectionLayout and looks the title and
     * form up inside it, so these are null until setupToolbar has run.
     */
    public RelativeLayout sectionLayout;
    public TextView sectionTitle;
    public FormView sectionForm;

    /**
     * Inflated by setupToolbar from htmlLayout. setupHtmlContent shows it and loads the page HTML
     * into htmlWebView, or hides it when the page has no content.
     */
    public FrameLayout htmlContainer;
    public WebView htmlWebView;

    /**
     * Inflated by setupToolbar from linkBlockLayout. setupLinkBlocks fills linkBlockList, or hides
     * the container when there are no link blocks.
     */
    public RelativeLayout linkBlockContainer;
    public FormView linkBlockList;

    // region 初始化與生命週期

    public static CmsPageFragment newInstance(PageBean pageBean) {

        Bundle bundle = new Bundle();
        // The page travels as Gson JSON under "cms_page_data", the key loadPageFromArguments
        // reads. The fragment therefore works on a parsed copy, not on the caller's object.
        bundle.putString("cms_page_data", new Gson().toJson(pageBean));

        CmsPageFragment fragment = new CmsPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {

        // The layout whose views bindViews looks up by ViewIds.
        return LayoutIds.cmsPageLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // 綁定畫面元件
        bindViews();

        // 讀取頁面資料
        loadPageFromArguments();

        // 初始化頂部工具列與主要內容
        setupToolbar();

        // setupToolbar has already run even without a page, so the toolbar and the three
        // sub-layouts exist. Each step below reads pageBean. setupLinkBlocks and setupHtmlContent
        // set the containers' visibility before buildContentViews passes them to mainContent.
        if (pageBean != null) {

            setupImagePager();
            loadBrandInfo();
            bindTitleAndMeta();
            setupLinkBlocks();
            setupHtmlContent();
            buildContentViews();
        }
    }

    // endregion

    // region 畫面初始化

    public void bindViews() {

        // Every lookup goes through getRootView(), so this must run once the root view exists, as
        // it does in onViewCreated. An id that is absent from the layout leaves its field null.
        toolbarLayout = getRootView().findViewById(ViewIds.toolbarId);
        backButton = getRootView().findViewById(ViewIds.backButtonId);
        headerLayout = getRootView().findViewById(ViewIds.headerLayoutId);
        titleText = getRootView().findViewById(ViewIds.titleTextId);
        scrollView = getRootView().findViewById(ViewIds.scrollViewId);
        imagePager = getRootView().findViewById(ViewIds.imagePagerId);
        pageIndicator = getRootView().findViewById(ViewIds.pageIndicatorId);
        mainContent = getRootView().findViewById(ViewIds.contentViewId);
        brandFrame = getRootView().findViewById(ViewIds.brandFrameId);
        brandLogo = getRootView().findViewById(ViewIds.brandLogoId);
        backButtonTransparent = getRootView().findViewById(ViewIds.backButtonTransparentId);
    }

    private void loadPageFromArguments() {

        if (getArguments() != null) {

            String pageData = getArguments().getString("cms_page_data");
            // A missing key or an empty string leaves pageBean null instead of parsing.
            if (!TextUtils.isEmpty(pageData)) {

                pageBean = new Gson().fromJson(pageData, PageBean.class);
            }
        }
    }

    private void bindTitleAndMeta() {

        // sectionTitle comes from the section layout inflated in setupToolbar, so this must run
        // after setupToolbar.
        sectionTitle.setText(pageBean.getTitle());

        // The meta list becomes one KeyValueView whose pairs are joined by the themed "g_colon"
        // text. It is the only item of a new adapter, which replaces whatever sectionForm showed
        // before.
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(DimenIds.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                .setSeparator(ThemeManager.getInstance().getText("g_colon"))
                .addKeyValueDataList(pageBean.getMeta())
                .build();

        FormItemAdapter adapter = new FormItemAdapter();
        adapter.addItem(keyValueView);
        sectionForm.setAdapter(adapter);
    }

    private void loadBrandInfo() {

        // The provider takes a list of ids and answers with a map keyed by id; here the list holds
        // only this page's brand. With no provider, nothing is requested and the logo keeps the
        // placeholder background set in setupToolbar.
        List<Integer> brandIds = new ArrayList<>();
        brandIds.add(pageBean.getBrand_id());

        if (getBrandInfoProvider() != null) {

            getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
        }
    }

    public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandMap) {

        // A brand missing from the map falls back to a new default bean, so the map lookup alone
        // never yields null here.
        BrandInformationBean brandBean = brandMap.get(pageBean.getBrand_id());
        if (brandBean == null) {

            brandBean = new BrandInformationBean();
        }

        ImageHelper.loadRoundImage(mContext, brandLogo, brandBean.getFeature_image_small().getUrl(), true);
    }

    private void setupToolbar() {
        // 設定系統列高度占位
        headerLayout.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);

        CommonUtils.applyStatusBarStyle(mContext);

        // 狀態列占位元件設定
        if (ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {

            // statusBarViewId is looked up in the hosting activity, not in this fragment's layout.
            // When the activity has no such view, the header keeps its padding.
            View statusBarView = ((Activity) mContext).findViewById(ViewIds.statusBarViewId);
            if (statusBarView != null) {

                // Both branches move the status bar height from the header padding to
                // statusBarView. They differ in the view's colour, and the older-version branch
                // also changes the light-status-bar flag.
                if (Build.VERSION.SDK_INT >= 35) {
                    // Android 15 以上，移除 statusBarPadding
                    headerLayout.setPadding(0, 0, 0, 0);
                    statusBarView.getLayoutParams().height = Utility.getStatusBarHeight(mContext);
                    statusBarView.setBackgroundColor(ThemeManager.getInstance().getColor("common_navigation_bar_background"));
                } else {
                    View decor = ((Activity) mContext).getWindow().getDecorView();
                    // 移除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    headerLayout.setPadding(0, 0, 0, 0);
                    statusBarView.getLayoutParams().height = Utility.getStatusBarHeight(mContext);
                    statusBarView.setBackgroundColor(ThemeManager.getInstance().getColor("fixed_black"));
                }
            }
        }

        // 初始化品牌 logo 底色
        brandLogo.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));

        // 初始化透明按鈕
        backButtonTransparent.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        // There are two back controls. This one calls goBack, which invokes the activity's
        // onBackPressed, while backButton goes through the OnBackPressedDispatcher.
        backButtonTransparent.setOnClickListener(this::onBackButtonClick);

        // 設定主工具列標題
        if (pageBean != null) {
            // The same page title is also set on sectionTitle by bindTitleAndMeta.
            titleText.setText(pageBean.getTitle());
        }

        if (toolbarLayout != null) {
            toolbarLayout.setBackgroundColor(ThemeManager.getInstance().getColor("common_navigation_bar_background"));
        }

        if (backButton != null) {
            backButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_back_std_n"));
            backButton.setOnClickListener(this::onNavigateBackClick);
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeManager.getInstance().getColor("common_navigation_bar_title_text"));
        }

        // The toolbar starts fully transparent, and onScrollChanged raises its alpha as the page
        // scrolls over the image header.
        toolbarLayout.setAlpha(0f);

        //設定圖片區域高度
        ImagesHelper imagesInitBean = ThemeManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams pagerParams = (ConstraintLayout.LayoutParams) imagePager.getLayoutParams();
        // The theme's width-to-height ratio is used when it is non-empty. With "375:240", a 1080
        // px wide pager becomes 1080 × 240 / 375 ≈ 691 px high.
        if (!TextUtils.isEmpty(imagesInitBean.getStdCMSPage().getSize_ratio().getDimenRatio())) {
            pagerParams.dimensionRatio = imagesInitBean.getStdCMSPage().getSize_ratio().getDimenRatio();
        } else {
            // size ratio is empty, set default size ratio to 375:240
            pagerParams.dimensionRatio = "375:240";
        }
        // The pager has no height until layout has run, so reading it is posted to run afterwards.
        // Until then headerHeight stays 0 and onScrollChanged ignores scrolling.
        imagePager.post(this::updateHeaderHeight);

        //scroll view 滑動監聽
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);

        // Inflated against mainContent only for layout parameters, without attaching;
        // buildContentViews passes it to mainContent later.
        sectionLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutIds.sectionLayout, mainContent, false);
        sectionTitle = sectionLayout.findViewById(ViewIds.sectionTitleId);
        sectionForm = sectionLayout.findViewById(ViewIds.sectionFormId);

        // 標題主要文字顏色 (Primary Text)
        sectionTitle.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_main_text"));

        // region 初始化html區塊
        htmlContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutIds.htmlLayout, mainContent, false);
        htmlContainer.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));
        htmlWebView = htmlContainer.findViewById(ViewIds.webViewId);

        // region 初始化link block區塊
        linkBlockContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutIds.linkBlockLayout, mainContent, false);
        linkBlockList = linkBlockContainer.findViewById(ViewIds.formViewId);

        // 是否顯示logo
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
            brandFrame.setVisibility(View.GONE);
        } else {
            sectionTitle.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                    - mContext.getResources().getDimensionPixelSize(DimenIds.sectionTitleOffset)
                    - ((ViewGroup.MarginLayoutParams) brandFrame.getLayoutParams()).rightMargin;
        }

        // Only the exact value "hide" turns the shadow off; any other setting, null included,
        // shows it.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getFeatureImageShadowSettings(), "hide")) {
            // hide image shadow
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    // endregion

    // region 事件處理

    //設定圖片區域高度
    private void updateHeaderHeight() {

        // Runs through post after layout. The measured pager height is the scroll range over which
        // the toolbar fades in.
        headerHeight = imagePager.getHeight();
    }

    private void onBackButtonClick(View v) {

        goBack();
    }

    private void onNavigateBackClick(View v) {

        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    public void goBack() {

        ((Activity) mContext).onBackPressed();
    }

    public final void setupImagePager() {

        // One page per feature image, in the page's order, each built by createFeatureView.
        List<View> imageViews = Stream.of(pageBean.getImages())
                .map(this::createFeatureView)
                .toList();

        // With no images, a themed placeholder picture becomes the only page, so the pager is
        // never empty.
        if (imageViews.isEmpty()) {

            ImageView emptyImgView = new ImageView(mContext);
            emptyImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            emptyImgView.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("image_placeholder")));
            emptyImgView.setImageResource(ThemeManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
            imageViews.add(emptyImgView);
        }

        //設定 ViewPager
        GeneralPagerAdapter imagePagerAdapter = new GeneralPagerAdapter(imageViews);
        imagePager.setAdapter(imagePagerAdapter);
        // 連結 ViewPager
        pageIndicator.setViewPager(imagePager);
        // 少於兩頁時不顯示小白點
        if (imageViews.size() < 2) {

            pageIndicator.setVisibility(View.GONE);
        }
    }

    public final void onScrollChanged(NestedScrollView v, int x, int y, int oldX, int oldY) {

        // A headerHeight of 0 means the pager has not been measured yet, which also keeps the
        // division below off zero. Past the header, events are ignored, so the toolbar keeps the
        // alpha from the last in-range event.
        if (headerHeight == 0 || y > headerHeight) {

            return;
        }

        //計算透明度
        float alpha = (float) y / headerHeight;

        //設置 toolbar 透明度
        toolbarLayout.setAlpha(alpha);

        // parallaxImageDetailStatusBarPaddingEnabled 為 false 時，Header Layout 背景色才隨捲動位置改變 alpha
        if (!ThemeManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {

            // 設定 Header Layout 的 Color
            int color = ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_navigation_bar_background"));
            // Only when the status bar view mode is off does the header background fade as well,
            // using the navigation bar colour scaled by the same alpha.
            headerLayout.setBackgroundColor(Utility.adjustAlpha(color, alpha));
        }
    }

    public final void addLinkItem(FormItemAdapter itemAdapter, int itemSpacing, LinkBean linkBlock) {

        // Each link becomes one CMSPageLinkItem with themed title and subtitle colours and its
        // feature image, followed by a spacer of itemSpacing.
        ImageContentView contentView = new CMSPageLinkItem(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")))
                .setSubtitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")))
                .setTitleText(linkBlock.getTitle())
                .setSubtitleText(linkBlock.getSub_title())
                .setImageUrl(linkBlock.getFeature_image().getUrl());
        // The click handler captures this link, so each row opens its own target.
        contentView.getRootLayout().setOnClickListener(v -> this.onLinkClicked(linkBlock, v));
        itemAdapter.addItem(contentView);

        // 添加空格在群組下方
        DividerField divider2 = new DividerField(mContext).setSpacerHeight(itemSpacing);
        itemAdapter.addItem(divider2);
    }

    public final void onLinkClicked(LinkBean linkBlock, View v) {

        // LinkBlockHelper handles the link. The progress dialog is shown when it starts loading
        // and dismissed when it finishes.
        LinkBlockHelper.linkBlock(mContext, linkBlock, new LinkBlockHelper.LinkBlockLoadListener() {

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    private void setupLinkBlocks() {

        // Both are pixel sizes: itemSpacing separates rows inside a block, and blockSpacing
        // separates one block from the next.
        int itemSpacing = getResources().getDimensionPixelSize(DimenIds.linkItemSpacing);
        int blockSpacing = getResources().getDimensionPixelSize(DimenIds.linkBlockSpacing);

        FormItemAdapter itemAdapter = new FormItemAdapter();
        // The index lets addLinkBlock skip the leading spacer on the first block.
        Stream.of(pageBean.getLink_blocks())
                .forEachIndexed((index, linkBlockBean) -> addLinkBlock(itemAdapter, blockSpacing, itemSpacing, index, linkBlockBean));

        // Every block adds at least a title and a spacer, so the count is 0 only when the page has
        // no link blocks.
        if (itemAdapter.getCount() == 0) {

            linkBlockContainer.setVisibility(View.GONE);
        } else {
            linkBlockList.setAdapter(itemAdapter);
        }
    }

    /**
     * Appends, in order: a blockSpacing spacer unless this is the first block, the title, an
     * itemSpacing spacer, then each link with its spacer. For example, two blocks with one and two
     * links yield 4 + 7 = 11 adapter items.
     */
    public final void addLinkBlock(FormItemAdapter itemAdapter, int blockSpacing, int itemSpacing, int index, LinkBlockBean linkBlockBean) {

        LabelField blockTitle = new LabelField(mContext)
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                .setTextSizeResource(DimenIds.linkBlockTitleTextSize)
                .setText(linkBlockBean.getTitle());

        // block 之間添加空格
        if (index != 0) {
            DividerField divider1 = new DividerField(mContext).setSpacerHeight(blockSpacing);
            itemAdapter.addItem(divider1);
        }

        // 添加標題
        itemAdapter.addItem(blockTitle);

        // 添加空格
        DividerField divider2 = new DividerField(mContext).setSpacerHeight(itemSpacing);
        itemAdapter.addItem(divider2);

        Stream.of(linkBlockBean.getLinks())
                .forEach(linkBean -> addLinkItem(itemAdapter, itemSpacing, linkBean));
    }

    private void buildContentViews() {

        //加入 ContentView 資料
        List<ContentViewBean> contentViewBeans = new ArrayList<>();
        // The three sub-layouts go to mainContent in this order: section, HTML, link blocks.
        // Hidden ones are still included, with their visibility already set.
        contentViewBeans.add(new ContentViewBean(sectionLayout, 101));
        contentViewBeans.add(new ContentViewBean(htmlContainer, 102));
        contentViewBeans.add(new ContentViewBean(linkBlockContainer, 101));

        mainContent.clear();
        mainContent.setContentViewList(contentViewBeans);
        mainContent.build();
    }

    private void setupHtmlContent() {

        // Null or empty content hides the HTML block; otherwise the block is shown and the content
        // is loaded into htmlWebView.
        if (!TextUtils.isEmpty(pageBean.getContent())) {
            htmlContainer.setVisibility(View.VISIBLE);

            CommonUtils.loadHtml(mContext, htmlWebView, pageBean.getContent());
        } else {
            htmlContainer.setVisibility(View.GONE);
        }
    }

    // endregion

    // region  影片處理

    public final View createFeatureView(FeatureImage featureImage) {

        //顯示圖片
        if (TextUtils.equals(featureImage.getType(), "image")) {
            // Only the exact type "image" gives a plain image page; any other type, null included,
            // falls through to the video tile below.
            ImageView imageItem = new ImageView(mContext);
            imageItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageItem.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("image_placeholder")));
            ImageHelper.loadImage(mContext, imageItem, featureImage.getUrl(), 0, 0, new ImageHelper.ImageLoadListener() {

                @Override
                public void onSuccess() {
                    // The placeholder colour shows while loading. A successful load turns it black
                    // around the FIT_CENTER image, and a failed load keeps the placeholder.
                    imageItem.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_black")));
                }

                @Override
                public void onFailed() {
                    // ignore
                }
            });

            return imageItem;
        }

        //顯示影片
        View videoItem = LayoutInflater.from(mContext).inflate(LayoutIds.videoItemLayout, imagePager, false);
        ImageView videoView = videoItem.findViewById(ViewIds.videoImageId);
        // 初始化播放圖示
        ImageView play = videoItem.findViewById(ViewIds.playIconId);
        play.setImageResource(ThemeManager.getInstance().getDrawableResId("img_cms_video_play_n"));
        videoView.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("image_placeholder")));
        //設定影片圖片
        ImageHelper.loadImage(mContext, videoView, featureImage.getUrl());

        // Tapping anywhere on the tile opens the video.
        videoItem.setOnClickListener(v -> openVideo(featureImage, v));
        return videoItem;
    }

    public final void openVideo(FeatureImage featureImage, View v) {

        // The video link is stored through WebActivity before navigating to the route named by
        // routeStringId, which ARouter resolves.
        WebActivity.saveUrl(mContext, featureImage.getYoutube_video_link());

        ARouter.getInstance().build(getString(StringIds.routeStringId)).navigation(mContext);
    }

    // endregion
}
