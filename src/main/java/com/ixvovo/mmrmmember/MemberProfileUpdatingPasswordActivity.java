/*
 * Collects the current password, a new password and its confirmation, and submits the change
 * through MemberReflectHelper. onCreate binds the views, sets the title and logo, and builds the
 * form. In the form, the new-password item is linked to the confirmation item so that validation
 * checks they are equal. The update button runs validateAndSubmit, which shows the form's error
 * text or calls submitPasswordUpdate. A success message is shown in a dialog whose listener
 * finishes the activity; a failure shows a request-failure dialog and leaves the form open.
 */
package com.ixvovo.mmrmmember;

import theme.ThemeManager;
import formstyle.FormDrawableManager;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

@Route(path = "/member/MemberProfileUpdatingPasswordActivity")
public class MemberProfileUpdatingPasswordActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return LayoutIds.activityUpdatePassword;
    }

    public FormView formView;
    public ImageView logoImage;
    public FormItemAdapter formItems;
    public PasswordItem oldPasswordItem;
    public PasswordItem newPasswordItem;
    public PasswordItem confirmPasswordItem;

    public ButtonField updateButton;

    /**
     * Returns mContext so the anonymous password listener can reach it for its failure dialog.
     */
    public static Context getFailureContext(MemberProfileUpdatingPasswordActivity activity) {
        return activity.mContext;
    }

    private void applyTitleAndLogo() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must come first, because applyTitleAndLogo and buildForm dereference logoImage
        // and formView.
        bindViews();
        applyTitleAndLogo();
        buildForm();
    }

    public void bindViews() {
        formView = findViewById(ViewIds.updatePasswordFormView);
        logoImage = findViewById(ViewIds.updatePasswordLogo);
    }

    public FormItemAdapter getFormItems() {
        return formItems;
    }

    public void buildForm() {
        // One helper builds all three password items; each is then given its own title, hint and
        // messages.
        BaseFormKitHelper formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        int containerHorizontalPadding = getResources().getDimensionPixelSize(DimenIds.spacingNormal);
        int contentVerticalPadding = mContext.getResources().getDimensionPixelOffset(DimenIds.spacingSmall);

        formItems = new FormItemAdapter();

        // getDefaultSettingPasswordItem's result is cast to PasswordItem here and for the other
        // two fields.
        oldPasswordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground());
        oldPasswordItem.setTitleText(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_oldpwd"))
                .setHint(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_p_oldpwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberprofileupdatepwd_oldpwd")));

        // Only the current-password item has its regex cleared under this flag; the new password
        // keeps its pattern and gets a format error message.
        if (ThemeManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            oldPasswordItem.setRegexErrorMessage("").setRegexPattern("");
        }

        // Autofill hints need API 26. The current field is marked as a password, and the new and
        // confirm fields as "newPassword", so autofill can tell them apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            oldPasswordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }

        newPasswordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground());
        // The format error text comes from a shared string id, while the empty-error text names
        // this field.
        newPasswordItem.setTitleText(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_newpwd"))
                .setHint(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_p_newpwd"))
                .setRegexErrorMessage(getString(ThemeManager.getInstance().getStringId("g_e_formincorrectpwdformat")))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberprofileupdatepwd_newpwd")));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newPasswordItem.getEditText().setAutofillHints("newPassword");
        }

        confirmPasswordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground());
        // No regex message is set on the confirmation; agreement with the new password is enforced
        // through the link below.
        confirmPasswordItem.setTitleText(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_newpwdconfirm"))
                .setHint(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_p_newpwdconfirm"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberprofileupdatepwd_newpwdconfirm")));

        // Validating newPasswordItem also compares it with confirmPasswordItem. A mismatch fails
        // isValid() with this message, so differing values are never submitted.
        newPasswordItem.setValidateEqualItem(confirmPasswordItem);
        newPasswordItem.setValidateNotEqualMessage(getString(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_e_inconsistpwd")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            confirmPasswordItem.getEditText().setAutofillHints("newPassword");
        }

        // A click goes through onUpdateClick to validateAndSubmit.
        updateButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberprofileupdatepwd_b_update"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(DimenIds.buttonTextSize)
                .setPadding(0, contentVerticalPadding, 0, contentVerticalPadding)
                .setContainerPadding(containerHorizontalPadding, 0, containerHorizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(this::onUpdateClick);

        // spacingNormal spacers separate the fields, and a spacingMedium spacer precedes the
        // button.
        formItems.addItem(oldPasswordItem);
        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.spacingNormal)));
        formItems.addItem(newPasswordItem);
        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.spacingNormal)));
        formItems.addItem(confirmPasswordItem);
        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(DimenIds.spacingMedium)));
        formItems.addItem(updateButton);

        formView.setAdapter(formItems);
    }

    /**
     * Bound as the update button's listener; the View argument is unused.
     */
    private void onUpdateClick(View view) {
        validateAndSubmit();
    }

    /**
     * The appended newline keeps the dialog text non-empty for any invalid form, so the request is
     * sent only when isValid() passes.
     */
    public void validateAndSubmit() {
        // A mismatch between the new and confirm values also makes isValid() false, through the
        // linked item.
        boolean isFormValid = getFormItems().isValid();
        StringBuilder errorMsg = new StringBuilder();

        if (!isFormValid) {
            errorMsg.append(Utility.getFormEmptyErrorMessage(getFormItems()));
            errorMsg.append("\n");
        }

        String result = errorMsg.toString();

        if (!TextUtils.isEmpty(result)) {
            Utility.showCommonDialog(mContext, result, null);
        } else {
            submitPasswordUpdate();
        }
    }

    /**
     * Only the old and new values are sent; the confirmation serves only for validation.
     */
    public final void submitPasswordUpdate() {
        MemberReflectHelper.getInstance().updateMemberPassword(mContext, oldPasswordItem.getInputString(), newPasswordItem.getInputString(),
                new BaseMemberReflectHelper.MemberUpdatePasswordListener() {
                    @Override
                    public void onStart() {
                        // onStart shows the progress dialog and onRequestDone dismisses it, so the
                        // success and failure paths need not close it.
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(String message) {
                        // The server's message is shown, and its dialog listener is onCloseClick.
                        showSuccessDialog(message);
                    }

                    @Override
                    public void onFailure(boolean retry, String errorCode, String errorMessage) {
                        // The retry flag and message are passed on; errorCode is unused and the
                        // form stays open.
                        Utility.showRequestFailureDialog(getFailureContext(MemberProfileUpdatingPasswordActivity.this), retry, errorMessage);
                    }

                    @Override
                    public void onRequestDone() {
                        dismissProgressDialog();
                    }
                });
    }

    public void showSuccessDialog(String message) {
        Utility.showCommonDialog(mContext, message, this::onCloseClick);
    }

    /**
     * finish() is reached only through the success dialog, so a failed request keeps the screen
     * open for another attempt.
     */
    private void onCloseClick(View view) {
        finish();
    }

}
