/*
 * Runs the second login step: the user types a numeric code, and the screen submits it with a
 * temporary access token taken from the Intent. A successful verification stores the member access
 * token, registers for push, and then requests the member's read registration terms. A shared
 * pendingRequests list tracks requests in flight by callback class name. proceedIfIdle dismisses
 * the progress dialog and navigates to the post-login route only when that list is empty and
 * LoginChecker reports a login. A CountDownTimer locks the resend button for a configured number
 * of seconds, and each resend restarts that countdown.
 */
package com.ixvovo.mmrmmember;

import app.network.RequestCallback;
import app.network.ApiSubscriber;
import app.formitem2.TextInputField;
import app.formitem2.LabelField;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import formadapter.FormItemAdapter;
import androidx.core.content.ContextCompat;
import com.annimon.stream.Stream;
import theme.ThemeManager;
import formstyle.FormDrawableManager;
import term.api.TermApi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path; its launch data comes from the two extras read in
 * loadIntentExtras.
 */
@Route(path = "/member/LoginVerifyActivity")
public class LoginVerifyActivity extends BaseActivity {

    public FormView formView;
    public ImageView logoImage;

    /**
     * 多次請求尚未完成時，存放Request的類別名稱
     */
    public List<String> pendingRequests = new ArrayList<String>();

    /**
     * Set only when the configured resend interval is positive; each such startResendCountdown
     * call replaces it with a fresh timer.
     */
    public CountDownTimer resendTimer;
    /**
     * Never null after loadIntentExtras: empty string when the extra is missing or empty; it is
     * formatted into the footer text.
     */
    public String mobileNumber;
    /**
     * Sent with both the verify and the resend requests; empty string when no extra was supplied.
     */
    public String tempAccessToken;
    /**
     * 表單物件
     */
    public TextInputField verifyCodeItem;
    public LabelField footerItem;
    public ButtonField verifyButton;
    /**
     * Gets no click listener in buildForm; startResendCountdown assigns its title and listener, so
     * it must run after buildForm.
     */
    public ButtonField resendButton;

    //==================================================================================================================
    //  ACTIVITY LIFECYCLE FUNCTION
    //==================================================================================================================
    @Override
    public int getContentView() {
        return R.layout.activity_login_verify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setupHeader and buildForm use the views bound here, buildForm embeds
        // mobileNumber so it needs loadIntentExtras first, and startResendCountdown needs
        // resendButton created by buildForm.
        bindViews();
        loadIntentExtras();
        setupHeader();
        buildForm();
        startResendCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching resendButton after the screen is gone; the field is
        // null when the interval was not positive.
        if (resendTimer != null){
            resendTimer.cancel();
        }
    }

    /**
     * 繫結View
     */
    public void bindViews() {
        formView = (FormView) findViewById(R.id.form_view);
        logoImage = (ImageView) findViewById(R.id.id_header_logo);
    }

