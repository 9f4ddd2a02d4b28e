/*
 * Shows a form for entering a verification code for the new mobile number and lets the user ask
 * for the code again after a countdown. onCreate reads the number from the intent and builds the
 * form: a code field, a footer that shows the number, a verify button and a resend button. It then
 * starts the resend countdown. Verify validates the code and posts it through MemberAPI.pelneNia.
 * Resend restarts the countdown and posts MemberAPI.resendPelneNia. Each request opens the
 * progress dialog before sending, and its listener's onRequestDone closes it.
 */
package com.ixvovo.mmrmmember;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import theme.ThemeManager;
import formstyle.FormDrawableManager;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import app.formitem2.TextInputField;

import android.content.Context;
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
import com.ixvovo.mmrmmember.model.backend.data.PelneNiaBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendPelneNiaBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

@Route(path = "/member/MemberProfileUpdatingMobileVerifyActivity")
public class MemberProfileUpdatingMobileVerifyActivity extends BaseActivity {

    /**
     * Reassigned on each countdown start; stays null if the configured wait is zero or less.
     * onDestroy cancels whatever timer it holds.
     */
    public CountDownTimer resendTimer;

    @Override
    public int getContentView() {
        return LayoutIds.activityVerifyMobile;
    }

    public FormView formView;
    public ImageView logoImage;
    public FormItemAdapter formItems;
    public TextInputField verifyCodeItem;
    public LabelField footer;
    public ButtonField verifyButton;
    public ButtonField resendButton;

    /**
     * Empty rather than null so the footer can always be formatted, even when no number was passed
     * in.
     */
    public String mobile = "";

    /**
     * These three accessors return mContext for use inside the anonymous listeners below.
     */
    public static Context getVerifyFailureContext(MemberProfileUpdatingMobileVerifyActivity activity) {
        return activity.mContext;
    }

    public static Context getVerifySuccessContext(MemberProfileUpdatingMobileVerifyActivity activity) {
        return activity.mContext;
    }

    public static Context getResendFailureContext(MemberProfileUpdatingMobileVerifyActivity activity) {
        return activity.mContext;
    }

    private void applyTitleAndLogo() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberprofilemobileverify_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readMobileFromIntent must precede buildForm, which formats the footer with mobile.
        // startResendCountdown must follow it, because it sets the title and listener of
        // resendButton.
        readMobileFromIntent();
        bindViews();
        applyTitleAndLogo();
        buildForm();
        startResendCountdown();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would touch resendButton after
        // the activity is destroyed.
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    public void bindViews() {
        formView = findViewById(ViewIds.verifyMobileFormView);
        logoImage = findViewById(ViewIds.verifyMobileLogo);
    }

    public FormItemAdapter getFormItems() {
        return formItems;
    }

    public void readMobileFromIntent() {
        // A missing intent or missing extras leave mobile at its empty default.
        if (getIntent() == null || getIntent().getExtras() == null) return;

        String mobileData = getIntent().getExtras().getString("member_profile_updating_mobile_verify_mobile");
        // A null or empty extra is ignored too, so mobile never becomes null.
        if (!TextUtils.isEmpty(mobileData)) {
            mobile = mobileData;
        }
    }

