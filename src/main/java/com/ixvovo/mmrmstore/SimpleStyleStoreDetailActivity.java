/*
 * Shows one store, chosen by an int id from the launching intent, as a contact-info section and an
 * HTML content section, with a themed bottom button bar. onCreate binds the views, sets up the
 * store loader and its callback, inflates both sections and the buttons, and only then requests
 * the store. Each loader adds its class name to pendingRequests when it starts and removes it when
 * it is done. When a brand provider exists, a loaded store also starts a brand request, so the
 * page is bound and built only after both requests have finished. A failed or unmatched result
 * shows the error view, and clicking it repeats the request.
 */
package com.ixvovo.mmrmstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import button.ButtonActionHandler;
import button.ButtonTypeConfig;

import app.storecache.StoreInfoCache;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.wmaformview.FormView;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

import utils.CommonUtils;

@Route(path = "/store/SimpleStyleStoreDetailActivity")
public class SimpleStyleStoreDetailActivity extends BaseActivity {

    public ContentView contentView;
    public RelativeLayout infoLayout;
    public TextView telView;
    public TextView addressView;
    public TextView emailView;
    public FrameLayout contentLayout;
    public WebView webView;
    public FormView formView;

    // Class names of loaders still running; the content is built once this is empty.
    public List<String> pendingRequests = new ArrayList<>();
    public ButtonHelper buttonHelper;
    public StoreInfoGetter storeInfoGetter;
    /**
     * Stays at its default 0 when the intent carries no extras.
     */
    public int storeId;

