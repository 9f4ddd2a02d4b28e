/*
 * Collects a new mobile number and the current password, then asks the member helper to change the
 * member's mobile. onCreate binds the views, sets the title and logo, and builds the form. The
 * update button runs validateAndSubmit, which either shows the form's error text in a dialog or
 * calls submitMobileUpdate. On success the cached member profile is cleared and the verify screen
 * is opened. The number goes to that screen in an intent extra whose key matches the one the
 * verify activity reads.
 */
package com.ixvovo.mmrmmember;

import theme.ThemeManager;
import formstyle.FormDrawableManager;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.TextInputField;
import profilecache.MemberProfileCache;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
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

@Route(path = "/member/MemberProfileUpdatingMobileActivity")
public class MemberProfileUpdatingMobileActivity extends BaseActivity {

    /**
     * Set in submitMobileUpdate and read later by navigateToVerify, so the number passed on is the
     * one submitted, even if the field was edited while the request ran; null before the first
     * submit.
     */
    public String mobile;

    @Override
    public int getContentView() {
        return LayoutIds.activityUpdateMobile;
    }

    public FormView formView;
    public ImageView logoImage;
    public FormItemAdapter formItems;
    /**
     * Created in buildForm, so these are null until onCreate has run it; the submit path reads
     * their input strings.
     */
    public TextInputField mobileItem;
    public PasswordItem passwordItem;
    public ButtonField updateButton;

    /**
     * This accessor and getFailureContext both return the activity's mContext; the anonymous
     * request listener below reaches the context through them.
     */
    public static Context getHostContext(MemberProfileUpdatingMobileActivity activity) {
        return activity.mContext;
    }

    public static Context getFailureContext(MemberProfileUpdatingMobileActivity activity) {
        return activity.mContext;
    }

    /**
     * Dereferences logoImage, so it must run after bindViews.
     */
    private void applyTitleAndLogo() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberprofileupdatemobile_title"));
        logoImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bindViews fills formView and logoImage, which applyTitleAndLogo and
        // buildForm then use.
        bindViews();
        applyTitleAndLogo();
        buildForm();
    }

    public void bindViews() {
        formView = findViewById(ViewIds.updateMobileFormView);
        logoImage = findViewById(ViewIds.updateMobileLogo);
    }

    public FormItemAdapter getFormItems() {
        return formItems;
    }

    public void buildForm() {
        // The helper supplies the preconfigured mobile and password items that are customised
        // below.
        BaseFormKitHelper formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        // getDimensionPixelSize rounds to whole pixels while getDimensionPixelOffset truncates;
        // the first pads the button container sideways, the second pads the button text
        // vertically.
        int containerHorizontalPadding = getResources().getDimensionPixelSize(DimenIds.spacingNormal);
        int contentVerticalPadding = mContext.getResources().getDimensionPixelOffset(DimenIds.spacingSmall);

        formItems = new FormItemAdapter();

        mobileItem = formKitHelper.getDefaultSettingMobileItem(FormDrawableManager.getInstance().getSingleBackground());
        // The empty-error text is built from the same title string id, so the message names the
        // field; TYPE_CLASS_PHONE brings up a phone keypad.
        mobileItem.setTitleText(ThemeManager.getInstance().getStringId("memberprofileupdatemobile_mobile"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberprofileupdatemobile_mobile")))
                .setHint(ThemeManager.getInstance().getStringId("memberprofileupdatemobile_p_mobile"))
                .setInputType(InputType.TYPE_CLASS_PHONE);
        // setAutofillHints exists only from API 26, so older devices skip the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mobileItem.getEditText().setAutofillHints("phoneNumber");
        }

        passwordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(FormDrawableManager.getInstance().getSingleBackground());
        passwordItem.setTitleText(ThemeManager.getInstance().getStringId("memberprofileupdatemobile_pwd"))
                .setHint(ThemeManager.getInstance().getStringId("memberprofileupdatemobile_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getInstance().getStringId("memberprofileupdatemobile_pwd")));

        // Applies only when the theme config sets this flag; otherwise the regex pattern from
        // getDefaultSettingPasswordItem stays in place.
        if (ThemeManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            passwordItem.setRegexErrorMessage("").setRegexPattern("");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }

        // Text and background colors come from theme color ids; a click goes through onUpdateClick
        // to validateAndSubmit.
        updateButton = new ButtonField(mContext)
                .setTitleResource(ThemeManager.getInstance().getStringId("memberprofileupdatemobile_b_update"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(DimenIds.buttonTextSize)
                .setPadding(0, contentVerticalPadding, 0, contentVerticalPadding)
                .setContainerPadding(containerHorizontalPadding, 0, containerHorizontalPadding, 0)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(this::onUpdateClick);

        // Items are added in on-screen order: mobile, spacer, password, spacer, button.
        formItems.addItem(mobileItem);
        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(DimenIds.spacingNormal)));
        formItems.addItem(passwordItem);

        formItems.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(DimenIds.spacingNormal)));

        formItems.addItem(updateButton);

        // The adapter is attached only after every item has been added.
        formView.setAdapter(formItems);
    }

    /**
     * An invalid form always ends in the dialog. The appended newline keeps the text non-empty
     * even if the collected message is empty, so submitMobileUpdate runs only when isValid()
     * passes.
     */
    public void validateAndSubmit() {
        boolean isFormValid = getFormItems().isValid();
        StringBuilder errorMsg = new StringBuilder();

        if (!isFormValid) {
            // The message is taken from the same adapter whose isValid() call just failed.
            errorMsg.append(Utility.getFormEmptyErrorMessage(getFormItems()));
            errorMsg.append("\n");
        }

        String result = errorMsg.toString();

        if (!TextUtils.isEmpty(result)) {
            Utility.showCommonDialog(mContext, result, null);
        } else {
            submitMobileUpdate();
        }
    }

    /**
     * Bound as the update button's listener; the View argument is unused.
     */
    private void onUpdateClick(View view) {
        validateAndSubmit();
    }

    public final void submitMobileUpdate() {
        // Captured before the request so that navigateToVerify sends exactly this value.
        mobile = mobileItem.getInputString();

        // onStart shows the progress dialog and onRequestDone dismisses it; onSuccess and
        // onFailure only handle the outcome.
        MemberReflectHelper.getInstance().updateMemberMobile(mContext, mobile, passwordItem.getInputString(),
                new BaseMemberReflectHelper.MemberUpdateMobileListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(EmptyResultResponse body) {
                        // The cached profile is dropped before the verify screen opens. On failure
                        // it stays and the user stays on this form.
                        MemberProfileCache.clear(getHostContext(MemberProfileUpdatingMobileActivity.this));
                        navigateToVerify();
                    }

                    @Override
                    public void onFailure(boolean retry, String errorCode, String errorMessage) {
                        // The retry flag and message are passed on; errorCode is not used.
                        Utility.showRequestFailureDialog(getFailureContext(MemberProfileUpdatingMobileActivity.this), retry, errorMessage);
                    }

                    @Override
                    public void onRequestDone() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * The route comes from a string resource. If mobile is empty, the verify activity's isEmpty
     * check ignores the extra and keeps its default empty string.
     */
    public void navigateToVerify() {
        ARouter.getInstance()
                .build(getString(StringIds.routeVerifyMobile))
                .withString("member_profile_updating_mobile_verify_mobile", mobile)
                .navigation(mContext);
    }
}
