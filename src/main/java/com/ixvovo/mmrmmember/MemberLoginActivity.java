/*
 * Builds the member login screen and runs password and third-party login. onCreate binds the
 * views, reads button config and theme, and builds the account/password form. It then adds
 * accessory and third-party buttons, filtered by known button ids. Password login runs
 * validateAndLogin, then performLogin; Facebook login reaches loginWithThirdPartyData through
 * FacebookLoginListener and startFacebookLogin. A successful login without extra verification
 * stores the token, registers the push token and requests the read register terms. The login and
 * terms callbacks share requestStatusList; onAllRequestsDone closes the progress dialog and goes
 * home only once it is empty and the member is logged in.
 */
package com.ixvovo.mmrmmember;

import buttonaction.ButtonClickHandler;
import buttonaction.MainButtonType;
import buttonaction.ThirdPartyButtonType;
import app.divider.DividerStyles;
import formadapter.FormItemAdapter;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import formstyle.FormDrawableManager;
import app.memberview.ButtonGroupView;
import app.memberview.TripleIconView;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import androidx.core.content.ContextCompat;
import com.annimon.stream.Stream;
import util.CollectionChecker;
import term.api.TermApi;
import theme.ThemeManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.FirebaseApp;
import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ARouter opens this screen by this path, so other modules can reach it without a class reference.
 */
@Route(path = "/member/MemberLoginActivity")
public class MemberLoginActivity extends BaseActivity {

    public ImageView logoImage;
    public FormView formView;
    public LinearLayout accessoryLayout;
    public FormView thirdPartyFormView;

    public PasswordItem passwordItem;
    public AccountItem accountItem;
    public ButtonField loginButton;

    /**
     * Set in setupForm, so getFormAdapter returns null until onCreate has run.
     */
    public FormItemAdapter formAdapter;

    public ButtonHelper buttonHelper;
    /**
     * Stays null until startFacebookLogin runs, and each run replaces it with a new helper.
     */
    public FacebookLoginHelper facebookLoginHelper;

