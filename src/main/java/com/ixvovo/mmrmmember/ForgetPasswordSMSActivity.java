/*
 * First step of a password reset: the screen collects an account value, checks the form and asks
 * the member backend to send a reset SMS. onCreate sets the themed title and logo, then builds an
 * account field, a note and a send button in a FormItemAdapter attached to the inflated form view.
 * Tapping send checks the whole adapter; if it is invalid, a dialog shows the adapter's
 * empty-field message, otherwise the account input is posted through MemberDataApi with a progress
 * dialog on screen. The shared requestCallback routes to the verify screen with the typed account
 * as the mobile extra and the response data as the temp token, and hides the progress dialog when
 * the request finishes.
 */
package com.ixvovo.mmrmmember;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.crop.FormLayoutBinding;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import androidx.core.content.ContextCompat;
import theme.ThemeManager;
import formstyle.FormDrawableManager;
import formadapter.FormItemAdapter;
import memberdata.MemberDataApi;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.ArrayList;

@Route(path = "/member/ForgetPasswordSMSActivity")
public class ForgetPasswordSMSActivity extends BaseActivity {

    /**
     * Set in getContentViewWithViewBinding; setupHeader and setupForm dereference it, so it must
     * be inflated before they run.
     */
    public FormLayoutBinding viewBinding;

    /**
     * Kept as a field because requestForgetPassword and the success callback both read its current
     * input.
     */
    public AccountItem accountItem;
    public LabelField noteItem;
    public ButtonField sendButton;

    @Override
    public int getContentView() {
        return R.layout.form_layout;
    }

    @Override
    public View getContentViewWithViewBinding() {
        // Inflates the shared form layout and keeps the binding so later setup code can reach
        // imageView and formView.
        viewBinding = FormLayoutBinding.inflate(getLayoutInflater());
        return viewBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the content view and binding exist; the header has to be
        // set before the form only for display order, not for data.
        setupHeader();
        setupForm();
    }

    private void setupHeader() {
        setNavTitleText(ThemeManager.getTheme().getText("memberforgetpwd_title"));
        viewBinding.imageView.setImageResource(ThemeManager.getTheme().getDrawableId("img_common_form_logo_n"));
    }

    private void setupForm() {
        // The kit gets an empty list; here it only supplies the default account field.
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());
        int containerMargin = getResources().getDimensionPixelSize(R.dimen.form_container_margin);
        int cornerRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.form_corner);

        FormItemAdapter adapter = new FormItemAdapter();
        accountItem = formKitHelper.getDefaultAccountItem(FormDrawableManager.getInstance().getSingleBackground());
        accountItem.setTitleText(ThemeManager.getTheme().getText("memberforgetpwd_account"))
                .setHint(ThemeManager.getTheme().getText("memberforgetpwd_p_account"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, ThemeManager.getTheme().getText("memberforgetpwd_account")));

        // With this theme flag on, the format check is dropped, so accounts that don't match the
        // current format can still be sent as long as they aren't empty.
        if (ThemeManager.getTheme().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            accountItem.clearFormatValidator();
        }

        noteItem = new LabelField(mContext)
                .setTextResource(ThemeManager.getTheme().getStringId("memberforgetpwd_note"))
                .setTextSizeResource(R.dimen.h2)
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorId("background_text_second")))
                .setPadding2(cornerRadius, 0, cornerRadius, 0);

        sendButton = new ButtonField(mContext)
                .setTitle(ThemeManager.getTheme().getText("memberforgetpwd_b_send"))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorId("common_btn_background_inside_main_text")))
                .setTitleSize(R.dimen.h1)
                .setPadding(0, cornerRadius, 0, cornerRadius)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorId("common_btn_background_inside_main_background")))
                .setContainerPadding(containerMargin, 0, containerMargin, 0)
                .setOnClickListener(v -> onSendClicked(adapter, v));

        // Display order follows insertion order: account, spacer, note, spacer, send button.
        adapter.addItem(accountItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_d)));
        adapter.addItem(noteItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.space_d)));
        adapter.addItem(sendButton);

        viewBinding.formView.setAdapter(adapter);
    }

    public final void onSendClicked(FormItemAdapter adapter, View view) {
        validateAndSend(adapter);
    }

    public void validateAndSend(FormItemAdapter adapter) {
        // If any item fails, no request is made; the dialog has no button handler.
        if (!adapter.isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
        } else {
            requestForgetPassword();
        }

    }

    private void requestForgetPassword() {
        // The request carries only the context and the raw account input.
        ForgetPasswordSMSBody.Params params = new ForgetPasswordSMSBody.Params(mContext, accountItem.getInputString());
        ForgetPasswordSMSBody apiBody = new ForgetPasswordSMSBody(params);

        // Shown before the call and dismissed in onRequestDone, which runs after either success or
        // failure.
        showProgressDialog();
        MemberDataApi.getInstance().forgetPasswordSMS(apiBody, new ApiSubscriber<>(mContext, requestCallback));
    }

    /**
     * Created with the activity, so every send reuses this one callback instance.
     */
    public RequestCallback<ForgetPasswordSMSResponse> requestCallback = new RequestCallback<ForgetPasswordSMSResponse>() {


        @Override
        public void onRequestSuccess(ForgetPasswordSMSResponse response) {
            // The account is read again when the response arrives, so the mobile extra is whatever
            // the field holds then; the two extra keys must match the ones
            // ForgetPasswordVerifyActivity reads.
            ARouter.getInstance().build(getString(R.string.member_forget_password_verify)).withString("member_forget_password_verify_mobile", accountItem.getInputString())
                    .withString("member_forget_password_verify_temp_token", response.getData())
                    .navigation();
        }

        @Override
        public void onRequestFailure(boolean isApiFail, String apiStatusCode, String message) {
            // Shows the failure in a dialog; the status code is not used here.
            Utility.showRequestFailureDialog(mContext, isApiFail, message);
        }

        @Override
        public void onRequestDone(String apiStatusCode) {
            // Always runs after the request ends, which pairs with showProgressDialog in
            // requestForgetPassword.
            dismissProgressDialog();
        }
    };

}