    public void buildForm() {
        // The helper supplies the preconfigured verify-code item used below.
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        int containerHorizontalPadding = getResources().getDimensionPixelSize(DimenIds.spacingNormal);
        int contentVerticalPadding = mContext.getResources().getDimensionPixelOffset(DimenIds.spacingSmall);

        formItems = new FormItemAdapter();

        verifyCodeItem = formKitHelper.getDefaultSettingVerifyCodeItem(FormDrawableManager.getInstance().getSingleBackground());
        // TYPE_CLASS_NUMBER gives a numeric keyboard, and the empty-error text is built from the
        // field's own title id.
        verifyCodeItem.setTitleText(ThemeManager.getInstance().getStringId("memberprofilemobileverify_verifycode"))
                .setHint(ThemeManager.getInstance().getStringId("memberprofilemobileverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberprofilemobileverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        // The footer string resource takes mobile as its format argument, so it shows the number
        // read from the intent, or nothing if none came.
        footer = new LabelField(mContext)
                .setText(getString(ThemeManager.getInstance().getStringId("memberprofilemobileverify_footer"), mobile))
                .setTextSizeResource(DimenIds.textSizeSmall)
                .setPadding2(contentVerticalPadding, 0, contentVerticalPadding, 0)
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("background_text_second")));

        verifyButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberprofilemobileverify_b_verify"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(DimenIds.buttonTextSize)
                .setPadding(0, contentVerticalPadding, 0, contentVerticalPadding)
                .setContainerPadding(containerHorizontalPadding, 0, containerHorizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(this::onVerifyClick);

        // The click listener of the resend button is set by the countdown
        resendButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberprofilemobileverify_b_resend"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_text")))
                .setTitleSize(DimenIds.buttonTextSize)
                .setPadding(0, contentVerticalPadding, 0, contentVerticalPadding)
                .setContainerPadding(containerHorizontalPadding, 0, containerHorizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_background")));

        // On-screen order: code field, spacer, footer, spacer, verify button, spacer, resend
        // button, trailing spacer.
        formItems.addItem(verifyCodeItem);
        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.spacingMedium)));
        formItems.addItem(footer);
        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.spacingMedium)));
        formItems.addItem(verifyButton);

        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.spacingNormal)));
        formItems.addItem(resendButton);

        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.spacingNormal)));

        formView.setAdapter(formItems);
    }

    /**
     * The error text goes to the dialog as is, with no newline appended, and submitVerify runs
     * only when isValid() passes.
     */
    public void validateAndVerify() {
        if (!getFormItems().isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(getFormItems()), null);
            return;
        }
        submitVerify();
    }

    public final void onVerifyClick(View view) {
        validateAndVerify();
    }

    public final void submitVerify() {
        // The body carries only the typed code; the mobile number is not part of this request.
        PelneNiaBody.Params params = new PelneNiaBody.Params();
        params.setVerify_code(verifyCodeItem.getInputString());
        PelneNiaBody pelneNiaBody = new PelneNiaBody(params);
        // The dialog is shown before the call, and verifyListener.onRequestDone dismisses it.
        showProgressDialog();
        MemberAPI.getInstance().pelneNia(pelneNiaBody, new ApiSubscriber<>(mContext, verifyListener));
    }

    /**
     * Shared by every verify request; on success it shows the body's rm text instead of leaving
     * the screen at once.
     */
    public RequestCallback<EmptyResultResponse> verifyListener = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse body) {
            showVerifySuccess(body.getRm());
        }

        @Override
        public void onRequestDone(String data) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean retry, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(getVerifyFailureContext(MemberProfileUpdatingMobileVerifyActivity.this), retry, errorMessage);
        }
    };

    public void showVerifySuccess(String message) {
        // navigateToMain is passed to the dialog as its listener, so routing onward depends on the
        // dialog, not on the request callback.
        Utility.showCommonDialog(mContext, message, this::navigateToMain);
    }

    public final void navigateToMain(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        ARouter.getInstance().build(getString(StringIds.routeAfterMobileVerified))
                .withFlags(603979776)
                .navigation(mContext);
    }

    /**
     * Used only when no countdown is configured; it takes the same restart path as the timer's
     * resendTapped.
     */
    public final void onResendClick(View view) {
        restartResend();
    }

    private void startResendCountdown() {
        // The wait is in seconds from the theme config; zero or less means the button works at
        // once and no timer is made.
        Integer resendWaitingTime = ThemeManager.getInstance().getConfig().getPelneNiaResendSeconds();
        if (resendWaitingTime > 0) {
            // Example: 60 seconds gives a 60000 ms timer that ticks every 1000 ms. The
            // multiplication is done in int before the long parameter receives it.
            resendTimer = new CountDownTimer(resendWaitingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 59400 ms remaining shows as 59.
                    int second = (int) (millisUntilFinished / 1000) ;
                    resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberprofilemobileverify_b_seconds"),String.valueOf(second)));
                    // Each tick installs the empty handler, so a tap during the countdown does
                    // nothing, even if a resend handler was set by an earlier onFinish.
                    resendButton.setOnClickListener(view1 -> ignoreClick(view1));
                }
                @Override
                public void onFinish() {
                    resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberprofilemobileverify_b_resend")));
                    // Here this is the timer, so taps go to resendTapped, which restarts the
                    // countdown and sends a new resend request.
                    resendButton.setOnClickListener(this::resendTapped);
                }

                // Clicks are ignored while the countdown runs
                private static void ignoreClick(View view1) {
                }

                private void resendTapped(View view1) {
                    restartResend();
                }
            }.start();
        } else {
            // With no wait configured, the button is usable at once and resendTimer is left
            // unchanged.
            resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberprofilemobileverify_b_resend")));
            resendButton.setOnClickListener(this::onResendClick);
        }
    }

    public void restartResend() {
        // The countdown starts before the request, so the button is locked again at once;
        // requestResend then shows the progress dialog.
        startResendCountdown();
        requestResend();
    }

    public final void requestResend() {
        ResendPelneNiaBody resendPelneNiaBody = new ResendPelneNiaBody();
        showProgressDialog();
        MemberAPI.getInstance().resendPelneNia(resendPelneNiaBody, new ApiSubscriber<>(mContext, resendListener));
    }

    /**
     * On success, the server's rm text is shown in a plain dialog and the user stays on this
     * screen to enter the new code.
     */
    public RequestCallback<EmptyResultResponse> resendListener = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse body) {
            Utility.showCommonDialog(getVerifySuccessContext(MemberProfileUpdatingMobileVerifyActivity.this), body.getRm(), null);
        }

        @Override
        public void onRequestDone(String data) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean retry, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(getResendFailureContext(MemberProfileUpdatingMobileVerifyActivity.this), retry, errorMessage);
        }
    };

}
