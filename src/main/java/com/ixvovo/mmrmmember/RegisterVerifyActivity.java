/*
 * Runs the registration verification step: the user enters a code sent to the phone number passed
 * in, can request a resend after a themed countdown, and can open RegisterUpdatingMobileActivity
 * to change that number. Submitting goes through MemberReflectHelper.registerVerify; on success
 * the tokens are stored, a registration event fires and the register terms read-state is fetched.
 * Each in-flight request adds a key to pendingRequests and removes it when done. checkPendingDone
 * hides the shared progress dialog once the list is empty. If LoginChecker then reports a login,
 * it registers the push token, logs an analytics event and shows a dialog that leads to the main
 * screen.
 */
package com.ixvovo.mmrmmember;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import app.formitem2.TextInputField;

import formadapter.FormItemAdapter;
import androidx.core.content.ContextCompat;
import formstyle.FormDrawableManager;
import theme.ThemeManager;
import term.api.TermApi;
import com.annimon.stream.Stream;

import android.app.Activity;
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
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/RegisterVerifyActivity")
public class RegisterVerifyActivity extends BaseActivity {


    public FormView formView;
    public ImageView logoImage;

    public ButtonField verifyButton;
    public TextInputField verifyCodeItem;

    public LabelField footerItem;

    public ButtonField resendButton;
    public ButtonField updateMobileButton;

    public FormItemAdapter itemAdapter;
    /**
     * Holds the memberToken from a successful verify (see setAccessToken), not the accessToken
     * value that is stored through MemberHelper.
     */
    public String accessToken;
    /**
     * Shown in the footer; replaced by the number returned from RegisterUpdatingMobileActivity.
     */
    public String mobile;

    public String tempToken;
    /**
     * Only the timer from the latest startCountdown call is kept here, and that timer is cancelled
     * in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Controls whether the update-mobile button is added; it is read once, in setupForm.
     */
    public boolean updateMobile;

    /**
     * Keys of requests still in flight. Because it is a list, two overlapping resends add the same
     * key twice and each completion removes one copy, so the progress dialog stays until all
     * copies are gone.
     */
    public List<String> pendingRequests = new ArrayList<>();