    /**
     * Intent帶入的資料
     */
    private void loadIntentExtras() {
        // Defaults keep both fields non-null when there is no Intent, no extras or an empty value.
        mobileNumber = "";
        tempAccessToken = "";
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // 暫存用token
                String tem = getIntent().getExtras().getString("login_verify_temp_access_token");
                // 行動電話
                String mobile = getIntent().getExtras().getString("login_verify_mobile");

                if (!android.text.TextUtils.isEmpty(tem)) {
                    tempAccessToken = tem;
                }
                if (!android.text.TextUtils.isEmpty(mobile)) {
                    mobileNumber = mobile;
                }
            }
        }
    }

    /**
     * 設定表頭
     */
    private void setupHeader() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberloginverify_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
        // The image is set first and then hidden if the themed resource does not exist, so no
        // missing logo is shown.
        if (!Utility.checkResourceImageExist(mContext, ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"))) {
            logoImage.setVisibility(View.GONE);
        }
    }

    /**
     * 建立登入驗證表單
     */
    private void buildForm() {
        // Built with an empty list; only its preconfigured verify code item is used here.
        BaseFormKitHelper<MemberProfileDataBean> helper = new MemberFormKit(mContext,new ArrayList<>());
        //設定邊界Padding值
        final int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.form_space_large);
        final int verticalPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.form_space_small);
        //取得表單適配器
        FormItemAdapter mFormItemAdapter = new FormItemAdapter();
        //*********************************登入驗證碼**********************************//
        verifyCodeItem = helper.getDefaultSettingVerifyCodeItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getInstance().getStringId("memberloginverify_verifycode"))
                .setHint(ThemeManager.getInstance().getStringId("memberloginverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberloginverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);
        //*******************************說明文字***********************************//
        footerItem = new LabelField(mContext)
                .setText(getString(ThemeManager.getInstance().getStringId("memberloginverify_footer"), mobileNumber))
                .setTextSizeResource(R.dimen.form_text_size_detail)
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("background_text_second")))
                .setPadding2(verticalPadding, 0, verticalPadding, 0);
        //*****************************登入驗證Button***********************************//
        verifyButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberloginverify_b_verify"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(R.dimen.form_text_size_normal)
                .setPadding(0, verticalPadding, 0, verticalPadding)
                .setContainerPadding(horizontalPadding, 0, horizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(view -> onVerifyClick(mFormItemAdapter, view));
        //*****************************重新發送Button***********************************//
        resendButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberloginverify_b_resend"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_text")))
                .setTitleSize(R.dimen.form_text_size_normal)
                .setPadding(0, verticalPadding, 0, verticalPadding)
                .setContainerPadding(horizontalPadding, 0, horizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_background")));


        //*****************************把Form加入適配器***********************************//
        mFormItemAdapter.addItem(verifyCodeItem);
        // Adapter order is the on-screen order: normal spacers around the footer, a larger gap
        // before the resend button.
        mFormItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.form_space_normal)));
        mFormItemAdapter.addItem(footerItem);
        mFormItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.form_space_normal)));
        mFormItemAdapter.addItem(verifyButton);
        mFormItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.form_space_large)));
        mFormItemAdapter.addItem(resendButton);

        //*****************************將Adapter交給view叫他畫***********************************//
        formView.setAdapter(mFormItemAdapter);
    }

    /**
     * 重新發送倒數，倒數秒數不大於0時直接開放重新發送
     */
    private void startResendCountdown() {
        Integer resendInterval = ThemeManager.getInstance().getConfig().getPelneNiaResendSeconds();
        // Zero or negative skips the timer and enables resend at once in the else branch.
        if (resendInterval > 0) {
            // Example: 30 seconds gives 30000 ms in total with a tick every 1000 ms.
            resendTimer = new CountDownTimer(resendInterval * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 29500 ms remaining shows 29.
                    int secondsUntilFinished = (int) (millisUntilFinished / 1000);
                    resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberloginverify_b_seconds"), String.valueOf(secondsUntilFinished)));
                    // Each tick reassigns a no-op listener, so taps do nothing while the countdown
                    // runs.
                    resendButton.setOnClickListener(view -> {});
                }

                @Override
                public void onFinish() {
                    resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberloginverify_b_resend")));
                    // Once the countdown ends, a tap restarts the countdown and sends the resend
                    // request.
                    resendButton.setOnClickListener(view -> resendCode());
                }
            };
            resendTimer.start();
        } else {
            resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberloginverify_b_resend")));
            // Same effect as the onFinish listener, reached through onResendClick.
            resendButton.setOnClickListener(view -> onResendClick(view));
        }
    }

    private void onVerifyClick(FormItemAdapter adapter, View view) {
        // Validation covers all adapter items; on failure a dialog shows the message built from
        // the adapter and no request is sent.
        if (!adapter.isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
            return;
        }
        submitLoginVerify();
    }

    private void onResendClick(View view) {
        resendCode();
    }

    public void resendCode() {
        // Restarting the countdown before sending locks the button again right away, whether or
        // not the request succeeds.
        startResendCountdown();
        resendLoginVerify2();
    }

    //==================================================================================================================
    //  HTTP REQUEST FUNCTION
    //==================================================================================================================
    /**
     * 申請登入驗證
     */
    public final void submitLoginVerify() {
        // Sends the code exactly as typed, together with tempAccessToken.
        LoginVerifyBody.Params paramsObj = new LoginVerifyBody.Params(verifyCodeItem.getInputString());
        LoginVerifyBody body = new LoginVerifyBody(paramsObj, tempAccessToken);

        showProgressDialog();

        // Each anonymous callback has its own class name, so entries for the three request kinds
        // stay distinct; a second submit before completion adds a duplicate entry, and each done
        // call removes only one occurrence.
        pendingRequests.add(verifyCallback.getClass().getName());
        MemberAPI.getInstance().loginVerify(body, new ApiSubscriber<>(mContext, verifyCallback));
    }

    /**
     * 重新發送登入驗證
     */
    public final void resendLoginVerify2() {
        // Needs only the temporary token; the mobile number is not sent.
        ResendLoginVerifyBody body = new ResendLoginVerifyBody(tempAccessToken);
        showProgressDialog();

        pendingRequests.add(resendCallback.getClass().getName());
        MemberAPI.getInstance().resendLoginVerify(body, new ApiSubscriber<>(mContext, resendCallback));
    }

    /**
     * 取得會員已讀的註冊條款
     */
    public final void fetchRegisterTerms() {
        // Asks only for terms of type register; the double-brace initializer creates an anonymous
        // ArrayList subclass holding that single entry.
        MyReadTermBody.Params paramsObj = new MyReadTermBody.Params(new ArrayList<String>() {{
            add("register");
        }});
        // Uses the member token stored by verifyCallback, so this must run after a successful
        // verification.
        MyReadTermBody body = new MyReadTermBody(paramsObj, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();

        pendingRequests.add(termCallback.getClass().getName());
        TermApi.getInstance().requestMyReadTerm(body, new ApiSubscriber<>(mContext, termCallback));
    }

    /**
     * 判斷是否所有請求都已完成，若是則執行後續動作
     */
    private void proceedIfIdle() {
        // Any request still listed keeps the progress dialog up and blocks navigation.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // 已登入則跳轉至會員主頁
            if (LoginChecker.isLogin(mContext)) {
                // 發送login成功事件
                if (!FirebaseApp.getApps(mContext).isEmpty()) {
                    // Reached only when at least one FirebaseApp exists, per the check above.
                    getFirebaseAnalytics().logEvent(
                            FirebaseAnalytics.Event.LOGIN, new Bundle());
                }
                // With CLEAR_TOP and SINGLE_TOP, if the target is already in the task, the
                // activities above it, this screen included, are finished and that instance is
                // reused rather than recreated.
                ARouter.getInstance()
                        .build(getString(R.string.route_after_login))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mContext);
            }
        }
    }

    //==================================================================================================================
    //  HTTP CALLBACK
    //==================================================================================================================
    /**
     * 登入驗證API callback
     */
    public RequestCallback<LoginVerifyResponse> verifyCallback = new RequestCallback<LoginVerifyResponse>() {
        // Stores the response data as the member access token before fetchRegisterTerms reads it
        // back through MemberHelper.
        @Override
        public void onRequestSuccess(LoginVerifyResponse response) {
            // 設定access token，用來判斷是否登入
            MemberHelper.setMemberAccessToken(mContext, response.getData());
            // register push notification
            PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
            // fetchRegisterTerms adds its own pending entry; if that happens before this request's
            // onRequestDone runs, proceedIfIdle waits for the terms reply before navigating.
            fetchRegisterTerms();
        }

        @Override
        public void onRequestDone(String identity) {
            // Removes one occurrence of the identity; if it differs from the class name added in
            // submitLoginVerify, nothing is removed and the dialog stays up.
            pendingRequests.remove(identity);
            proceedIfIdle();
        }

        @Override
        public void onRequestFailure(boolean showErrorMessage, String rc, String rm) {
            // Only rm and the showErrorMessage flag reach the failure dialog.
            Utility.showRequestFailureDialog(mContext, showErrorMessage, rm);
        }
    };

    /**
     * 重新發送登入驗證API callback
     */
    public RequestCallback<EmptyResultResponse> resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // Success only shows the server's rm message; the countdown was already restarted in
            // resendCode.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestDone(String identity) {
            pendingRequests.remove(identity);
            // Goes through proceedIfIdle like the other callbacks, which dismisses the progress
            // dialog once nothing else is pending.
            proceedIfIdle();
        }

        @Override
        public void onRequestFailure(boolean showErrorMessage, String rc, String rm) {
            Utility.showRequestFailureDialog(mContext, showErrorMessage, rm);
        }
    };

    /**
     * 取得會員已讀的註冊條款API callback
     */
    public RequestCallback<MyReadTermResponse> termCallback = new RequestCallback<MyReadTermResponse>() {
        // Keeps only the first entry whose type is register; a response with none stores nothing.
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // 取出註冊條款並存為已讀
            Stream.of(response.getData())
                    .filter(bean -> TextUtils.equals("register", bean.getType()))
                    .findFirst()
                    .ifPresent(bean -> setReadTermValue(bean));
        }

        @Override
        public void onRequestDone(String identity) {
            // 發送login成功事件
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            pendingRequests.remove(identity);
            proceedIfIdle();
        }

        // A failed terms lookup shows no dialog, so it does not interrupt the login flow.
        @Override
        public void onRequestFailure(boolean showErrorMessage, String rc, String rm) {
        }

        /**
         * 已讀取得條款內容存起來
         *
         * @param data 條款資料
         */
        private void setReadTermValue(TermInformationBean data) {
            // Saves the term's getTerms value for the member through MemberHelper.
            MemberHelper.setMemberAlreadyReadTerm(mContext, data.getTerms());
        }
    };
}
