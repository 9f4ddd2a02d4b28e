/*
 * Shows a modal password prompt with a single password field and passes the typed password to a
 * VerifyListener. The constructor builds every view once through initView, so a caller creates the
 * dialog (directly or through create), sets a listener and calls show. Confirm always closes the
 * dialog and hides the keyboard before it validates. If the field fails validation, an error
 * dialog appears, and its OK button calls show again, so the prompt returns until the input passes
 * or the user cancels.
 */
package app.pelnenia;

import utils.CommonUtils;

import theme.ThemeManager;
import formstyle.FormDrawableManager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovo.mmrmbase.LayoutResources;
import com.ixvovo.mmrmbase.MiscResources;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

import formadapter.FormItemAdapter;

public class PasswordVerifyDialog {

    public Context context;
    public TextView titleView;
    public FormView formView;
    public Button confirmButton, cancelButton;
    public Dialog dialog;
    public FormItemAdapter formAdapter;
    public PasswordItem passwordItem;
    /**
     * Optional: both click handlers check it for null, so without a listener the buttons only
     * close the dialog.
     */
    public VerifyListener listener;

    public interface VerifyListener {
        void onConfirmClick(String password);

        void onCancelClick();
    }

    public PasswordVerifyDialog(Context context) {
        this.context = context;
        initView();
    }

    public static PasswordVerifyDialog create(Context context, VerifyListener listener) {
        PasswordVerifyDialog dialog = new PasswordVerifyDialog(context);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Returns true when the input is invalid. A non-empty message from getValidationError shows
     * the common error dialog and reports failure, and onConfirmButtonClick forwards the password
     * only when this returns false.
     */
    public boolean validatePassword(FormItemAdapter formAdapter) {
        if (!TextUtils.isEmpty(getValidationError(formAdapter))) {
            Utility.showCommonDialog(this.context, this.context.getString(ThemeManager.getInstance().getStringId("g_e_formincorrectpwdformat")), view -> onErrorOkClick(view));
            return true;
        }
        return false;
    }

    /**
     * Yields "" when the adapter reports its items valid; otherwise the message comes from Utility
     * for the adapter, so callers test for emptiness rather than null.
     */
    public String getValidationError(FormItemAdapter formAdapter) {
        String errorMessage = "";
        if (!formAdapter.isValid()) {
            errorMessage = Utility.getFormEmptyErrorMessage(formAdapter);
        }
        return errorMessage;
    }

    public String getPasswordInput() {
        return passwordItem.getInputString();
    }

    public void initView() {
        View dialogView = LayoutInflater.from(this.context).inflate(LayoutResources.verifyPasswordDialog, null);
        dialogView.setBackgroundColor(Color.TRANSPARENT);
        titleView = dialogView.findViewById(ViewIdResources.verifyTitle);
        formView = dialogView.findViewById(ViewIdResources.verifyForm);
        confirmButton = dialogView.findViewById(ViewIdResources.confirmButton);
        cancelButton = dialogView.findViewById(ViewIdResources.cancelButton);

        formAdapter = new FormItemAdapter();
        // The item starts from the member form kit's default password setup with the single-row
        // background, then gets an empty title and the password hint. The chained setters return a
        // wider type, so the result is cast back to PasswordItem.
        passwordItem = (PasswordItem) new MemberFormKit(this.context, new ArrayList<>()).getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText("")
                .setHint(ThemeManager.getInstance().getStringId("pelnenia_p_password"))
                .setEmptyErrorMessage(this.context.getString(ThemeManager.getInstance().getStringId("pelnenia_title")));
        // setAutofillHints exists only from API 26, so older devices skip the autofill hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }
        // When the theme config turns off auth-related validation for old data, both the
        // submit-time regex and the while-typing regex are blanked, which leaves only the
        // emptiness check.
        if (ThemeManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            passwordItem.setRegexErrorMessage("").setRegexPattern("");
            passwordItem.setEditChangeRegexPattern("");
        }
        formAdapter.addItem(passwordItem);
        formView.setAdapter(formAdapter);

        dialog = new Dialog(this.context, MiscResources.dialogTheme);
        // Back presses and outside taps cannot close the dialog; only the two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);

        titleView.setText(this.context.getText(ThemeManager.getInstance().getStringId("pelnenia_title")));

        confirmButton.setText(ThemeManager.getInstance().getStringId("g_ok"));
        cancelButton.setText(ThemeManager.getInstance().getStringId("g_cancel"));

        cancelButton.setOnClickListener(view -> onCancelButtonClick(view));
        confirmButton.setOnClickListener(view -> onConfirmButtonClick(view));
    }

    public final void onErrorOkClick(View view) {
        show();
    }

    public final void onCancelButtonClick(View view) {
        dialog.dismiss();
        CommonUtils.hideKeyboard(context);
        if (listener != null) listener.onCancelClick();
    }

    public final void onConfirmButtonClick(View view) {
        // Because the dialog is dismissed before validation, a failed check leaves only the error
        // dialog on screen, and onErrorOkClick then reopens this same dialog.
        dialog.dismiss();
        CommonUtils.hideKeyboard(context);
        if (!validatePassword(formAdapter)) {
            if (listener != null) listener.onConfirmClick(getPasswordInput());
        }
    }

    public void setListener(VerifyListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Nothing happens if a keyboard is already showing. Otherwise the field gets focus before
        // the keyboard is requested, so typing goes into it.
        if (dialog != null && !CommonUtils.isKeyboardShown(context)) {
            dialog.show();
            passwordItem.getEditText().requestFocus();
            CommonUtils.showKeyboard(context);
        }
    }
}
