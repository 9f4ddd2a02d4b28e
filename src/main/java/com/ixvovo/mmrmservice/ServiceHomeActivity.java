/*
 * Builds the service home screen. It sets a themed status bar, background and back button, then
 * reads the service-home button config from ThemeManager. Buttons whose ids are in the known lists
 * become a bottom bar or rows in the main list. Clicks go to ButtonHelper with a listener that
 * calls back into this activity to open the FAQ or show and hide the progress dialog. openFaq asks
 * the CMS search provider for FAQ items and opens the first link of the first result.
 */
package com.ixvovo.mmrmservice;

import app.formitem2.DividerField;
import formadapter.FormItemAdapter;
import app.network.RequestCallback;
import button.BottomButtonIds;
import button.ButtonHelper;
import button.MainButtonIds;
import theme.ThemeManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ButtonModel;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.wmaformview.FormView;

import java.util.List;

import com.annimon.stream.Stream;

/*
 * 服務首頁
 */
@Route(path = "/service/ServiceHomeActivity")
public class ServiceHomeActivity extends BaseActivity {
    /**
     * 背景圖
     */
    public ImageView backgroundImage;
    /**
     * 底部Button區域
     */
    public FormView bottomForm;
    /**
     * Set only inside setupButtons, so it is null until onCreate has run that step.
     */
    public BottomButtonsBar bottomButtonsBar;
    /**
     * 主Button區域
     */
    public FormView mainButtonsForm;

    @Override
    public int getContentView() {
        return ServiceLayoutIds.serviceHomeLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found first: setupWindow uses backgroundImage, and setupButtons uses
        // bottomForm and mainButtonsForm, which would still be null otherwise.
        initViews();
        setupWindow();
        setupButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not only on the first creation.
        setGACurrentScreen(getString(ServiceStringIds.serviceHomeScreenName));
    }

    public void initViews() {
        backgroundImage = findViewById(ServiceViewIds.backgroundImageView);
        bottomForm = findViewById(ServiceViewIds.bottomFormView);
        mainButtonsForm = findViewById(ServiceViewIds.mainButtonsFormView);
    }

    public void setupButtons() {
        ButtonModel serviceHome = ThemeManager.getInstance().getButtonConfig().getServiceHome();

        // Config buttons whose ids are not in BottomButtonIds are dropped. For example, bottom
        // config ids [a, x] with a known list holding only a gives a bar with just a.
        List<ButtonBean> bottomButtons = Stream.of(serviceHome.getBottom_button())
                .filter(buttonBean -> isBottomButton(buttonBean))
                .toList();
        List<ButtonBean> mainButtons = Stream.of(serviceHome.getMain_button())
                .filter(buttonBean -> isMainButton(buttonBean))
                .toList();

        // This adapter holds a single item, the whole bottom bar, which receives every filtered
        // bottom button.
        FormItemAdapter bottomButtonAdapter = new FormItemAdapter();
        bottomButtonAdapter.addItem(bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
                .setDataList(bottomButtons)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_tabbar_text")))
                .setClickListener(buttonBean ->
                        onBottomButtonClick(buttonBean))
                .build());
        bottomForm.setAdapter(bottomButtonAdapter);

        FormItemAdapter mainButtonsAdapter = new FormItemAdapter();
        // Each main button becomes a DetailItem followed by a divider, so n buttons give 2n
        // adapter items in config order.
        Stream.of(mainButtons)
                .map(buttonBean ->
                        createDetailItem(buttonBean))
                .forEach(detailItem ->
                        addDetailItem(mainButtonsAdapter, detailItem));
        mainButtonsForm.setAdapter(mainButtonsAdapter);
    }

    public void setupWindow() {
        // The status bar color comes from a fixed resource id, while the background and back icon
        // are looked up in the theme by name.
        int statusBarColor = ContextCompat.getColor(mContext, ServiceColorIds.serviceStatusBarColor);
        getWindow().setStatusBarColor(statusBarColor);
        backgroundImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_service_bg_n_n"));
        setNavTransparent();
        addNavLeftButtonImage(ThemeManager.getInstance().getDrawableId("btn_nav_back_service_n"), this::goBack);
    }

