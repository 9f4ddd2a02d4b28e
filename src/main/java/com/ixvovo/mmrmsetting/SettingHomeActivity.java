/*
 * Settings home screen. onCreate binds views, fetches helpers and wires the logout and member-void
 * labels. Each onResume refreshes the login-dependent labels and rebuilds the menu from the
 * theme's registered setting buttons. The wallet and payment flows run a third-party login check
 * and then a payment-password check. Every asynchronous step adds a name to pendingTasks, and the
 * shared progress dialog closes only when that list is empty. The member-void label fetches the
 * member_void term and opens it in the term detail screen.
 */
package com.ixvovo.mmrmsetting;

import app.formitem2.DividerField;
import app.formitem2.MenuFormItem;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import formadapter.FormItemAdapter;
import com.annimon.stream.Stream;
import term.api.TermApi;
import buttons.ButtonActionHandler;
import buttons.ButtonIdRegistry;
import strings.StringResourceProvider;
import theme.ThemeManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import res.DimenIds;
import res.LayoutIds;
import res.RouteStringIds;
import res.ViewIds;

/**
 * 設定頁面主要 Activity
 *
 */
@Route(path = "/setting/SettingHomeActivity")
public class SettingHomeActivity extends BaseActivity {

    /**
     * The view fields are filled by findViews and stay null until onCreate runs.
     */
    public FormView formView;
    public TextView loginLogoutText;
    public TextView memberVoidText;

    /**
     * Supplies the setting-home button configuration that populateMainButtons reads.
     */
    public ButtonHelper buttonHelper;
    public FloatingButtonHelper floatingButtonHelper;
    /**
     * Holds the names of in-flight asynchronous steps. remove drops one occurrence per call, so
     * starting the same step twice adds a duplicate that needs two finishes. For example, with the
     * LoginChecker entry and the member-helper entry both listed, finishing one leaves size 1 and
     * the dialog stays open.
     */
    public List<String> pendingTasks = new ArrayList<>();

