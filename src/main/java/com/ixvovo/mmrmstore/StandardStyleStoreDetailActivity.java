/*
 * Shows the detail screen of one store whose id comes from an int extra in the launch intent.
 * onCreate reads that id and the theme helpers, builds the static views and bottom buttons, then
 * asks StoreInfoGetter for the store; once the store is found, its brand is requested from the
 * brand info provider. Each running request is tracked by class name in pendingLoaders.
 * bindIfReady fills the image pager, brand image, title, contact block and HTML content only when
 * that list is empty and a store was found. Scrolling over the feature image fades in the
 * navigation bar.
 */
package com.ixvovo.mmrmstore;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.widget.NestedScrollView;

import androidx.core.content.ContextCompat;
import app.storecache.StoreInfoCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;

import utils.CommonUtils;
import utils.ScreenUtils;
import formadapter.FormItemAdapter;
import button.ButtonActionHandler;
import button.ButtonTypeConfig;
import databinding.ContactInfoBinding;
import databinding.HtmlContentBinding;
import databinding.MainTextBinding;
import databinding.StoreDetailBinding;
import com.annimon.stream.Stream;
import theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/store/StandardStyleStoreDetailActivity")
public class StandardStyleStoreDetailActivity extends BaseActivity {

    /**
     * Inflated in getContentViewWithViewBinding; all view setup below reads from it.
     */
    public StoreDetailBinding binding;
    /**
     * The three sub-bindings are inflated against contentContainer without being attached;
     * setupContentViews hands their roots to the container after the data is bound.
     */
    public MainTextBinding detailBinding;
    public ContactInfoBinding contactBinding;
    public HtmlContentBinding htmlBinding;
    public ButtonHelper buttonHelper;
    public StoreInfoGetter storeInfoGetter;

    /**
     * Id of the store to show; it stays 0 when the intent has no extras. loadStoreInformation
     * sends it and isSameStore compares responses against it.
     */
    public int storeId;
    /**
     * Measured height of the feature image pager in pixels. It is 0 until the post in setupViews
     * runs, and onScrollChanged ignores scrolling while it is 0.
     */
    public int imageHeight;

    public StoreInformationBean storeInfo;
    public BrandInformationBean brandInfo;

    /**
     * Class names of requests still running. An entry is added when a request starts and removed
     * when it ends; List.remove drops only one matching entry, so each add needs its own remove.
     * The progress dialog stays up and binding waits while any entry remains.
     */
    public List<String> pendingLoaders = new ArrayList<>();
    /**
     * Brands received so far, keyed by brand id; filled by onBrandInfoLoaded and read by
     * bindIfReady and onButtonClick.
     */
    public final Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    @Override
    public View getContentViewWithViewBinding() {
        binding = StoreDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // Only from API 35 (VANILLA_ICE_CREAM) does the window draw behind the system bars; on
        // older versions these calls are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public int getContentView() {
        // Returns 0 because this screen's layout comes from getContentViewWithViewBinding.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: loadStoreInfo sets storeId, buttonHelper and storeInfoGetter, which
        // setupBottomButtons and loadStoreInformation read. Moving it later would hit null helpers
        // or request store 0.
        loadStoreInfo();
        setupViews();
        setupBottomButtons();
        loadStoreInformation();
    }

