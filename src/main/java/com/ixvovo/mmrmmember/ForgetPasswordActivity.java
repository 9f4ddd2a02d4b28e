/*
 * Runs the first step of password recovery: it collects an account, a chosen security question and
 * its answer, then sends them to MemberAPI.forgetPassword. On success it routes to the verify
 * screen, passing the account and the temporary token from the response. The question picker
 * stores both the shown text and an enum value from MemberSecurityQuestionHelper, and the request
 * sends the enum value. A theme config flag relaxes format checks on the account and the answer. A
 * progress dialog is shown before the request and dismissed when it completes.
 */
package com.ixvovo.mmrmmember;

import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import app.formitem2.PickerFormItem;
import app.formitem2.TextInputField;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import androidx.core.content.ContextCompat;
import formstyle.FormDrawableManager;
import theme.ThemeManager;
import statusbar.StatusBarHelper2;

import formadapter.FormItemAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.helper.MemberSecurityQuestionHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path.
 */
@Route(path = "/member/ForgetPasswordActivity")
public class ForgetPasswordActivity extends BaseActivity {
    public FormView formView;
    public ImageView logoView;
    public AccountItem accountItem;
    public PickerFormItem securityQuestionItem;
    public TextInputField answerItem;
    public LabelField noteItem;
    public ButtonField sendButton;

    public RequestCallback verifyCallback =
            new RequestCallback<ForgetPasswordResponse>() {
                public void onRequestSuccess(ForgetPasswordResponse response) {
                    // The target route comes from the route_forget_password_verify string
                    // resource. The account input is passed as the mobile extra and
                    // response.getData() as the temp token. This activity stays on the back stack.
                    ARouter.getInstance().build(ForgetPasswordActivity.this.getString(StringIds.route_forget_password_verify)).withString("member_forget_password_verify_mobile", ForgetPasswordActivity.this.accountItem.getInputString()).withString("member_forget_password_verify_temp_token", response.getData()).navigation();
                }

                public void onRequestFailure(boolean fatal, String errorCode, String errorMessage) {
                    Utility.showRequestFailureDialog(ForgetPasswordActivity.this.mContext, fatal, errorMessage);
                }

                public void onRequestDone(String tag) {
                    // Closes the dialog opened in submitForgetPassword.
                    ForgetPasswordActivity.this.dismissProgressDialog();
                }
            };


    private void initForm() {
        BaseFormKitHelper mFormKitHelper = new MemberFormKit(this.mContext, new ArrayList());

        int formPaddingH = getResources().getDimensionPixelSize(DimenIds.form_margin);
        int fieldPaddingH = this.mContext.getResources().getDimensionPixelOffset(DimenIds.form_content_padding);
        // The question list is fetched once and captured by the picker's click lambda. The same
        // list is used to display the options and to look up the picked index.
        List memberSecurityQuestionOptions = MemberReflectHelper.getInstance().getMemberSecurityQuestionOptions();
        FormItemAdapter mFormItemAdapter = new FormItemAdapter();


        (this.accountItem = mFormKitHelper.getDefaultAccountItem(FormDrawableManager.getInstance().getSingleBackground()))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(this.mContext, ThemeManager.getInstance().getStringId("memberforgetpwd_account")))
                .setTitleText(ThemeManager.getInstance().getStringId("memberforgetpwd_account"))
                .setHint(ThemeManager.getInstance().getStringId("memberforgetpwd_p_account"));
        // With the flag on, the account field's format validator is removed, leaving only the
        // empty-field check configured above.
        if (ThemeManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            this.accountItem.clearFormatValidator();
        }

