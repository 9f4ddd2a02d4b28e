/*
 * Collects a new phone number during registration and submits it to the backend along with the
 * temporary token passed in by the caller. onCreate reads the token, binds views, themes the
 * header and builds a form with one phone input and an update button. Tapping the button validates
 * the form, copies the input into mobile, shows a progress dialog and calls
 * MemberAPI.updateRegisterMobile. updateCallback hides the dialog when the request finishes; on
 * success it returns the number to the caller under member_register_verify_mobile with RESULT_OK
 * and finishes.
 */
package com.ixvovo.mmrmmember;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.TextInputField;

import formadapter.FormItemAdapter;
import androidx.core.content.ContextCompat;
import formstyle.FormDrawableManager;
import theme.ThemeManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

@Route(path = "/member/RegisterUpdatingMobileActivity")
public class RegisterUpdatingMobileActivity extends BaseActivity {

    public FormView formView;
    public ImageView logoImage;

    public ButtonField updateButton;
    public TextInputField mobileItem;
    public FormItemAdapter itemAdapter;

    /**
     * Both fields start empty so getMobile and the request body never see null; mobile is filled
     * only in submitMobile.
     */
    public String mobile = "";
    public String tempToken = "";

    @Override
    public int getContentView() {
        return R.layout.activity_member_register_updating_mobile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must run before applyTitleAndLogo and setupForm, because those dereference
        // logoImage and formView.
        super.onCreate(savedInstanceState);
        readTempToken();
        bindViews();
        applyTitleAndLogo();
        setupForm();
    }

    private void applyTitleAndLogo() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberregisterupdatemobile_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    public void bindViews() {
        formView = findViewById(R.id.fv_content);
        logoImage = findViewById(R.id.iv_logo);
    }

    public String getMobile() {
        return mobile;
    }

    public void readTempToken() {
        // A missing intent, missing extras, or a null or empty token all leave tempToken as the
        // empty string, which is then sent unchanged in the request body.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("member_register_updating_mobile_temp_token");
            if (!TextUtils.isEmpty(token)) {
                tempToken = token;
            }
        }
    }

    public void setupForm() {

        // The kit is built with an empty list and is used here only to produce the preconfigured
        // mobile input.
        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.space_s);
        int buttonVerticalPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.space_m);
        itemAdapter = new FormItemAdapter();

        mobileItem = formKit.getDefaultSettingMobileItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getInstance().getStringId("memberregisterupdatemobile_mobile"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberregisterupdatemobile_mobile")))
                .setHint(ThemeManager.getInstance().getStringId("memberregisterupdatemobile_p_mobile"))
                .setInputType(InputType.TYPE_CLASS_PHONE);
        // setAutofillHints exists only from API 26, so older devices skip the hints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mobileItem.getEditText().setAutofillHints("newUsername", "phoneNumber");
        }

        updateButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberregisterupdatemobile_b_update"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(R.dimen.size_common_main)
                .setPadding(0, buttonVerticalPadding, 0, buttonVerticalPadding)
                .setContainerPadding(horizontalPadding, 0, horizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(this::onUpdateClick);

        // The order of the addItem calls is the on-screen order: input, small spacer, button.
        itemAdapter.addItem(mobileItem);
        itemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_xxs)));
        itemAdapter.addItem(updateButton);
        formView.setAdapter(itemAdapter);
    }

    private void onUpdateClick(View v) {

        validateAndSubmit();
    }

    public void validateAndSubmit() {
        // When the adapter reports an invalid item, a dialog built from the form's empty-field
        // message is shown and no request is sent.
        if (!itemAdapter.isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(itemAdapter), null);
            return;
        }

        submitMobile();
    }

    public void submitMobile() {
        /**
         * update register mobile
         */
        mobile = mobileItem.getInputString();
        // mobile was captured from the input just above, so the value returned in onUpdateSuccess
        // is the one that was sent, even if the field is edited while the request runs.
        UpdateRegisterMobileBody.Params params = new UpdateRegisterMobileBody.Params();
        params.setMobile(mobile);

        UpdateRegisterMobileBody body = new UpdateRegisterMobileBody(params, tempToken);
        // The progress dialog shown here is dismissed only in updateCallback.onRequestDone.
        showProgressDialog();
        MemberAPI.getInstance().updateRegisterMobile(body, new ApiSubscriber<>(mContext, updateCallback));
    }

    /**
     * Declared as an initialized field, so it exists from construction, before any click can reach
     * submitMobile.
     */
    public RequestCallback updateCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            onUpdateSuccess();
        }

        @Override
        public void onRequestDone(String requestTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean shouldShowDefaultFailureDialog, String requestTag, String errorMessage) {
            // Utility decides whether a default dialog appears, based on
            // shouldShowDefaultFailureDialog; the activity stays open so the user can retry.
            Utility.showRequestFailureDialog(
                    mContext,
                    shouldShowDefaultFailureDialog,
                    errorMessage
            );
        }
    };

    public void onUpdateSuccess() {
        Intent intent = new Intent();
        // RegisterVerifyActivity reads this key in onActivityResult to refresh its footer text.
        intent.putExtra("member_register_verify_mobile", getMobile());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