    private void loadStoreInfo(){
        // Guards against a launch without extras; storeId then keeps its default 0 and the lookup
        // searches for store 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getExtras().getInt("std_style_store_detail_store_id");
        }
        buttonHelper = ThemeManager.getInstance().getButtonHelper();
        // Must run before loadStoreInformation, which calls storeInfoGetter.
        initStoreInfoGetter();
    }

    /**
     * 提供給外部回呼使用的 Context
     */
    public static Context getActivityContext(StandardStyleStoreDetailActivity activity) {
        return activity.mContext;
    }

    // 設置視圖相關內容
    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(binding.navBarBackground, binding.navBar.getRoot());
        // Tapping the error view repeats the store request through onErrorClick.
        setOnErrorViewClickListener(this::onErrorClick);

        // 設置 Feature Image 大小比例
        ImagesHelper imagesHelper = ThemeManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.imagePager.getLayoutParams();
        // The pager keeps its layout ratio unless the theme supplies a non-empty dimension ratio
        // for store detail images.
        if(!TextUtils.isEmpty(imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio())){
            params.dimensionRatio = imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio();
        }

        // 設置 Feature Image 下的 Brand Image 元件
        binding.brandImage.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
        binding.backButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        // Posted so the height is read after the pager has been laid out; reading it at once could
        // give 0.
        binding.imagePager.post(() -> updateImageHeight());
        binding.scrollView.setOnScrollChangeListener(this::onScrollChanged);

        detailBinding = MainTextBinding.inflate(getLayoutInflater(), binding.contentContainer, false);
        detailBinding.title.setTextColor(ThemeManager.getInstance()
                .getColor("common_detail_content_foreground_main_text"));

        contactBinding = ContactInfoBinding.inflate(getLayoutInflater(), binding.contentContainer, false);
        contactBinding.telText.setTextColor(ThemeManager.getInstance()
                .getColor("common_detail_content_background_second_text"));
        contactBinding.addressText.setTextColor(ThemeManager.getInstance()
                .getColor("common_detail_content_background_second_text"));
        contactBinding.emailText.setTextColor(ThemeManager.getInstance()
                .getColor("common_detail_content_background_second_text"));

        htmlBinding = HtmlContentBinding.inflate(getLayoutInflater(), binding.contentContainer, false);
        htmlBinding.htmlContent.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));

        // Single-brand apps hide the brand image. Otherwise the title is narrowed to leave room
        // for the brand image and its right margin: a 1080 px screen with a 200 px image and a 40
        // px margin gives an 840 px title.
        if(ThemeManager.getInstance().getAppConfig().isSingleBrand()){
            binding.brandImageContainer.setVisibility(View.GONE);
        } else {
            detailBinding.title.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) -
                    mContext.getResources().getDimensionPixelSize(StoreDimenResources.brandImageSize) -
                    ((ViewGroup.MarginLayoutParams) binding.brandImageContainer.getLayoutParams()).rightMargin;
        }
        // Only the exact value "hide" turns both shadow images off; any other value, null
        // included, shows both.
        if(TextUtils.equals(ThemeManager.getInstance().getAppConfig().getFeatureImageShadowSettings(), "hide")){
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    private void onErrorClick(View v) {
        // Retries the whole store load; the brand request follows again if the store is found.
        loadStoreInformation();
    }

    /**
     * A button is kept only when its button_id is in the configured id list, so unsupported
     * buttons never reach the bottom bar.
     */
    public static boolean isSupportedButton(ButtonBean button) {
        List<Integer> supportedButtonIds = ButtonTypeConfig.getButtonIdList();
        return supportedButtonIds.contains(button.getButton_id());
    }

    private void onButtonClick(ButtonBean button) {
        // Clicks before the store has loaded are ignored.
        if (storeInfo == null) {
            return;
        }
        BrandInformationBean brandInfoBean = brandInfoMap.get(storeInfo.getBrand_id());
        // If the brand has not arrived, or no provider exists, the action handler gets an empty
        // BrandInformationBean instead of null.
        if(brandInfoBean == null){
            brandInfoBean = new BrandInformationBean();
        }
        ButtonActionHandler.handle(mContext, button, storeInfo, brandInfoBean, new ProgressCallback(this));
    }

    private void setupBottomButtons() {
        FormItemAdapter adapter = new FormItemAdapter();
        // Only those main buttons of the theme's store detail config that pass isSupportedButton
        // are shown.
        List<ButtonBean> mainButtons = Stream.of(buttonHelper.getStoreDetail().getMain_button())
                .filter(StandardStyleStoreDetailActivity::isSupportedButton)
                .toList();

        // The bar is the adapter's only item; its clicks go to onButtonClick.
        adapter.addItem(new BottomButtonsBar.Builder(mContext)
                .setDataList(mainButtons)
                .setBackgroundColor(ContextCompat.getColor(mContext,
                        ThemeManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext,
                        ThemeManager.getInstance().getColorResId("common_btn_background_tabbar_text")))
                .setClickListener(this::onButtonClick)
                .build());

        binding.bottomButtonList.setAdapter(adapter);
    }

    private void initStoreInfoGetter() {
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                // Each start shows the dialog and adds one entry under the getter's class name.
                showProgressDialog();
                pendingLoaders.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                StoreInfoCache.getInstance().setCacheFlags(true, true);
                pendingLoaders.remove(storeInfoGetter.getClass().getName());
                // If a brand request is still listed, bindIfReady does nothing here, and whichever
                // request finishes last performs the bind.
                bindIfReady();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInformationBeans) {
                // Picks the first bean whose store_id equals storeId; an empty list or one with no
                // match counts as not found and shows the error state.
                Stream.of(storeInformationBeans)
                        .filter(this::isSameStore)
                        .findFirst()
                        .ifPresentOrElse(this::onStoreLoaded, this::onStoreNotFound);
            }

            @Override
            public void onRequestFailure(boolean shouldRetry, String errorMessage) {
                // Shows a failure dialog and switches to the error view, whose click retries the
                // load.
                Utility.showRequestFailureDialog(mContext, shouldRetry, errorMessage);
                setErrorStatus(true);
            }

            private boolean isSameStore(StoreInformationBean bean) {
                return bean.getStore_id() == storeId;
            }

            /**
             * 處理找到門市時的情況
             */
            private void onStoreLoaded(StoreInformationBean bean) {
                // Clears the error view and stores the bean before the brand request, so
                // bindIfReady can see storeInfo.
                setErrorStatus(false);
                setStoreInfo(bean);

                StoreModuleEventHelper.getInstance().openStoreDetail(storeInfo);

                List<Integer> brandIdList = new ArrayList<>();
                brandIdList.add(bean.getBrand_id());
                // The brand loader is added to pendingLoaders before its request, so bindIfReady
                // waits for it. Without a provider no brand is loaded, and showBrandImage later
                // skips.
                if (getBrandInfoProvider() != null) {
                    pendingLoaders.add(getBrandInfoProvider().getClass().getName());
                    getBrandInfoProvider().getBrandInformation(brandIdList, this::onBrandInfoLoaded);
                }
            }

            /**
             * 處理未找到門市時的情況
             */
            private void onStoreNotFound() {
                setErrorStatus(true);
            }

            /**
             * 處理品牌資訊載入完成
             */
            private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandInfoMap) {
                // The parameter shares the field's name, so the outer instance is named
                // explicitly. A brand id that is already present is overwritten.
                StandardStyleStoreDetailActivity.this.brandInfoMap.putAll(brandInfoMap);
                // Removing this entry before bindIfReady lets binding go ahead once the store
                // loader is also done.
                pendingLoaders.remove(getBrandInfoProvider().getClass().getName());
                bindIfReady();
            }
        });
    }

    /**
     * 更新圖片高度的處理方法
     */
    public final void updateImageHeight() {
        imageHeight = binding.imagePager.getHeight();
    }

    /**
     * NestedScrollView 滾動變化監聽器
     */
    public final void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Nothing happens before the pager is measured, which avoids dividing by zero, or once the
        // scroll passes the image height, so the bar keeps the last alpha it got below that
        // height.
        if (imageHeight == 0 || scrollY > imageHeight) return;

        // Alpha grows linearly with scroll: with a 600 px image, scrollY 150 gives 0.25 and
        // scrollY 600 gives 1.
        float alpha = (float) scrollY / imageHeight;
        binding.navBar.getRoot().setAlpha(alpha);

        // The strip behind the bar fades with the same alpha only when the parallax status bar
        // padding setting is off.
        if (!ThemeManager.getInstance().getAppConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
            int baseColor = ContextCompat.getColor(mContext, ThemeManager.getInstance()
                    .getColorResId("common_navigation_bar_background"));
            int stripeColor = Utility.adjustAlpha(baseColor, alpha);
            binding.navBarBackground.setBackgroundColor(stripeColor);
        }
    }

    public final ImageView createFeatureImageView(FeatureImage featureImage) {
        ImageView imageView = new ImageView(mContext);
        // Each page crops its image to fill the pager; ImageLoadCallback sets the page background
        // once the image loads.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageHelper.loadImage(mContext, imageView, featureImage.getUrl(), 0, 0,
                new ImageLoadCallback(this, imageView));
        return imageView;
    }

    /**
     * 載入門市資訊
     */
    public void loadStoreInformation() {
        List<Integer> apiStoreIdList = new ArrayList<>();
        apiStoreIdList.add(storeId);
        // The cache flags are set to (false, true) for this request; onFinishLoad sets both back
        // to true.
        StoreInfoCache.getInstance().setCacheFlags(false, true);
        storeInfoGetter.getStoreInformation(apiStoreIdList, "all");
    }

    /**
     * Builds the content container from the three sub-views in a fixed order: title, contact,
     * HTML. It runs after every bind in bindIfReady.
     */
    public void setupContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        ContentViewBean detailViewBean = new ContentViewBean(detailBinding.getRoot(), 102);
        contentViewBeanList.add(detailViewBean);
        ContentViewBean contactViewBean = new ContentViewBean(contactBinding.getRoot(), 101);
        contentViewBeanList.add(contactViewBean);
        ContentViewBean htmlBean = new ContentViewBean(htmlBinding.getRoot(), 102);
        contentViewBeanList.add(htmlBean);

        binding.contentContainer.setContentViewList(contentViewBeanList);
        binding.contentContainer.build();
    }

    /**
     * 設置品牌圖片
     */
    public void showBrandImage(BrandInformationBean brandInfo) {
        // No brand, or a theme that hides store brand images, leaves the placeholder background
        // set in setupViews.
        if (brandInfo == null || ThemeManager.getInstance().getAppConfig().getStoreBrandImageHidden()) {
            return;
        }

        timber.log.Timber.d(brandInfo.getFeature_image_small().getUrl());
        ImageHelper.loadRoundImage(mContext, binding.brandImage, brandInfo.getFeature_image_small().getUrl(), true);
    }

    /**
     * 設置聯絡資訊
     */
    public void showContactInfo(StoreInformationBean storeInfo) {
        if (storeInfo == null) {
            return;
        }

        // The contact block is hidden only when telephone, address and email are all empty;
        // otherwise all three texts are set, empty ones included.
        if (TextUtils.isEmpty(storeInfo.getTel()) &&
                TextUtils.isEmpty(storeInfo.getAddress()) &&
                TextUtils.isEmpty(storeInfo.getEmail())) {
            contactBinding.getRoot().setVisibility(View.GONE);
        } else {
            contactBinding.getRoot().setVisibility(View.VISIBLE);
            contactBinding.telText.setText(storeInfo.getTel());
            contactBinding.addressText.setText(storeInfo.getAddress());
            contactBinding.emailText.setText(storeInfo.getEmail());
        }
    }

    /**
     * 設置門市的 Html 內容
     */
    public void showStoreContent(StoreInformationBean storeInfo) {
        if (storeInfo == null) {
            return;
        }

        // Non-empty content is loaded into the web view; empty or null content hides the block.
        if (!TextUtils.isEmpty(storeInfo.getContent())) {
            htmlBinding.getRoot().setVisibility(View.VISIBLE);
            CommonUtils.loadWebContent(this, htmlBinding.htmlContent, storeInfo.getContent());
        } else {
            htmlBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 設置多重圖片
     */
    public final void showStoreImages(StoreInformationBean storeInfo) {
        if (storeInfo == null) return;
        // Declared as a raw List so the placeholder ImageView can be added; there is one page per
        // image, in the order getImages returns them.
        List views = Stream.of(storeInfo.getImages())
                .map(this::createFeatureImageView)
                .toList();

        // With no images the pager shows a single placeholder page built from the theme's
        // placeholder drawable and colour.
        if(views.isEmpty()){
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("image_placeholder")));
            imageView.setImageResource(ThemeManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
            views.add(imageView);
        }
        GeneralPagerAdapter adapter = new GeneralPagerAdapter(views);
        binding.imagePager.setAdapter(adapter);
        binding.pageIndicator.setViewPager(binding.imagePager);
        // With a single page the indicator is hidden.
        if(views.size() < 2){
            binding.pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * 儲存門市資訊
     */
    public void setStoreInfo(StoreInformationBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * 更新視圖顯示
     */
    public void bindStoreData(BrandInformationBean brandInfo, StoreInformationBean storeInfo) {
        // Each show method returns early on null input, so a missing brand only skips the brand
        // image.
        showBrandImage(brandInfo);
        showStoreImages(storeInfo);
        showTitle(storeInfo);
        showContactInfo(storeInfo);
        showStoreContent(storeInfo);
    }

    /**
     * 設置標題
     */
    public void showTitle(StoreInformationBean storeInfo) {
        if (storeInfo == null) {
            return;
        }

        // The same title goes into the navigation bar and the content header.
        setNavTitleText(storeInfo.getTitle());
        detailBinding.title.setText(storeInfo.getTitle());
    }

    /**
     * 當資料準備好時更新 view
     */
    public void bindIfReady() {
        // Binds only when no request is pending and a store was found. For example, when the store
        // request finishes while the brand request is still listed, nothing happens until
        // onBrandInfoLoaded removes the last entry. If no store was found, storeInfo stays null
        // and nothing is bound.
        if (pendingLoaders.isEmpty() && storeInfo != null) {
            // Null when the brand was not returned.
            brandInfo = brandInfoMap.get(storeInfo.getBrand_id());

            bindStoreData(brandInfo, storeInfo);
            setupContentViews();
        }

        // The dialog closes whenever nothing is pending, even if no store was found.
        if (pendingLoaders.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