    /**
     * Membership test on the button id against the id list supplied by BottomButtonIds.
     */
    private static boolean isBottomButton(ButtonBean buttonBean) {
        return BottomButtonIds.getButtonIdList().contains(buttonBean.getButton_id());
    }

    private static boolean isMainButton(ButtonBean buttonBean) {
        return MainButtonIds.getButtonIdList().contains(buttonBean.getButton_id());
    }

    public final void onBottomButtonClick(ButtonBean buttonBean) {
        // A new listener is made for each click and holds a reference to this activity, so FAQ and
        // loading callbacks act on this screen.
        ButtonHelper.handleBottomButton(mContext, buttonBean, new BottomButtonsListener(this));
    }

    public final void onMainButtonClick(ButtonBean buttonBean, View view) {
        // Only the button and the context reach ButtonHelper; the clicked view is not passed on.
        ButtonHelper.handleMainButton(mContext, buttonBean, new MainButtonsListener(this));
    }

    /**
     * Title text comes from the button using the context, and the left image from the button's
     * normal-state resource. Colors and the right image come from theme ids looked up by name.
     */
    public final DetailItem createDetailItem(ButtonBean buttonBean) {
        return new DetailItem(mContext)
                .setTitleText(buttonBean.getTitle(mContext))
                .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_form_entry_second_text")))
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_form_entry_background")))
                .setLeftImage(buttonBean.getImage().getNormalResId(mContext))
                .setRightImage(ThemeManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"))
                .setOnClickListener(v ->
                        onMainButtonClick(buttonBean, v));
    }

    /**
     * Appends the row and then a spacer sized by homeSpacing. getDimensionPixelOffset truncates
     * the dimension to whole pixels.
     */
    public final void addDetailItem(FormItemAdapter formItemAdapter, DetailItem detailItem) {
        formItemAdapter.addItem(detailItem);
        formItemAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(ServiceDimenIds.homeSpacing)));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public static Context getLinkBlockContext(ServiceHomeActivity activity) {
        return activity.mContext;
    }

    public static Context getFailureDialogContext(ServiceHomeActivity activity) {
        return activity.mContext;
    }

    /**
     * Nothing happens, not even the progress dialog, when no CMS search provider is available.
     * Otherwise the dialog is shown before the request and dismissed in onRequestDone.
     */
    public void openFaq() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");
        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            getCMSSearchProvider().getCMSSearchListItemInformation(params, new RequestCallback<CMSSearchListItemResponse>() {

                @Override
                public void onRequestSuccess(CMSSearchListItemResponse response) {
                    // Guards get(0). When the response is empty, or its first item has no links,
                    // no FAQ is opened and only the dialog is dismissed.
                    if (!response.isEmpty()) {
                        List<LinkBean> links = response
                                .getData()
                                .get(0)
                                .getLink_block()
                                .getLinks();
                        if (!links.isEmpty()) {
                            // Only the first link of the first item is opened, in the FAQ style
                            // from the local config. While the link loads, its listener shows and
                            // hides the same progress dialog.
                            LinkBlockHelper.linkBlock(getLinkBlockContext(ServiceHomeActivity.this),
                                    links.get(0),
                                    ThemeManager.getInstance().getLocalConfigHelper().getFAQStyle(),
                                    new LinkBlockHelper.LinkBlockLoadListener() {

                                        @Override
                                        public void onFinishLoad() {
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onStartLoad() {
                                            showProgressDialog();
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onRequestDone(String requestId) {
                    dismissProgressDialog();
                }

                @Override
                public void onRequestFailure(boolean isConnected, String requestId, String errorMessage) {
                    // Shows a failure dialog on this activity's context with the connection flag
                    // and the server's message.
                    Utility.showRequestFailureDialog(getFailureDialogContext(ServiceHomeActivity.this),
                            isConnected,
                            errorMessage);
                }
            });
        }
    }
}