    /**
     * Null until a store with the matching id arrives. While it is null, refreshContentIfReady
     * builds nothing and onButtonClicked ignores clicks.
     */
    public StoreInformationBean storeInfo;
    /**
     * Keyed by brand id and filled by the brand loader. onButtonClicked looks it up with the
     * store's brand id.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    @Override
    public int getContentView() {
        return StoreLayoutResources.activitySimpleStyleStoreDetail;
    }

    public void bindViews() {
        contentView = findViewById(StoreViewResources.contentView);
        formView = findViewById(StoreViewResources.formView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initViews inflates into contentView and sets formView's adapter, so
        // the views must be bound first. loadStoreDetail uses storeInfoGetter, so initDataLoader
        // must run before it.
        bindViews();
        initDataLoader();
        initViews();
        loadStoreDetail();
    }

    private void initDataLoader() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getExtras().getInt("simple_style_store_detail_store_id");
        }
        buttonHelper = ThemeManager.getInstance().getButtonHelper();
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // Each start adds one entry and each finish removes one by the same name, so
                // repeated loads from error retries stay balanced.
                pendingRequests.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                // loadStoreDetail sets the first flag to false before each request; it is set back
                // to true here once loading ends.
                StoreInfoCache.getInstance().setCacheFlags(true, true);
                pendingRequests.remove(storeInfoGetter.getClass().getName());
                refreshContentIfReady();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> beanList) {
                // Takes the first bean whose store id equals storeId. For example, with storeId 7
                // and beans for stores 3 and 7, store 7 is used. An empty list, or one without id
                // 7, sets the error status.
                Stream.of(beanList).filter(this::isTargetStore).findFirst()
                        .ifPresentOrElse(this::onStoreInfoLoaded, this::onStoreInfoFailed);
            }

            @Override
            public void onRequestFailure(boolean isDisplay, String jsonResult) {
                // Sets the error status; clicking the error view calls onErrorRetry, which
                // reloads.
                Utility.showRequestFailureDialog(mContext, isDisplay, jsonResult);
                setErrorStatus(true);
            }

            private boolean isTargetStore(@NonNull StoreInformationBean bean) {
                return bean.getStore_id() == storeId;
            }

            private void onStoreInfoLoaded(@NonNull StoreInformationBean storeInfo) {
                setErrorStatus(false);
                SimpleStyleStoreDetailActivity.this.storeInfo = storeInfo;
                StoreModuleEventHelper.getInstance().openStoreDetail(storeInfo);
                List<Integer> brandIds = new ArrayList<>();
                brandIds.add(storeInfo.getBrand_id());
                // The brand loader's name is added before its request, so the list is not empty
                // while brand data is still outstanding. Without a provider, the page is built
                // from store data alone.
                if (getBrandInfoProvider() != null) {
                    pendingRequests.add(getBrandInfoProvider().getClass().getName());
                    getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
                }
            }

            private void onStoreInfoFailed() {
                setErrorStatus(true);
            }

            private void onBrandInfoLoaded(@NonNull Map<Integer, BrandInformationBean> map) {
                brandInfoMap.putAll(map);
                // If this was the last pending loader, the page is built now.
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                refreshContentIfReady();
            }
        });
    }

    private void initViews() {
        setOnErrorViewClickListener(this::onErrorRetry);

        infoLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(StoreLayoutResources.simpleStyleStoreInfo, contentView, false);
        telView = infoLayout.findViewById(StoreViewResources.telText);
        addressView = infoLayout.findViewById(StoreViewResources.addressText);
        emailView = infoLayout.findViewById(StoreViewResources.emailText);
        telView.setTextColor(ThemeManager.getInstance().getColorValue("common_detail_content_background_second_text"));
        addressView.setTextColor(ThemeManager.getInstance().getColorValue("common_detail_content_background_second_text"));
        emailView.setTextColor(ThemeManager.getInstance().getColorValue("common_detail_content_background_second_text"));

        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(StoreLayoutResources.simpleStyleStoreContent, contentView, false);
        webView = contentLayout.findViewById(StoreViewResources.webView);
        contentLayout.setBackgroundColor(ThemeManager.getInstance().getColorValue("html_background"));
        setupBottomButtons();
    }

    private void onErrorRetry(View view) {
        loadStoreDetail();
    }

    private void loadStoreDetail() {
        List<Integer> storeIds = new ArrayList<>();
        storeIds.add(storeId);
        StoreInfoCache.getInstance().setCacheFlags(false, true);
        storeInfoGetter.getStoreInformation(storeIds, "all");
    }

    private void refreshContentIfReady() {
        // Runs only when no loader is pending. With no store loaded, it just dismisses the dialog
        // and leaves the error view in place.
        if (pendingRequests.isEmpty()) {
            if (storeInfo != null) {
                bindStoreInfo();
                buildContentViews();
            }
            dismissProgressDialog();
        }
    }

    public final void bindStoreInfo() {
        setNavTitleText(storeInfo.getTitle());

        // The info section stays visible if any one of tel, address or email is non-empty. All
        // three views are then set, even ones whose value is empty. If all three are empty, the
        // section is hidden.
        if (!TextUtils.isEmpty(storeInfo.getTel())
                || !TextUtils.isEmpty(storeInfo.getAddress())
                || !TextUtils.isEmpty(storeInfo.getEmail())) {
            telView.setText(storeInfo.getTel());
            addressView.setText(storeInfo.getAddress());
            emailView.setText(storeInfo.getEmail());
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        // The store's content is loaded into the web view as HTML; empty content hides the
        // section.
        if (!TextUtils.isEmpty(storeInfo.getContent())) {
            CommonUtils.loadWebContent(this, webView, storeInfo.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void buildContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();

        // The info section goes first (id 101) and the content section second (id 102). Both are
        // added even when bindStoreInfo has hidden them.
        ContentViewBean infoBean = new ContentViewBean(infoLayout, 101);
        contentViewBeanList.add(infoBean);

        ContentViewBean contentBean = new ContentViewBean(contentLayout, 102);
        contentViewBeanList.add(contentBean);

        // The list is replaced on each build, so a successful retry rebuilds the page instead of
        // appending to it.
        contentView.setContentViewList(contentViewBeanList);
        contentView.build();
    }

    public final void setupBottomButtons() {
        FormItemAdapter formAdapter = new FormItemAdapter();
        // Keeps only the store-detail main buttons whose button_id appears in ButtonTypeConfig's
        // id list.
        List<ButtonBean> buttons = Stream.of(buttonHelper.getStoreDetail().getMain_button()).filter(SimpleStyleStoreDetailActivity::isButtonVisible).toList();
        formAdapter.addItem(new BottomButtonsBar.Builder(mContext)
                .setDataList(buttons)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_tabbar_text")))
                .setClickListener(this::onButtonClicked)
                .build()
        );
        formView.setAdapter(formAdapter);
    }

    private static boolean isButtonVisible(@NonNull ButtonBean buttonBean) {
        return ButtonTypeConfig.getButtonIdList().contains(buttonBean.getButton_id());
    }

    /**
     * Clicks do nothing until a store has loaded.
     */
    private void onButtonClicked(ButtonBean buttonBean) {
        if (storeInfo == null) {
            return;
        }
        BrandInformationBean brandInformationBean = brandInfoMap.get(storeInfo.getBrand_id());
        // A brand that has not loaded, or is not in the map, becomes an empty
        // BrandInformationBean, so the handler always gets a non-null brand.
        if (brandInformationBean == null) {
            brandInformationBean = new BrandInformationBean();
        }
        // ProgressCallback shows this activity's progress dialog while the action loads and
        // dismisses it when loading finishes.
        ButtonActionHandler.handle(mContext, buttonBean, storeInfo, brandInformationBean, new ProgressCallback(this));
    }

}