    /**
     * 初始化 ButtonHelper 和 FloatingButtonHelper
     */
    private void initHelpers() {
        buttonHelper = ThemeManager.getInstance().getButtonHelper();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    /**
     * 設定 View 標題和樣式
     */
    private void setupViews() {
        // The title is looked up by a theme string key, so each theme can supply its own text.
        setNavTitleText(ThemeManager.getInstance().getStringId(
                "settinghome_title"));

        loginLogoutText.setBackgroundColor(ThemeManager.getInstance().getColorValue(
                "common_form_entry_background"));
        loginLogoutText.setTextColor(ThemeManager.getInstance().getColorValue(
                "common_form_entry_main_text"));
        loginLogoutText.setOnClickListener(this::onLogoutClick);

        memberVoidText.setText(StringResourceProvider.getInstance().memberVoidLabelText());
        memberVoidText.setTextColor(
                ThemeManager.getInstance().getColorValue("text_system_tint")
        );
        memberVoidText.setOnClickListener(this::onMemberVoidClick);
    }

    /**
     * 登出點擊事件處理
     */
    private void onLogoutClick(View v) {
        confirmLogout();
    }

    /**
     * 註銷點擊事件處理
     */
    private void onMemberVoidClick(View v) {
        openMemberVoidTerms();
    }

    /**
     * 檢查 ButtonBean 是否在註冊的按鈕清單中
     */
    public static boolean isRegisteredButton(ButtonBean bean) {
        // Compares the bean's button_id with List.contains, which uses equals. Ids missing from
        // ButtonIdRegistry are dropped from the menu.
        return ButtonIdRegistry.getButtonIdList().contains(bean.getButton_id());
    }

    /**
     * 所有待執行任務完成後關閉讀取中對話框
     */
    private void dismissProgressIfIdle() {
        // Checked after every finish callback, so the dialog closes only when no tracked step is
        // still running.
        if (pendingTasks.size() == 0) {
            dismissProgressDialog();
        }
    }

    public final void openTapPaySetting() {
        // onStateLogin runs the payment-password check. Success opens the payment setting dialog,
        // and failure routes to the payment-password screen with setting_home=true.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().checkPaymentPassword(mContext, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        // The key is the runtime class name of the helper instance, and
                        // onFinishLoad removes the same string.
                        pendingTasks.add(MemberReflectHelper.getInstance().getClass().getName());
                    }

                    @Override
                    public void onFinishLoad() {
                        pendingTasks.remove(MemberReflectHelper.getInstance().getClass().getName());
                        dismissProgressIfIdle();
                    }

                    @Override
                    public void onSuccess() {
                        TapPayReflectHelper.getInstance().showTapPaySettingDialog(mContext);
                    }

                    @Override
                    public void onFailure() {
                        ARouter.getInstance().build(getString(RouteStringIds.paymentPasswordRoutePath))
                                .withBoolean("setting_home", true)
                                .navigation();
                    }
                });
            }

            // Left empty, so the flow simply stops when the check reports no login.
            @Override
            public void onStateNonLogin() {

            }

            @Override
            public void onStart() {
                showProgressDialog();
                // Tracks the login check itself; the nested password check adds its own entry.
                pendingTasks.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingTasks.remove(LoginChecker.class.getName());
                dismissProgressIfIdle();
            }
        });
    }

    /**
     * Mirrors openTapPaySetting, but it opens the wallet dialog and uses the wallet-password
     * route. Both flows add the same names to pendingTasks.
     */
    public final void openWalletSetting() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().checkPaymentPassword(mContext, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        pendingTasks.add(MemberReflectHelper.getInstance().getClass().getName());
                    }

                    @Override
                    public void onFinishLoad() {
                        pendingTasks.remove(MemberReflectHelper.getInstance().getClass().getName());
                        dismissProgressIfIdle();
                    }

                    @Override
                    public void onSuccess() {
                        TSWalletReflectHelper.getInstance().showWalletSettingDialog(mContext);
                    }

                    @Override
                    public void onFailure() {
                        ARouter.getInstance().build(getString(RouteStringIds.walletPasswordRoutePath))
                                .withBoolean("setting_home", true)
                                .navigation();
                    }
                });
            }

            @Override
            public void onStateNonLogin() {

            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingTasks.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingTasks.remove(LoginChecker.class.getName());
                dismissProgressIfIdle();
            }
        });
    }

    /**
     * UI 元件對應的 View ID
     */
    public void findViews() {
        // Must run before setupViews, which dereferences these text views.
        formView = findViewById(ViewIds.formView);
        loginLogoutText = findViewById(ViewIds.loginLogoutText);
        memberVoidText = findViewById(ViewIds.memberVoidText);
    }

    /**
     * Get setting home activity layout
     *
     * @return 設定頁 layout ID
     */
    @Override
    public int getContentView() {
        return LayoutIds.settingHome;
    }

    /**
     * 此函式會在生命週期於 onCreate 執行
     *
     * @param savedInstanceState 識別改變 configurations 之前執行 activity 的狀態
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: views first, then helpers, then wiring that uses both.
        findViews();
        initHelpers();
        setupViews();
    }

    /**
     * 此函是會在生命週期於 OnResume 執行
     */
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a login or logout made on another screen shows when the user
        // returns. The menu is rebuilt with a fresh adapter each time.
        updateAccountButtons();
        populateMainButtons();
    }

    /**
     * Logout 事件操作後續動作
     */
    public final void performLogout(final View v) {
        // Logs out first, then jumps to home with the same clear-top flags used after a member
        // void.
        MemberHelper.logout(mContext);
        ARouter.getInstance().build(getString(RouteStringIds.homeRoutePath))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
    }

    public final void handleMainButton(ButtonBean bean) {
        // Each tap creates new listener objects bound to this activity.
        ButtonActionHandler.handleButtonAction(mContext, bean,
                new SettingHomeActionListener(this),
                new SettingHomeProgressListener(this));
    }

    public final void addMainButtonEntry(int itemPaddingHorizontal, int itemPaddingVertical,
                                    FormItemAdapter adapterListing,
                                    List<ButtonBean> settings, int spacerHeight, int i, ButtonBean bean) {
        // A hidden bean adds neither an item nor a divider.
        if (!bean.isButtonHidden(mContext)) {
            MenuFormItem menuFormItem = new MenuFormItem(mContext)
                    .setTitle(bean.getTitle(mContext))
                    .setTitleSize(DimenIds.menuTextSize)
                    .setTitleColor(ContextCompat.getColor(mContext,
                            ThemeManager.getInstance().getColorId("common_form_entry_main_text")))
                    .setItemPadding(itemPaddingHorizontal, itemPaddingVertical, itemPaddingHorizontal, itemPaddingVertical)
                    .setHighlightEnabled(true)
                    .setArrowImage(ThemeManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"))
                    .setOnItemClickListener(() -> handleMainButton(bean));
            menuFormItem.getView().setBackground(ThemeManager.getInstance().getBackgroundDrawable());

            adapterListing.addItem(menuFormItem);

            // A divider follows every item except the one at the last index of settings. With
            // three visible beans this gives item, divider, item, divider, item. Because i also
            // counts hidden beans, hiding the last bean leaves a divider after the item before it.
            if (i != settings.size() - 1) {
                adapterListing.addItem(new DividerField(mContext)
                        .setSpacerHeight(spacerHeight));
            }
        }

    }

    // 設定頁面行為公用函式

    /**
     * 確認是否執行 Logout 動作
     */
    public void confirmLogout() {
        // The confirmation appears only when loginCheck returns true.
        if (LoginChecker.loginCheck(mContext, "")) {
            // OK calls performLogout with the clicked View; the cancel label has no action
            // attached.
            Utility.showTwoButtonCommonDialog(mContext,
                    getString(ThemeManager.getInstance().getStringId(
                            "settinghome_a_logoutmsg")),
                    getString(ThemeManager.getInstance().getStringId(
                            "settinghome_a_logoutok")),
                    this::performLogout,
                    getString(ThemeManager.getInstance().getStringId(
                            "settinghome_a_logoutcancel")));
        }
    }

    public void openMemberVoidTerms() {
        // The progress dialog is dismissed in onRequestDone.
        showProgressDialog();
        // 募集 member_void 條款 model
        BriefTermBody.Params termParams = new BriefTermBody.Params();
        // Only the member_void type is requested, yet the response is still filtered by type
        // below.
        termParams.setType(Collections.singletonList("member_void"));
        BriefTermBody termBody = new BriefTermBody(termParams);
        ApiSubscriber<BriefTermResponse> callback = new ApiSubscriber<>(
                mContext,
                new RequestCallback<BriefTermResponse>() {
                    @Override
                    public void onRequestSuccess(BriefTermResponse result) {
                        // 找 member_void
                        Stream.of(result.getData())
                                .filter(this::isMemberVoidTerm)
                                .findFirst()
                                .ifPresentOrElse(
                                        this::openTermOrShowEmpty,
                                        this::showTermsUnavailable);
                    }

                    @Override
                    public void onRequestFailure(boolean showErrorType, String errorCode, String errorMessage) {
                        Utility.showRequestFailureDialog(
                                mContext,
                                showErrorType, errorMessage
                        );
                    }

                    @Override
                    public void onRequestDone(String message) {
                        dismissProgressDialog();
                    }

                    private boolean isMemberVoidTerm(TermInformationBean termInfo) {
                        return TextUtils.equals(termInfo.getType(), "member_void");
                    }

                    private void openTermOrShowEmpty(TermInformationBean termInfo) {
                        // Only the first term is serialized with Gson and passed as "term_term"
                        // along with a term_read_type of 121. An empty term list shows the same
                        // message as a missing type.
                        if (!termInfo.getTerms().isEmpty()) {
                            ARouter.getInstance().build(getString(RouteStringIds.termDetailRoutePath))
                                    .withString("term_term", new Gson().toJson(termInfo.getTerms().get(0)))
                                    .withInt("term_read_type", 121)
                                    .navigation();
                        } else {
                            Utility.showCommonDialog(
                                    mContext,
                                    getString(StringResourceProvider.getInstance().termEmptyMessage()),
                                    null);
                        }
                    }

                    private void showTermsUnavailable() {
                        Utility.showCommonDialog(
                                mContext,
                                getString(StringResourceProvider.getInstance().termEmptyMessage()),
                                null
                        );
                    }
                }
        );
        TermApi.getInstance().requestBriefTerm(termBody, callback);
    }

    public final void updateAccountButtons() {
        boolean isLoggedIn = LoginChecker.isLogin(mContext);
        // Chooses the label key by login state, so a logged-in user sees the logout text.
        String textKey = isLoggedIn
                ? "settinghome_b_logout"
                : "settinghome_b_login";

        String buttonText = getString(
                ThemeManager.getInstance().getStringId(textKey)
        );

        loginLogoutText.setText(buttonText);
        // The member-void label shows only when the user is logged in and the app config does not
        // disable it. Logged out, or disabled in config, it is GONE.
        if (isLoggedIn && !ThemeManager.getInstance().getAppConfig().isDisableMemberVoid()) {
            memberVoidText.setVisibility(View.VISIBLE);
        } else {
            memberVoidText.setVisibility(View.GONE);
        }
    }

    public final void populateMainButtons() {
        // A new adapter on each call means a rebuild on resume replaces the menu instead of
        // appending to it.
        FormItemAdapter adapterListing = new FormItemAdapter();
        // ButtonIdRegistry 有收錄的 ButtonBean list
        List<ButtonBean> settings = Stream.of(
                buttonHelper.getSettingHome().getMain_button()
        ).filter(SettingHomeActivity::isRegisteredButton).toList();
        // The dimensions are resolved to pixels once and shared by every entry.
        int spacerHeight = getResources().getDimensionPixelSize(DimenIds.spacerHeight);
        int itemPaddingVertical = getResources().getDimensionPixelSize(DimenIds.itemPaddingVertical);
        int itemPaddingHorizontal = getResources().getDimensionPixelSize(DimenIds.itemPaddingHorizontal);

        // 新增 ButtonBean 對應的標籤到頁面上
        Stream.of(settings).forEachIndexed((i, bean) ->
                addMainButtonEntry(itemPaddingHorizontal, itemPaddingVertical,
                        adapterListing, settings, spacerHeight, i, bean)
        );

        // 用來管理包含標籤之可滑動的介面
        formView.setAdapter(adapterListing);
    }
}
