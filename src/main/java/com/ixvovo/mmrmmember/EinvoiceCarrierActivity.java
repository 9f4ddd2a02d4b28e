/*
 * Lets a member view, bind or unbind the e-invoice carrier number stored in their member profile.
 * onCreate reads the read-type extra, binds views, starts a profile load that fills the carrier
 * field, then builds the form. Submitting validates the form and verifies the barcode through
 * MemberReflectHelper; only a usable result leads to MemberAPI.updateMemberProfile. Unbinding
 * sends an empty string through the same update path. Each asynchronous step adds a tag to
 * pendingTasks when it starts and removes it when done, and the progress dialog closes only once
 * that list is empty.
 */
package com.ixvovo.mmrmmember;

import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import app.formitem2.TextInputField;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import androidx.core.content.ContextCompat;
import profilecache.MemberProfileCache;
import formstyle.FormDrawableManager;
import theme.ThemeManager;

import formadapter.FormItemAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so callers open it by route rather than by class.
 */
@Route(path = "/member/EinvoiceCarrierActivity")
public class EinvoiceCarrierActivity extends BaseActivity
{
    public FormView formView;
    public TextInputField carrierItem;
    public LabelField footerNote;
    public ButtonField sendButton;
    public ImageView logoView;
    /**
     * Set only when the launching extra equals 111. It hides the delete icon and makes the success
     * dialog return the carrier to the caller instead of reloading.
     */
    public boolean readOnly;
    /**
     * Tags of requests in flight. Profile loading and barcode checks both use the helper's class
     * name as their tag, so that tag can appear twice. Each remove drops one copy, which keeps the
     * dialog open until both have finished.
     */
    public List<String> pendingTasks = new ArrayList<>();

    /**
     * Serves both binding and unbinding, because each one goes through updateCarrierNo.
     */
    public RequestCallback updateCallback =
            new RequestCallback<EmptyResultResponse>()
            {
                public void onRequestSuccess(EmptyResultResponse response)
                {
                    // The stored profile has just changed, so the cached copy is dropped before
                    // anything reads it again.
                    MemberProfileCache.clear(EinvoiceCarrierActivity.this.mContext);

                    showBindingSuccess();
                }

                public void onRequestFailure(boolean fatal, String errorCode, String errorMessage)
                {
                    Utility.showRequestFailureDialog(EinvoiceCarrierActivity.this.mContext, fatal, errorMessage);
                }

                public void onRequestDone(String tag)
                {
                    // Removes only the tag this request reports. The progress dialog stays open
                    // while other tasks are still listed.
                    EinvoiceCarrierActivity.this.pendingTasks.remove(tag);
                    dismissProgressIfEmpty();
                }
            };


