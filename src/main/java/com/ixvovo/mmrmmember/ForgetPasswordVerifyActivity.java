/*
 * Second step of a password reset: it takes the temp token and mobile passed in by the SMS screen,
 * collects a numeric verification code and lets the user ask for a new code after a wait. onCreate
 * reads the extras, binds views and builds the form, then starts a countdown that decides when the
 * resend button responds. Verifying posts the code with the temp token and, on success, routes to
 * the reset-password screen with the same token. Resending restarts the countdown and posts the
 * token; its success shows the server's message. The running timer is cancelled in onDestroy.
 */
package com.ixvovo.mmrmmember;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import app.formitem2.TextInputField;
import androidx.core.content.ContextCompat;
import theme.ThemeManager;
import formstyle.FormDrawableManager;
import formadapter.FormItemAdapter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

@Route(path = "/member/ForgetPasswordVerifyActivity")
public class ForgetPasswordVerifyActivity extends BaseActivity {
    public FormView formView;
    public ImageView logoImage;

    public TextInputField verifyCodeItem;
    public ButtonField verifyButton;
    public ButtonField resendButton;

    /**
     * Both stay null when the intent has no extras; otherwise a missing or empty value becomes an
     * empty string.
     */
    public String tempToken;
    public String mobile;

    /**
     * Holds the most recent countdown; it stays null when the configured resend wait is zero or
     * less.
     */
    public CountDownTimer resendTimer;

    @Override
    public int getContentView() {
        return R.layout.activity_reset_password_verify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: extras before setupForm because the footer shows mobile, bindViews before
        // header and form because they use logoImage and formView, and startCountdown last because
        // it sets up resendButton, which setupForm creates.
        readIntentExtras();
        bindViews();
        setupHeader();
        setupForm();

        startCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops pending ticks so they don't update the button after the screen is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    private void readIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        Bundle extras = getIntent().getExtras();
        String tempToken = extras.getString("member_forget_password_verify_temp_token");
        String mobile = extras.getString("member_forget_password_verify_mobile");

        // TextUtils.isEmpty treats null and "" alike, so the field never keeps null once extras
        // exist.
        if (!TextUtils.isEmpty(tempToken)) {
            this.tempToken = tempToken;
        } else {
            this.tempToken = "";
        }

        if (!TextUtils.isEmpty(mobile)) {
            this.mobile = mobile;
        } else {
            this.mobile = "";
        }
    }

    public void bindViews() {
        formView = findViewById(R.id.form_view);
        logoImage = findViewById(R.id.image_view);
    }

    private void setupHeader() {
        setNavTitleText(ThemeManager.getTheme().getText("memberforgetpwdverify_title"));

        logoImage.setImageResource(ThemeManager.getTheme().getDrawableId("img_common_form_logo_n"));
    }

    private void setupForm() {
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        int containerMargin = getResources().getDimensionPixelSize(R.dimen.form_container_margin);
        int cornerRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.form_corner);