        this.securityQuestionItem = mFormKitHelper.getDefaultSettingPickerItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitle(ThemeManager.getInstance().getStringId("memberforgetpwd_securityquestion"))
                .setHint(ThemeManager.getInstance().getStringId("memberforgetpwd_p_securityquestion"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(this.mContext, ThemeManager.getInstance().getStringId("memberforgetpwd_securityquestion"))).setOnItemClickListener(picker -> showQuestionPicker(memberSecurityQuestionOptions, picker));

        // Input type 1 is InputType.TYPE_CLASS_TEXT, which gives plain text entry for the answer.
        this.answerItem = mFormKitHelper.getSecurityQuestionAnswerItem(FormDrawableManager.getInstance().getSingleBackground()).setTitleText(ThemeManager.getInstance().getStringId("memberforgetpwd_securityquestionanswer")).setHint(ThemeManager.getInstance()
                .getStringId("memberforgetpwd_p_securityquestionanswer")).setEmptyErrorMessage(Utility.getItemEmptyErrorText(this.mContext, ThemeManager.getInstance().getStringId("memberforgetpwd_securityquestionanswer"))).setInputType(1);

        // The same flag governs the answer's pattern check. Its pattern and error message are
        // blanked together.
        if (ThemeManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            this.answerItem.setRegexPattern("");
            this.answerItem.setRegexErrorMessage("");
        }


        this.noteItem = new LabelField(this.mContext).setTextResource(ThemeManager.getInstance().getStringId("memberforgetpwd_note")).setTextSizeResource(DimenIds.note_text_size).setTextColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("background_text_second"))).setPadding2(fieldPaddingH, 0, fieldPaddingH, 0);


        this.sendButton = new ButtonField(this.mContext).setTitleResource(ThemeManager.getInstance().getStringId("memberforgetpwd_b_send")).setTitleColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text"))).setTitleSize(DimenIds.button_text_size).setPadding(0, fieldPaddingH, 0, fieldPaddingH).setBackgroundColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background"))).setContainerPadding(formPaddingH, 0, formPaddingH, 0).setOnClickListener(view -> onSendClick(mFormItemAdapter, view));


        mFormItemAdapter.addItem(this.accountItem);
        // Spacers between the input fields use form_margin; the larger section spacing sets apart
        // the note and the button.
        mFormItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.form_margin)));
        mFormItemAdapter.addItem(this.securityQuestionItem);
        mFormItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.form_margin)));
        mFormItemAdapter.addItem(this.answerItem);
        mFormItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.form_section_spacing)));
        mFormItemAdapter.addItem(this.noteItem);
        mFormItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.form_section_spacing)));
        mFormItemAdapter.addItem(this.sendButton);
        this.formView.setAdapter(mFormItemAdapter);
    }

    private void initNavigation() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberforgetpwd_title"));
        this.logoView.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    @Override
    public int getContentView() {
        return LayoutIds.activity_forget_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because initNavigation and initForm dereference logoView and formView.
        bindViews();
        initNavigation();
        initForm();
    }

    public void bindViews() {
        this.formView = (FormView) findViewById(ViewIds.forget_password_form_view);
        this.logoView = (ImageView) findViewById(ViewIds.forget_password_logo);
    }


    public final void onQuestionPicked(List questions, PickerFormItem item, int option1, int option2, int option3, View view) {
        // Only option1 is used: it indexes the single column of questions. For example, option1 =
        // 2 shows the third question and stores the enum mapped from that text.
        String selectedQues = (String) questions.get(option1);
        item.setDisplayText(selectedQues);
        item.setValue(MemberSecurityQuestionHelper.getSecurityQuestionEnum(this.mContext, selectedQues));
        // Clears any empty-field error left from an earlier failed submit.
        item.setErrorVisible(false);
    }

    public final void showQuestionPicker(List questions, PickerFormItem item) {
        // Hides the keyboard so it does not cover the picker. The cast requires mContext to be an
        // Activity.
        StatusBarHelper2.hideKeyboard((Activity) this.mContext);
        // An empty second list gives a single-column picker, which is why option2 and option3 are
        // ignored.
        item.showPicker(item.getTitleText(), this.mContext
                .getString(ThemeManager.getInstance().getStringId("g_ok")), this.mContext
                .getString(ThemeManager.getInstance().getStringId("g_cancel")), questions, new ArrayList(), (option1, option2, option3, view) -> onQuestionPicked(questions, item, option1, option2, option3, view));
    }

    public final void onSendClick(FormItemAdapter adapter, View v) {
        // An invalid form shows one combined message and no request is made.
        if (!adapter.isValid()) {
            Utility.showCommonDialog(this.mContext, Utility.getFormEmptyErrorMessage(adapter), null);

            return;
        }

        submitForgetPassword();
    }

    public final void submitForgetPassword() {
        // Sends the question's enum value, not its displayed text, between the account and the
        // answer.
        ForgetPasswordBody.Params params = new ForgetPasswordBody.Params(this.accountItem.getInputString(), this.securityQuestionItem.getValue(), this.answerItem.getInputString());

        ForgetPasswordBody body = new ForgetPasswordBody(params);


        // Opened before the request; verifyCallback's onRequestDone closes it.
        showProgressDialog();
        MemberAPI.getInstance().forgetPassword(body, new ApiSubscriber<>(this.mContext, this.verifyCallback));
    }
}
