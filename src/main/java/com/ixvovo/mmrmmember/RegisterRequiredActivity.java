/*
 * First registration step, showing the required fields from the theme's form configuration with a
 * check button. onCreate binds views, themes the header and step image, then calls
 * handleAction(11). The check button calls validateForm on the form adapter and runs
 * handleAction(12) only when that returns false. The base class gets the sections and form view
 * through the overrides, and getMemberProfile always returns null here.
 */
package com.ixvovo.mmrmmember;

import theme.ThemeManager;
import style.ViewStyler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/RegisterRequiredActivity")
public class RegisterRequiredActivity extends BaseRegisterActivity {
    public TextView checkButton;
    public FormView mFormView;
    public ImageView stepImage;
    /**
     * Filled lazily by getFormSections from the required registration sections.
     */
    public List<RegistrationFormSection> requiredSections = new ArrayList<>();

    @Override
    public int getContentView() {
        return LayoutIds.activityRegisterRequired;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindViews();
        initHeader();
        handleAction(11);
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.gaScreenRegisterRequired));
    }

    public void bindViews() {
        this.mFormView = (FormView) findViewById(ViewIds.requiredFormView);
        this.checkButton = (TextView) findViewById(ViewIds.requiredCheckButton);
        this.stepImage = (ImageView) findViewById(ViewIds.requiredStepImage);
    }

    private void initHeader() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberregister_requiredtitle"));
        this.checkButton.setText(ThemeManager.getInstance().getStringId("memberregister_b_check"));
        this.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterRequiredActivity.this.onCheckClick(view);
            }
        });
        ViewStyler.apply(this.checkButton);
        this.stepImage.setImageResource(ThemeManager.getInstance().getImageResource("img_register_step_01_n"));
        // Hides the step image (8 is View.GONE) when the themed resource is not an existing image.
        if (!Utility.checkResourceImageExist(this.mContext, ThemeManager.getInstance().getImageResource("img_register_step_01_n"))) {
            this.stepImage.setVisibility(8);
        }
    }

    private void onCheckClick(View view) {
        submitForm();
    }

    /**
     * Follows the validateForm result as coded: handleAction(12) runs only when validateForm
     * returns false.
     */
    public void submitForm() {
        if (!validateForm(getFormAdapter())) {
            handleAction(12);
        }
    }

    @Override
    public MemberProfileDataBean getMemberProfile() {
        // No profile is carried into this step, so the base class receives null.
        return null;
    }

    @Override
    public List<? extends FormSettingDataSection> getFormSections() {
        // Loads the sections on the first call and reuses the list afterwards. An empty
        // configuration causes the lookup to repeat on each call.
        if (this.requiredSections.isEmpty()) {
            FormsHelper formsHelper = ThemeManager.getInstance().getFormsHelper();
            this.requiredSections.addAll(formsHelper.getMember().getRegistration().getRequired());
        }
        return this.requiredSections;
    }

    @Override
    public FormView getFormView() {
        return this.mFormView;
    }

    @Override
    public void setupRecommendViews() {
        super.setupRecommendViews();
        // Shows the check button in addition to the base class's recommend views.
        this.checkButton.setVisibility(0);
    }

    @Override
    public void setErrorStatus(boolean z) {
        super.setErrorStatus(z);
        if (z) {
            this.checkButton.setVisibility(8);
        } else {
            this.checkButton.setVisibility(0);
        }
    }
}