        FormItemAdapter adapter = new FormItemAdapter();
        // The number input type limits the keyboard and input to digits.
        verifyCodeItem = formKitHelper.getDefaultSettingVerifyCodeItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getTheme().getText("memberforgetpwdverify_verifycode"))
                .setHint(ThemeManager.getTheme().getText("memberforgetpwdverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getTheme().getText("memberforgetpwdverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        LabelField footerField = new LabelField(mContext)
                .setText(getString(ThemeManager.getTheme().getStringId("memberforgetpwdverify_footer"), mobile))
                .setTextSizeResource(R.dimen.h2)
                .setPadding2(cornerRadius, 0, cornerRadius, 0)
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorId("background_text_second")));

        verifyButton = new ButtonField(mContext)
                .setTitle(ThemeManager.getTheme().getText("memberforgetpwdverify_b_verify"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(R.dimen.h1)
                .setPadding(0, cornerRadius, 0, cornerRadius)
                .setContainerPadding(containerMargin, 0, containerMargin, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(v -> onVerifyClicked(adapter, v));

        // No click listener is set here; startCountdown assigns either a no-op or the resend
        // action.
        resendButton = new ButtonField(mContext)
                .setTitle(ThemeManager.getTheme().getText("memberforgetpwdverify_b_resend"))
                .setTitleColor(ThemeManager.getTheme().getColor("common_btn_background_inside_second_text"))
                .setTitleSize(R.dimen.h1)
                .setPadding(0, cornerRadius, 0, cornerRadius)
                .setContainerPadding(containerMargin, 0, containerMargin, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorId("common_btn_background_inside_second_background")));

        adapter.addItem(verifyCodeItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_d)));
        adapter.addItem(footerField);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_d)));
        adapter.addItem(verifyButton);
        // A wider spacer than the others separates the two buttons.
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.form_container_margin)));
        adapter.addItem(resendButton);

        formView.setAdapter(adapter);
    }

    private void onVerifyClicked(FormItemAdapter adapter, View view) {
        // Same check as the send screen: the code field must pass the adapter's validation before
        // any request.
        if (adapter.isValid()) {
            submitVerify();
        } else {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
        }
    }

    public final void onResendClicked(View view) {
        resendCode();
    }

    public void resendCode() {
        // The countdown starts before the request so the button stops responding at once. The old
        // timer has already finished, because resend only works after onFinish or when no timer is
        // used.
        startCountdown();
        requestResendCode();
    }

    public final void startCountdown() {
        // A value of 60 gives a 60000 ms timer ticking every 1000 ms; the result is unboxed, so
        // this expects a non-null value.
        Integer verifyResendDuration = ThemeManager.getTheme().getConfig().getPelneNiaResendSeconds();
        if (verifyResendDuration > 0) {
            resendTimer = new CountDownTimer(verifyResendDuration.intValue() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 59500 ms left shows 59 seconds.
                    int remainingSeconds = (int) (millisUntilFinished / 1000);

                    resendButton.setTitle(getString(ThemeManager.getTheme().getStringId("memberforgetpwdverify_b_seconds"), String.valueOf(remainingSeconds)));
                    // The listener is swapped for a no-op on every tick, which keeps resend
                    // inactive for the whole countdown.
                    resendButton.setOnClickListener(view -> ignoreClick(view));
                }

                // Clicks on the resend button do nothing while the countdown runs.
                private void ignoreClick(View view) {

                }

                @Override
                public void onFinish() {
                    resendButton.setTitle(getString(ThemeManager.getTheme().getStringId("memberforgetpwdverify_b_resend")));
                    // Once time runs out, the label goes back to resend and clicks call
                    // onResendClicked again.
                    resendButton.setOnClickListener(view -> ForgetPasswordVerifyActivity.this.onResendClicked(view));
                }
            };
            resendTimer.start();
        } else {
            // With no wait configured, resend works straight away and no timer is created.
            resendButton.setTitle(getString(ThemeManager.getTheme().getStringId("memberforgetpwdverify_b_resend")));
            resendButton.setOnClickListener(this::onResendClicked);
        }
    }

    public final void submitVerify() {
        ForgetPasswordVerifyBody.Params params = new ForgetPasswordVerifyBody.Params();
        // Only the typed code goes in the params; the token is passed separately to the body.
        params.setVerify_code(verifyCodeItem.getInputString());

        ForgetPasswordVerifyBody apiBody = new ForgetPasswordVerifyBody(params, tempToken);

        showProgressDialog();
        // The progress dialog is closed by verifyCallback.onRequestDone whatever the result.
        MemberAPI.getInstance().forgetPasswordVerify(apiBody, new ApiSubscriber<>(mContext, verifyCallback));
    }

    public final void requestResendCode() {
        // The resend request carries only the temp token from the first step.
        ResendForgetVerifyBody apiBody = new ResendForgetVerifyBody(tempToken);

        showProgressDialog();
        MemberAPI.getInstance().resendForgetVerify(apiBody, new ApiSubscriber<>(mContext, resendCallback));
    }

    public RequestCallback<EmptyResultResponse> verifyCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The same temp token is passed on, so the reset screen acts under the session started
            // by the SMS request.
            ARouter.getInstance().build(getString(R.string.member_reset_password)).withString("member_reset_password_temp_token", tempToken).navigation();
        }

        @Override
        public void onRequestFailure(boolean isApiFail, String apiStatusCode, String message) {
            // Failures keep the user on this screen with the entered code.
            Utility.showRequestFailureDialog(mContext, isApiFail, message);
        }

        @Override
        public void onRequestDone(String apiStatusCode) {
            dismissProgressDialog();
        }

    };

    public RequestCallback<EmptyResultResponse> resendCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The server's message from getRm is shown as the dialog text.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestFailure(boolean isApiFail, String apiStatusCode, String message) {
            // A failed resend does not reset the countdown; it has already restarted.
            Utility.showRequestFailureDialog(mContext, isApiFail, message);
        }

        @Override
        public void onRequestDone(String apiStatusCode) {
            dismissProgressDialog();
        }

    };
}