    /**
     * Builds the form in display order: carrier input, spacer, footer note, spacer, send button.
     * The adapter is reachable only through the send button's click lambda, which passes it on for
     * validation.
     */
    private void initForm()
    {
        BaseFormKitHelper<MemberProfileDataBean> mFormKitHelper = new MemberFormKit(this.mContext, new ArrayList<>());

        int formPaddingH = getResources().getDimensionPixelSize(DimenIds.form_margin);
        int fieldPaddingH = this.mContext.getResources().getDimensionPixelOffset(DimenIds.form_content_padding);
        FormItemAdapter mFormItemAdapter = new FormItemAdapter();


        // The empty-error message makes adapter.isValid fail when nothing is entered, so an empty
        // carrier can never reach barcode verification.
        this.carrierItem = mFormKitHelper.getDefaultSettingInvoiceCarrierItem(FormDrawableManager.getInstance().getSingleBackground())
                .setTitleText(ThemeManager.getInstance().getStringId("einvoicecarrier_carrierid")).setHint(ThemeManager.getInstance().getStringId("einvoicecarrier_p_carrierid")).setEmptyErrorMessage(
                        Utility.getItemEmptyErrorText(this.mContext, ThemeManager.getInstance().getStringId("einvoicecarrier_carrierid")));
        // In edit mode the delete icon opens the unbind confirmation. A later profile load hides
        // it again if the stored carrier is empty.
        if (!this.readOnly) {
            this.carrierItem.setRightIconVisibility(true)
                    .setRightIcon(ThemeManager.getInstance().getDrawableId("btn_member_invoicecarrier_delete_n"))
                    .setOnRightIconClickListener(this::showUnbindDialog);
        }


        this.footerNote = new LabelField(this.mContext).setText(getString(ThemeManager.getInstance().getStringId("einvoicecarrier_footer")))
                .setTextColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("background_text_second"))).setTextSizeResource(DimenIds.note_text_size).setPadding2(fieldPaddingH, 0, fieldPaddingH, 0);


        this.sendButton = new ButtonField(this.mContext).setTitleResource(ThemeManager.getInstance().getStringId("einvoicecarrier_b_send")).setTitleColor(
                ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_text"))).setTitleSize(DimenIds.button_text_size).setPadding(0, fieldPaddingH, 0, fieldPaddingH)
                .setContainerPadding(formPaddingH, 0, formPaddingH, 0)
                .setBackgroundColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setOnClickListener(view -> onSubmitClick(mFormItemAdapter, view));


        mFormItemAdapter.addItem(this.carrierItem);
        mFormItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.form_section_spacing)));
        mFormItemAdapter.addItem(this.footerNote);
        mFormItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.form_section_spacing)));
        mFormItemAdapter.addItem(this.sendButton);
        this.formView.setAdapter(mFormItemAdapter);
    }

    private void initNavigation()
    {
        setNavTitleText(ThemeManager.getInstance().getStringId("einvoicecarrier_title"));
        this.logoView.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    @Override
    public int getContentView()
    {
        // Layout id handed back to BaseActivity for the content view.
        return LayoutIds.activity_einvoice_carrier;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before initForm, which reads readOnly to decide whether to attach the delete
        // icon.
        readReadType();

        // Assigns logoView and formView, which initNavigation and initForm dereference, so this
        // call has to come first.
        bindViews();
        initNavigation();
        loadCarrierFromProfile();
        initForm();

        // Tapping the error view, which a failed profile load turns on, retries the load.
        setOnErrorViewClickListener(view -> onErrorRetryClick(view));
    }

    public void bindViews()
    {
        this.logoView = (ImageView) findViewById(ViewIds.einvoice_carrier_logo);
        this.formView = (FormView) findViewById(ViewIds.einvoice_carrier_form_view);
    }

    private void returnCarrierResult()
    {
        Intent intent = new Intent();
        intent.putExtra("member_einvoicecarrier", this.carrierItem.getInputString());
        // -1 is Activity.RESULT_OK. The caller receives whatever text is currently in the carrier
        // field under the key "member_einvoicecarrier".
        setResult(-1, intent);
        finish();
    }

    private void readReadType()
    {
        // Without an intent or extras, readOnly stays false. A missing key makes getInt return 0,
        // which also leaves it false.
        if (getIntent() != null && getIntent().getExtras() != null)
            this.readOnly
                    = (getIntent().getExtras().getInt("member_einvoicecarrier_read_type") == 111);
    }


    public final void onSubmitClick(FormItemAdapter adapter, View v)
    {
        validateAndSubmit(adapter);
    }

    public final void onErrorRetryClick(View v)
    {
        loadCarrierFromProfile();
    }

    // In read mode the bound carrier is handed back to the caller
    public final void onBindSuccessConfirm(View v)
    {
        // In edit mode the profile is reloaded, so the field and the delete icon reflect the newly
        // stored number.
        if (this.readOnly) {
            returnCarrierResult();
        } else {
            loadCarrierFromProfile();
        }
    }

    public final void onUnbindConfirm(View v)
    {
        unbindCarrier();
    }


    private void dismissProgressIfEmpty()
    {
        // Called from every completion path, so the dialog closes after whichever task finishes
        // last.
        if (this.pendingTasks.isEmpty()) {
            dismissProgressDialog();
        }
    }

    public void validateAndSubmit(FormItemAdapter adapter)
    {
        // An invalid form shows one combined message and stops here, so no verification request is
        // sent.
        if (!adapter.isValid()) {
            Utility.showCommonDialog(this.mContext, Utility.getFormEmptyErrorMessage(adapter), null);

            return;
        }

        verifyCarrierBarcode(this.carrierItem.getInputString());
    }

    public void unbindCarrier()
    {
        // Unbinding writes an empty carrier number rather than calling a separate removal request.
        updateCarrierNo("");
    }

    public void loadCarrierFromProfile()
    {
        // The cache is cleared before the request, so the profile read does not return the copy
        // held before a bind or unbind.
        MemberProfileCache.clear(this.mContext);


        MemberReflectHelper.getInstance().getMemberProfileCache(this.mContext, new BaseMemberReflectHelper.GetMemberProfileListener()
        {
            public void onStart()
            {
                EinvoiceCarrierActivity.this.showProgressDialog();
                // Uses the same tag as verifyCarrierBarcode, so overlapping load and verify calls
                // each account for one entry.
                EinvoiceCarrierActivity.this.pendingTasks.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            public void onSuccess(MemberProfileDataBean mMemberProfile)
            {
                String carrierNum = mMemberProfile.getEinvoiceCarrierNo();


                EinvoiceCarrierActivity.this.carrierItem.setInputString(mMemberProfile.getEinvoiceCarrierNo());

                // The delete icon shows only in edit mode with a non-empty carrier. For example,
                // readOnly false with "" hides it, and readOnly false with a stored number shows
                // it.
                EinvoiceCarrierActivity.this.carrierItem.setRightIconVisibility(!EinvoiceCarrierActivity.this.readOnly && !TextUtils.isEmpty(carrierNum));
            }

            public void onFailure(boolean fatal, String errorCode, String message)
            {
                Utility.showRequestFailureDialog(EinvoiceCarrierActivity.this.mContext, fatal, message);

                // Switches to the error view, whose click handler set in onCreate calls this
                // method again.
                EinvoiceCarrierActivity.this.setErrorStatus(true);
            }

            public void onRequestDone()
            {
                EinvoiceCarrierActivity.this.pendingTasks.remove(MemberReflectHelper.getInstance().getClass().getName());

                dismissProgressIfEmpty();
            }
        });
    }

    public void updateCarrierNo(String carrierNum)
    {
        // The request body carries a profile object with only the carrier number set.
        UpdateMemberProfileBody.Params params = new UpdateMemberProfileBody.Params();

        MemberProfileDataBean profile = new MemberProfileDataBean();
        profile.setEinvoiceCarrierNo(carrierNum);

        params.setMember_profile(profile);

        UpdateMemberProfileBody body = new UpdateMemberProfileBody(params);


        showProgressDialog();
        // The tag is added before the call, so it is already listed when onRequestDone removes it.
        this.pendingTasks.add(this.updateCallback.getClass().getName());
        MemberAPI.getInstance().updateMemberProfile(body, new ApiSubscriber<>(this.mContext, this.updateCallback));
    }


    public void verifyCarrierBarcode(String barcode)
    {
        MemberReflectHelper.getInstance().verifyMemberBarcode(this.mContext, barcode, new BaseMemberReflectHelper.VerifyMobileBarcodeListener()
        {
            public void onStartLoad()
            {
                EinvoiceCarrierActivity.this.showProgressDialog();
                EinvoiceCarrierActivity.this.pendingTasks.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            public void onFinishLoad()
            {
                EinvoiceCarrierActivity.this.pendingTasks.remove(MemberReflectHelper.getInstance().getClass().getName());

                EinvoiceCarrierActivity.this.dismissProgressIfEmpty();
            }

            public void onSuccess(boolean canUse)
            {
                // A usable barcode triggers the update using the field's current text, read again
                // here rather than taken from the barcode argument.
                if (canUse) {
                    EinvoiceCarrierActivity.this.updateCarrierNo(EinvoiceCarrierActivity.this.carrierItem.getInputString());
                } else {
                    // An unusable barcode only shows a message; nothing is written to the profile.
                    Utility.showCommonDialog(EinvoiceCarrierActivity.this
                            .mContext, EinvoiceCarrierActivity.this.getString(ThemeManager.getInstance().getStringId("einvoicecarrier_a_carrieridnotexistmsg")), null);
                }
            }

            public void onFailure(boolean fatal, String errorCode, String message)
            {
                // Unlike a failed profile load, this failure does not switch to the error view, so
                // the form stays editable.
                Utility.showRequestFailureDialog(EinvoiceCarrierActivity.this.mContext, fatal, message);
            }
        });
    }

    public void showBindingSuccess()
    {
        // Confirming the success dialog runs onBindSuccessConfirm, which either returns the
        // carrier to the caller or reloads the profile.
        Utility.showCommonDialog(this.mContext, getString(ThemeManager.getInstance().getStringId("einvoicecarrier_a_bindingsuccessmsg")), view -> onBindSuccessConfirm(view));
    }

    public void showUnbindDialog() {
        // Only the unbind button gets a handler; the cancel button passes none.
        Utility.showTwoButtonCommonDialog(this.mContext, getString(ThemeManager.getInstance().getStringId("einvoicecarrier_a_cancelbindingmsg")),
                getString(ThemeManager.getInstance().getStringId("einvoicecarrier_a_unbind")),
                view -> onUnbindConfirm(view),
                getString(ThemeManager.getInstance().getStringId("einvoicecarrier_a_cancel")));
    }
}
