/*
 * Lets a member set a new password using a temporary token passed in the launching intent.
 * onCreate reads the token, finds the views, sets the title and logo, then builds a form with a
 * password field, a confirmation field linked to it for an equality check, spacers and a reset
 * button. Clicking the button runs the adapter's validation, which shows an error dialog if the
 * form fails. If the form passes, the token and the first password are sent through
 * MemberReflectHelper while a progress dialog is shown. Confirming the success dialog routes to
 * the home page and clears the activities above it.
 */
package com.ixvovo.mmrmmember;

import androidx.core.content.ContextCompat;

import formadapter.FormItemAdapter;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import theme.ThemeManager;
import formstyle.FormDrawableManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

/**
 * 重設密碼頁
 */
@Route(path = "/member/ResetPasswordActivity")
public class ResetPasswordActivity extends BaseActivity {

    public FormView formView;
    public ImageView logoImage;

    public FormItemAdapter formAdapter;

    public PasswordItem passwordItem;
    public PasswordItem confirmPasswordItem;
    public ButtonField resetButton;

    /**
     * Defaults to an empty string and stays empty if the intent has no usable extra, so it is
     * never null when requestPasswordReset sends it.
     */
    public String resetToken = "";

    @Override
    public int getContentView() {
        return LayoutIds.activityResetPassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read before anything else, and bindViews must run before bindTitleAndLogo
        // and setupForm, because those use logoImage and formView, which are null until
        // findViewById sets them.
        readResetToken();
        bindViews();
        bindTitleAndLogo();
        setupForm();
    }

    private void readResetToken() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String tempToken = bundle.getString("member_reset_password_temp_token");
                // TextUtils.isEmpty covers both null and "", so a missing or blank extra leaves
                // the default in place.
                if (!TextUtils.isEmpty(tempToken)) {
                    resetToken = tempToken;
                }
            }
        }
    }

    public void bindViews() {
        formView = findViewById(ViewIds.formView);
        logoImage = findViewById(ViewIds.formLogo);
    }

    private void bindTitleAndLogo() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberresetpwd_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    public void setupForm() {
        // The helper gets an empty list and is used here only to produce the two pre-styled
        // password items.
        BaseFormKitHelper helper = new MemberFormKit(mContext, new ArrayList<>());
        // getDimensionPixelSize rounds and never returns zero for a non-zero dimension, unlike
        // getDimensionPixelOffset, which the first spacer below uses on the same dimension; this
        // value becomes the button's left and right container padding.
        int dividerHeight = getResources().getDimensionPixelSize(DimenIds.formSpacing);

        //按鈕上下間距
        int buttonSpace = mContext.getResources().getDimensionPixelOffset(DimenIds.buttonVerticalPadding);

        formAdapter = new FormItemAdapter();
        //密碼
        passwordItem = (PasswordItem) helper.getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getInstance().getStringId("memberresetpwd_pwd"))
                .setHint(ThemeManager.getInstance().getStringId("memberresetpwd_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberresetpwd_pwd")));
        //確認輸入密碼
        confirmPasswordItem = (PasswordItem) helper.getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getInstance().getStringId("memberresetpwd_pwdconfirm"))
                .setHint(ThemeManager.getInstance().getStringId("memberresetpwd_p_pwdconfirm"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberresetpwd_pwdconfirm")));
        //將輸入密碼與確認輸入密碼做比較設定
        passwordItem.setValidateEqualItem(confirmPasswordItem);
        // The equality check is set only on passwordItem, with confirmPasswordItem as the item it
        // is compared to. The mismatch message is resolved to a String here, not kept as a
        // resource id.
        passwordItem.setValidateNotEqualMessage(getString(ThemeManager.getInstance().getStringId("memberresetpwd_e_inconsistpwd")));

        //重設密碼按鈕
        resetButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberresetpwd_b_reset"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(DimenIds.buttonTextSize)
                .setPadding(0, buttonSpace, 0, buttonSpace)
                .setContainerPadding(dividerHeight, 0, dividerHeight, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(this::onResetClicked);

        //Adapter 加入 FormItem
        formAdapter.addItem(passwordItem);
        // The order of addItem calls is the order on screen: password, spacer, confirmation, a
        // larger spacer, button.
        formAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.formSpacing)));
        formAdapter.addItem(confirmPasswordItem);
        formAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(DimenIds.buttonTopSpacing)));
        formAdapter.addItem(resetButton);

        formView.setAdapter(formAdapter);
    }

    /**
     * Returns true when an error was found and a dialog shown, and false when the form passed.
     * This is why onResetClicked sends the request only on false.
     */
    public boolean validateForm(FormItemAdapter adapter) {

        String message = getFormErrorMessage(adapter);
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        Utility.showCommonDialog(mContext, message, null);
        return true;
    }

    /**
     * An empty string means the adapter reported the form valid, and validateForm treats empty as
     * "no error".
     */
    public String getFormErrorMessage(FormItemAdapter adapter) {
        if (!adapter.isValid()) {
            return Utility.getFormEmptyErrorMessage(adapter);
        }
        return "";
    }

    private void onResetClicked(View v) {
        if (!validateForm(formAdapter)) {
            requestPasswordReset();
        }
    }

    public void requestPasswordReset() {
        // Only passwordItem's text is sent; the confirmation field serves only the equality check
        // during validation.
        MemberReflectHelper.getInstance().resetPassword(mContext, resetToken, passwordItem.getInputString(), new BaseMemberReflectHelper.MemberResetPasswordListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(EmptyResultResponse response) {
                // The server's rm text is shown, and dismissing the dialog through its confirm
                // action leads to navigateToHome.
                Utility.showCommonDialog(mContext, response.getRm(), v -> onDialogConfirm(v));
            }

            @Override
            public void onFailure(boolean isResponseUnknownError, String rm, String errorMessage) {
                // The rm argument is not used here; the dialog is built from the unknown-error
                // flag and errorMessage.
                Utility.showRequestFailureDialog(mContext, isResponseUnknownError, errorMessage);
            }

            public void onDialogConfirm(View v) {
                navigateToHome();
            }
        });
    }

    public void navigateToHome() {
        // With CLEAR_TOP and SINGLE_TOP, if the home activity is already in the task, the
        // activities above it, including this one, are finished and the existing instance is
        // reused rather than recreated.
        ARouter.getInstance().build(getString(StringIds.homeRoutePath))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
    }
}