    // Tags of requests still in progress; the progress dialog closes once it is empty
    public List<String> requestStatusList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.mmrmmember_content_login;
    }

    /**
     * Hands every result on to the Facebook helper so its login flow can finish; the null check
     * covers results arriving before any Facebook login was started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the theme and form steps use the views bound here, and the two button
        // steps read buttonHelper, so views and helper come first.
        initViews();
        initButtonHelper();
        applyTheme();
        setupForm();
        addAccessoryButtons();
        setupThirdPartyButtons();
    }

    public void initViews() {
        logoImage = findViewById(R.id.logoImage);
        formView = findViewById(R.id.formView);
        accessoryLayout = findViewById(R.id.accessoryLayout);
        thirdPartyFormView = findViewById(R.id.thirdPartyFormView);
    }

    private void initButtonHelper() {
        buttonHelper = ThemeManager.getInstance().getButtonHelper();
    }

    private void applyTheme() {
        setNavTitleText(ThemeManager.getInstance().getString("memberlogin_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableResId("img_common_form_logo_n"));
        accessoryLayout.setDividerDrawable(DividerStyles.getInstance().getDividerDrawable());
    }

    /**
     * True when the button id is in MainButtonType's id list; accessory entries with any other id
     * are dropped before views are built.
     */
    public static boolean isMemberLoginButton(ButtonBean buttonBean) {
        return MainButtonType.getButtonIdList().contains(buttonBean.getButton_id());
    }

    public static boolean isThirdPartyButton(ButtonBean buttonBean) {
        return ThirdPartyButtonType.getButtonIdList().contains(buttonBean.getButton_id());
    }

    /**
     * Callback for the terms request; requestRegisterTerms tags the request in requestStatusList
     * with this object's class name.
     */
    public RequestCallback termListener = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Keeps only the first entry whose type is "register" and stores its terms; when none
            // matches, nothing is saved.
            Stream.of(response.getData())
                    .filter(bean -> isRegisterTerm(bean))
                    .findFirst()
                    .ifPresent(bean -> saveTerms(bean));
        }

        @Override
        public void onRequestFailure(boolean showMessage, String code, String error) {

        }

        // Removing the tag before onAllRequestsDone is required: that check only acts on an empty
        // list, so the other order would leave the dialog open.
        @Override
        public void onRequestDone(String tag) {
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            requestStatusList.remove(tag);
            onAllRequestsDone();
        }

        private boolean isRegisterTerm(TermInformationBean bean) {
            return TextUtils.equals("register", bean.getType());
        }

        private void saveTerms(TermInformationBean bean) {
            MemberHelper.setMemberAlreadyReadTerm(mContext, bean.getTerms());
        }
    };

    /**
     * Requests the member's read register terms with the stored access token, so callers must save
     * the token first.
     */
    private void requestRegisterTerms() {
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {
            {
                add("register");
            }
        });
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        // Dialog and tag go in before the request is sent, so the list is non-empty while it runs;
        // List.remove drops only one equal entry, so each add pairs with one removal.
        showProgressDialog();
        requestStatusList.add(termListener.getClass().getName());

        TermApi.getInstance().requestMyReadTerm(body, new ApiSubscriber<>(mContext, termListener));
    }

    /**
     * Builds a fresh helper on every call and keeps it so onActivityResult can pass results to it;
     * a Facebook token is wrapped in FacebookVerifyData and its map sent to
     * loginWithThirdPartyData with source "Facebook".
     */
    public final void startFacebookLogin() {
        facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {
            @Override
            public void onSuccess(String token) {
                FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
                facebookVerifyData.setFacebookToken(token);
                loginWithThirdPartyData("Facebook", facebookVerifyData.getVerifyDataMap());
            }

            @Override
            public void onFailure() {

            }
        }).login();
    }

    /**
     * An invalid form always yields a non-empty message, since a newline is appended even if the
     * error text is empty. The dialog then shows it and login is skipped, while a valid form
     * leaves the builder empty and goes to performLogin.
     */
    public void validateAndLogin() {
        final boolean formIsValid = getFormAdapter().isValid();

        StringBuilder builder = new StringBuilder();

        if (!formIsValid) {
            builder.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
            builder.append("\n");
        }

        String message = builder.toString();

        if (!TextUtils.isEmpty(message)) {
            Utility.showCommonDialog(mContext, message, null);
        } else {
            performLogin();
        }
    }

    /**
     * Acts only when no tags remain. Example: a password login adds "login"; if onLoginSuccess
     * runs before onRequestDone, the terms tag joins it, so removing "login" leaves one entry and
     * nothing happens; the terms removal then empties the list, the dialog closes and home opens
     * if LoginChecker reports a login.
     */
    private void onAllRequestsDone() {
        if (requestStatusList.isEmpty()) {
            dismissProgressDialog();
            if (LoginChecker.isLogin(mContext)) {
                navigateToHome();
            }
        }
    }

    public TextView createButtonView(ButtonBean buttonBean) {
        // Falls back to the theme color "background_text_second" only when the bean's title color
        // has neither a name nor a hex value; otherwise the bean's own color is used.
        int titleColor = TextUtils.isEmpty(buttonBean.getTitle_color().getName()) && TextUtils.isEmpty(buttonBean.getTitle_color().getHex()) ?
                ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("background_text_second")) :
                buttonBean.getTitle_color().getColor(mContext);

        TextView buttonView = new TextView(mContext);
        buttonView.setText(buttonBean.getTitle(mContext));
        buttonView.setTextColor(titleColor);
        // COMPLEX_UNIT_PX because getDimensionPixelSize already returns pixels; the default sp
        // unit would scale the size a second time.
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.buttonTextSize));
        buttonView.setGravity(Gravity.CENTER);

        // Zero width with weight 1 splits accessoryLayout's free width evenly; three buttons in a
        // horizontal layout each get a third.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonParams.weight = 1.0f;

        buttonView.setLayoutParams(buttonParams);

        return buttonView;
    }

    /**
     * Divider for the third-party section: a line background from the theme with an image centered
     * on it.
     */
    public TripleIconView createSectionDivider() {
        return new TripleIconView(mContext)
                .setBackgroundResources(ThemeManager.getInstance().getDrawableResId("img_login_line_n_n"))
                .setCenterImage(ThemeManager.getInstance().getDrawableResId("img_login_or_n_n"));
    }

    public FormItemAdapter getFormAdapter() {
        return formAdapter;
    }

    public void addAccessoryButtons() {
        List<ButtonBean> buttonBeanList = Stream.of(buttonHelper.getMemberLogin().getAccessory_button())
                .filter(buttonBean -> isMemberLoginButton(buttonBean))
                .toList();

        // The empty check only skips the loop; each kept bean becomes a text view appended in list
        // order with its own click listener.
        if (!CollectionChecker.isEmpty(buttonBeanList)) {
            Stream.of(buttonBeanList)
                    .forEach(button -> addAccessoryButton(button));
        }
    }

    public void setupForm() {
        // The kit starts with an empty list and only supplies preconfigured account and password
        // items here.
        BaseFormKitHelper formKit = new MemberFormKit(mContext, new ArrayList<>());

        final int outerMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.outerMargin);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);

        formAdapter = new FormItemAdapter();

        // 帳號
        accountItem = formKit.getDefaultAccountItem(FormDrawableManager.getInstance().getSingleBackground());
        accountItem.setTitleText(ThemeManager.getInstance().getString("memberlogin_account"))
                .setHint(ThemeManager.getInstance().getString("memberlogin_p_account"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getString("memberlogin_account")));

        // 密碼
        passwordItem = (PasswordItem) formKit.getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getInstance().getString("memberlogin_pwd"))
                .setHint(ThemeManager.getInstance().getString("memberlogin_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getString("memberlogin_pwd")));
        // setAutofillHints exists from API 26, so older devices skip it; the hint lets autofill
        // services offer saved passwords for this field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }
        // With this config flag on, the account's format validator is cleared and the password
        // regex and its message are set empty, so input is not rejected by format rules.
        if (ThemeManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            accountItem.clearFormatValidator();
            passwordItem
                    .setRegexErrorMessage("")
                    .setRegexPattern("");
        }

        // 登入按鈕
        loginButton = new ButtonField(mContext)
                .setTitle(ThemeManager.getInstance().getString("memberlogin_b_login"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_inside_main_text")))
                .setTitleSize(R.dimen.buttonTextSize)
                .setPadding(0, outerMargin, 0, outerMargin)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_inside_main_background")))
                .setOnClickListener(view -> onLoginButtonClicked(view))
                .setContainerPadding(spacing, 0, spacing, 0);

        // 表單畫面構成
        formAdapter.addItem(accountItem);
        // Items render in adapter order: account, a spacing gap, password, a sectionSpacing gap,
        // then the login button.
        formAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.spacing)));
        formAdapter.addItem(passwordItem);
        formAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.sectionSpacing)));
        formAdapter.addItem(loginButton);
        formView.setAdapter(getFormAdapter());
    }

    /**
     * Without any recognized third-party button, thirdPartyFormView gets no adapter. Otherwise it
     * holds the divider, a thirdPartySpacing gap and a button group laid out in the style named by
     * config.
     */
    public void setupThirdPartyButtons() {
        List<ButtonBean> buttonBeanList = Stream.of(buttonHelper.getMemberLogin().getThird_party_button())
                .filter(buttonBean -> isThirdPartyButton(buttonBean))
                .toList();

        if (!CollectionChecker.isEmpty(buttonBeanList)) {
            FormItemAdapter thirdPartyFormAdapter = new FormItemAdapter();
            thirdPartyFormAdapter.addItem(createSectionDivider());
            thirdPartyFormAdapter.addItem(new DividerField(mContext)
                    .setSpacerHeight(getResources().getDimensionPixelSize(R.dimen.thirdPartySpacing))
            );
            ButtonGroupView buttonGroupView = new ButtonGroupView(mContext, buttonBeanList, ThemeManager.getInstance().getConfig().getMemberLoginThirdPartyLoginSectionStyle());
            buttonGroupView.setButtonClickListener(buttonBean -> onThirdPartyButtonClicked(buttonBean));
            thirdPartyFormAdapter.addItem(buttonGroupView);

            thirdPartyFormView.setAdapter(thirdPartyFormAdapter);
        }
    }

    public final void onAccessoryButtonClicked(ButtonBean buttonBean, View view) {
        // Delegates entirely to ButtonClickHandler with the bean and a null third argument.
        ButtonClickHandler.handleButtonClick(mContext, buttonBean, null);
    }

    public final void addAccessoryButton(ButtonBean buttonBean) {
        TextView buttonView = createButtonView(buttonBean);
        buttonView.setOnClickListener(view -> onAccessoryButtonClicked(buttonBean, view));
        accessoryLayout.addView(buttonView);
    }

    public final void onLoginButtonClicked(View view) {
        validateAndLogin();
    }

    public final void onThirdPartyButtonClicked(ButtonBean buttonBean) {
        // A new FacebookLoginListener wraps this screen so the handler can start Facebook login
        // through startFacebookLogin.
        ButtonClickHandler.handleThirdPartyButtonClick(mContext, buttonBean, new FacebookLoginListener(this));
    }

    public void navigateToHome() {
        // Logs the "login" event only when at least one FirebaseApp is initialized.
        if (!FirebaseApp.getApps(mContext).isEmpty()) {
            getFirebaseAnalytics().logEvent("login", new Bundle());
        }
        // CLEAR_TOP with SINGLE_TOP: if the target is already in the back stack, the activities
        // above it are finished, this screen included. The existing instance then receives the
        // intent instead of a new one being created.
        ARouter.getInstance().build(getString(R.string.route_after_login))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
    }

    /**
     * Sends the typed account and password; onStart shows the dialog and adds the "login" tag that
     * onRequestDone removes, so the dialog is tracked by the same list as the terms request.
     */
    public final void performLogin() {
        MemberReflectHelper.getInstance().login(mContext, accountItem.getInputString(), passwordItem.getInputString(), new BaseMemberReflectHelper.MemberLoginListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                requestStatusList.add("login");
            }

            @Override
            public void onLoginSuccess(String token, boolean needVerify, String tempAccessToken) {

                // When verification is needed, the account input goes to the verify screen as
                // login_verify_mobile with the temporary token, and no token is stored or terms
                // requested here.
                if (needVerify) {
                    ARouter.getInstance()
                            .build(getString(R.string.route_login_verify))
                            .withString("login_verify_mobile", accountItem.getInputString())
                            .withString("login_verify_temp_access_token", tempAccessToken)
                            .navigation(mContext);
                } else {
                    // The token is saved first because requestRegisterTerms reads it back through
                    // getMemberAccessToken.
                    MemberHelper.setMemberAccessToken(mContext, token);
                    PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
                    requestRegisterTerms();
                }
            }

            @Override
            public void onFailure(boolean showMessage, String code, String error) {
                Utility.showRequestFailureDialog(mContext, showMessage, error);
            }

            @Override
            public void onRequestDone() {
                requestStatusList.remove("login");
                onAllRequestsDone();
            }
        });
    }

    /**
     * This flow shows and dismisses the dialog itself through onStart and onFinish and adds no tag
     * to requestStatusList; on success it stores the token and joins the terms request like the
     * password path.
     */
    public final void loginWithThirdPartyData(@ThirdPartySourceEnum.SourceEnumDef String source, Map<String, Object> verifyDataMap) {
        ThirdPartyLogin.loginWithThirdCRMData(source, verifyDataMap, new LoginWithThirdPartyListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String token) {
                MemberHelper.setMemberAccessToken(mContext, token);
                PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
                requestRegisterTerms();
            }

            @Override
            public void onFailure(boolean showMessage, String errorCode, String errorMessage) {
                // This error code sends the user to third-party binding registration with the
                // source; any other error shows a failure dialog.
                if (TextUtils.equals(errorCode, "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST")) {
                    ARouter.getInstance()
                            .build(getString(R.string.route_register_third_party_binding))
                            .withString("register_binding_third_party_source", source)
                            .navigation();
                } else {
                    Utility.showRequestFailureDialog(mContext, showMessage, errorMessage);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