    @Override
    public int getContentView() {
        return R.layout.activity_member_register_verify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readExtras must precede setupForm, since the footer text and the update-mobile button
        // depend on mobile and updateMobile. startCountdown comes last because it changes
        // resendButton's title and listener.
        super.onCreate(savedInstanceState);
        bindViews();
        readExtras();
        applyTitleAndLogo();
        setupForm();
        startCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_name_register_verify));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code passed in openUpdateMobile, so only that screen's OK result
        // updates the number; a result without data leaves the old number and footer unchanged.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mobile = data.getStringExtra("member_register_verify_mobile");
                // The footer is a format string with the number as its argument, rebuilt here the
                // same way as in setupForm.
                footerItem.setText(getString(ThemeManager.getInstance().getStringId("memberregisterverify_footer"), mobile));
            }
        }
    }

    private void applyTitleAndLogo() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberregisterverify_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_register_step_03_n"));
        // The logo view is hidden when Utility reports that the themed step image does not exist,
        // so no empty image slot is left.
        if (!Utility.checkResourceImageExist(mContext, ThemeManager.getInstance().getDrawableId("img_register_step_03_n"))) {
            logoImage.setVisibility(View.GONE);
        }
    }

    public void bindViews() {
        formView = findViewById(R.id.fv_verify_content);
        logoImage = findViewById(R.id.iv_verify_logo);
    }

    public FormItemAdapter getAdapter() {
        return itemAdapter;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void readExtras() {
        // Reset first so later code never sees null, even when the intent has no extras.
        accessToken = "";
        mobile = "";
        tempToken = "";

        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("member_register_verify_temp_token");
            String memberMobile = getIntent().getExtras().getString("member_register_verify_mobile");
            // The update option defaults to true when only this extra is absent; if there are no
            // extras at all, updateMobile keeps its field default of false.
            boolean canUpdateMobile = getIntent().getExtras().getBoolean("member_register_verify_update_mobile", true);
            if (!TextUtils.isEmpty(token)) {
                tempToken = token;
            }
            if (!TextUtils.isEmpty(memberMobile)) {
                mobile = memberMobile;
            }
            updateMobile = canUpdateMobile;
        }
    }

    public void setupForm() {

        // The kit, built with an empty list, only supplies the preconfigured code input.
        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.space_s);
        int buttonVerticalPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.space_m);

        itemAdapter = new FormItemAdapter();

        verifyCodeItem = formKit.getDefaultSettingVerifyCodeItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getInstance().getStringId("memberregisterverify_verifycode"))
                .setHint(ThemeManager.getInstance().getStringId("memberregisterverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberregisterverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);


        footerItem = new LabelField(mContext)
                .setText(getString(ThemeManager.getInstance().getStringId("memberregisterverify_footer"), mobile))
                .setTextSizeResource(R.dimen.size_common_xs)
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("background_text_second")))
                .setPadding2(buttonVerticalPadding, 0, buttonVerticalPadding, 0);

        verifyButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberregisterverify_b_verify"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(R.dimen.size_common_main)
                .setPadding(0, buttonVerticalPadding, 0, buttonVerticalPadding)
                .setContainerPadding(horizontalPadding, 0, horizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(this::onVerifyClick);


        resendButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberregisterverify_b_resend"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_text")))
                .setTitleSize(R.dimen.size_common_main)
                .setPadding(0, buttonVerticalPadding, 0, buttonVerticalPadding)
                .setContainerPadding(horizontalPadding, 0, horizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_background")))
                .setOnClickListener(this::onResendClick);

        updateMobileButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberregisterverify_b_updatemobile"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_text")))
                .setTitleSize(R.dimen.size_common_main)
                .setPadding(0, buttonVerticalPadding, 0, buttonVerticalPadding)
                .setContainerPadding(horizontalPadding, 0, horizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_second_background")))
                .setOnClickListener(this::onUpdateMobileClick);

        // Addition order is display order: code input, footer, verify button and resend button,
        // separated by spacers.
        itemAdapter.addItem(verifyCodeItem);
        itemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_xxs)));
        itemAdapter.addItem(footerItem);
        itemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_xxs)));
        itemAdapter.addItem(verifyButton);
        itemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_s)));
        itemAdapter.addItem(resendButton);
        // The extra spacer and the update-mobile button appear only when updateMobile is true;
        // getAdapter returns the same itemAdapter built above.
        if (updateMobile) {
            getAdapter().addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_s)));
            getAdapter().addItem(updateMobileButton);
        }
        formView.setAdapter(getAdapter());
    }

    private void onVerifyClick(View v) {

        validateAndSubmit();
    }

    private void onResendClick(View v) {

        restartCountdownAndResend();
    }

    public final void onUpdateMobileClick(View v) {
        openUpdateMobile();
    }

    private void startCountdown() {
        Integer seconds = ThemeManager.getInstance().getConfig().getPelneNiaResendSeconds();
        // A zero or negative value skips the countdown and leaves resend available at once.
        if (seconds > 0) {
            // Example: 60 seconds gives a 60000 ms timer ticking every 1000 ms; a tick at 59400 ms
            // left shows 59, because integer division drops the fraction.
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberregisterverify_b_seconds"), String.valueOf(seconds)));
                    // Resend is disabled while the countdown runs
                    resendButton.setOnClickListener(v -> {

                    });
                }

                public void onFinish() {
                    resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberregisterverify_b_resend")));
                    // After the countdown the button gets a handler that, like onResendClick,
                    // restarts the countdown and resends.
                    resendButton.setOnClickListener(this::onCountdownResendClick);
                }

                private void onCountdownResendClick(View v) {
                    restartCountdownAndResend();
                }

            }.start();
        } else {
            resendButton.setTitle(getString(ThemeManager.getInstance().getStringId("memberregisterverify_b_resend")));
            // The listener is set again here so that a call from restartCountdownAndResend with no
            // countdown leaves resend enabled.
            resendButton.setOnClickListener(this::onResendClick);
        }
    }

    public void validateAndSubmit() {
        // If any item is invalid, the form's empty-field message is shown and no verify request
        // goes out.
        if (!getAdapter().isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(getAdapter()), null);
            return;
        }

        submitVerify();
    }

    public final void submitVerify() {

        BaseMemberReflectHelper.MemberRegisterVerifyListener listener = new BaseMemberReflectHelper.MemberRegisterVerifyListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                // This literal key must match the one removed in onRequestDone.
                pendingRequests.add("register_verify");
            }

            // memberToken goes into this activity's accessToken field, while the accessToken
            // argument is saved through MemberHelper, where requestTerms reads it back for the
            // terms body.
            public void onSuccess(String memberToken, String accessToken) {
                setAccessToken(memberToken);
                MemberHelper.setMemberAccessToken(mContext, accessToken);
                //註冊成功事件
                MemberModuleEventHelper.getInstance().memberRegisterSuccess();
                // requestTerms adds its own pending key. If that happens before onRequestDone
                // removes register_verify, the progress dialog stays up until the terms call also
                // finishes.
                requestTerms();
            }

            @Override
            public void onFailure(boolean shouldShowDefaultFailureDialog, String requestTag, String errorMessage) {
                // With the flag false nothing is shown here, and the user stays on the form to
                // retry.
                if (shouldShowDefaultFailureDialog) {
                    Utility.showCommonDialog(mContext, errorMessage, null);
                }
            }

            @Override
            public void onRequestDone() {
                // Removing the key and then checking lets whichever request finishes last dismiss
                // the dialog and trigger the success path.
                pendingRequests.remove("register_verify");
                checkPendingDone();
            }
        };
        MemberReflectHelper.getInstance().registerVerify(mContext, tempToken, verifyCodeItem.getInputString(), listener);
    }


    private void requestTerms() {
        /**
         * 同意註冊條款
         */
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {{
            add("register");
        }});

        // The token comes from MemberHelper, so this relies on onSuccess having stored it before
        // the call.
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // The key is the anonymous callback's class name, while onRequestDone removes the
        // requestTag it receives; the two must be equal for the list to empty.
        pendingRequests.add(termsCallback.getClass().getName());
        TermApi.getInstance().requestMyReadTerm(body, new ApiSubscriber<>(mContext, termsCallback));
    }

    public RequestCallback termsCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Only the first entry whose type is register is stored; if none matches, nothing is
            // saved.
            Stream.of(response.getData())
                    .filter(termInformationBean -> TextUtils.equals("register", termInformationBean.getType()))
                    .findFirst()
                    .ifPresent(myReadTermBean -> MemberHelper.setMemberAlreadyReadTerm(mContext, myReadTermBean.getTerms()));
        }

        @Override
        public void onRequestDone(String requestTag) {
            // The login event fires in onRequestDone rather than in onRequestSuccess, so it does
            // not depend on the terms response content.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            pendingRequests.remove(requestTag);
            checkPendingDone();
        }

        @Override
        public void onRequestFailure(boolean shouldShowDefaultFailureDialog, String requestTag, String errorMessage) {

        }
    };

    private void checkPendingDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // The success path needs both an empty list and a login reported by LoginChecker, so a
            // resend finishing on its own only hides the dialog unless a login is already
            // recorded.
            if (LoginChecker.isLogin(mContext)) {
                onRegisterSuccess();
            }
        }
    }

    public void onRegisterSuccess() {
        PushTokenRegisterHelper.getInstance().registerPushToken(mContext);


        // The sign_up event is logged only when at least one FirebaseApp has been initialized.
        if (!FirebaseApp.getApps(mContext).isEmpty()) {
            getFirebaseAnalytics().logEvent("sign_up", new Bundle());
        }
        // openHome is passed as the dialog's callback, so the main screen opens from that dialog.
        Utility.showCommonDialog(mContext, getAccessToken(), this::openHome);
    }

    public final void openHome(View view) {
        // SINGLE_TOP combined with CLEAR_TOP reuses an existing main activity and clears the
        // activities above it in the task.
        ARouter.getInstance()
                .build(getString(R.string.route_main_main))
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(mContext);
    }

    public void restartCountdownAndResend() {
        // The countdown restarts first, so the button is locked again before the resend request
        // goes out.
        startCountdown();
        resendCode();
    }

    public final void resendCode() {
        /**
         * resend register verify code
         */
        ResendRegisterVerifyBody body = new ResendRegisterVerifyBody(tempToken);
        showProgressDialog();
        // Uses the same class-name key scheme as requestTerms.
        pendingRequests.add(resendCallback.getClass().getName());
        MemberAPI.getInstance().resendRegisterVerify(body, new ApiSubscriber<>(mContext, resendCallback));
    }

    public RequestCallback resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The server's rm text is shown as the confirmation message.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            checkPendingDone();
        }

        @Override
        public void onRequestFailure(boolean shouldShowDefaultFailureDialog, String requestTag, String errorMessage) {
            Utility.showRequestFailureDialog(
                    mContext,
                    shouldShowDefaultFailureDialog,
                    errorMessage
            );
        }
    };

    public void openUpdateMobile() {
        // Passes tempToken on and starts the screen for a result with code 11; the cast requires
        // mContext to be an Activity.
        ARouter.getInstance()
                .build(getString(R.string.route_member_register_updating_mobile_activity))
                .withString("member_register_updating_mobile_temp_token", tempToken)
                .navigation((Activity) mContext, 11);
    }

    private void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching resendButton after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
