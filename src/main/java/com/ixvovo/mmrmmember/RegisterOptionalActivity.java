/*
 * Second registration step, showing the optional fields from the theme's form configuration.
 * Before binding views, onCreate reads a member profile passed as JSON in the launching intent; it
 * then themes the header and calls handleAction(11). The register button calls validateForm on the
 * form adapter and runs handleAction(13) only when that returns false. The form sections, form
 * view and profile reach BaseRegisterActivity through the overrides.
 */
package com.ixvovo.mmrmmember;

import theme.ThemeManager;
import style.ViewStyler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/RegisterOptionalActivity")
public class RegisterOptionalActivity extends BaseRegisterActivity {
    public FormView mFormView;
    public MemberProfileDataBean memberProfile;
    /**
     * Filled lazily by getFormSections from the optional registration sections.
     */
    public List<RegistrationFormSection> optionalSections = new ArrayList<>();
    public LinearLayout registerContainer;
    public TextView registerText;
    public ImageView stepImage;
    public TextView skipText;

    @Override
    public int getContentView() {
        return LayoutIds.activityRegisterOptional;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs first, so memberProfile is set before any later step in onCreate can ask for it.
        readThirdPartySource();
        bindViews();
        initHeader();
        handleAction(11);
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.gaScreenRegisterOptional));
    }

    public void bindViews() {
        this.mFormView = (FormView) findViewById(ViewIds.optionalFormView);
        this.stepImage = (ImageView) findViewById(ViewIds.optionalStepImage);
        this.registerContainer = (LinearLayout) findViewById(ViewIds.optionalRegisterContainer);
        this.skipText = (TextView) findViewById(ViewIds.optionalSkipText);
        this.registerText = (TextView) findViewById(ViewIds.optionalRegisterText);
    }

    private void initHeader() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberregister_optionaltitle"));
        this.skipText.setText(ThemeManager.getInstance().getStringId("memberregister_b_skip"));
        this.skipText.setTextColor(ThemeManager.getInstance().getColorValue("background_text_second"));
        this.registerText.setText(ThemeManager.getInstance().getStringId("memberregister_b_register"));
        ViewStyler.apply(this.registerText);
        this.stepImage.setImageResource(ThemeManager.getInstance().getImageResource("img_register_step_02_n"));
        this.registerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterOptionalActivity.this.onRegisterClick(view);
            }
        });
        // Hides the step image (8 is View.GONE) when the themed resource is not an existing image.
        if (!Utility.checkResourceImageExist(this.mContext, ThemeManager.getInstance().getImageResource("img_register_step_02_n"))) {
            this.stepImage.setVisibility(8);
        }
    }

    void onRegisterClick(View view) {
        submitForm();
    }

    /**
     * Follows the validateForm result as coded: handleAction(13) runs only when validateForm
     * returns false.
     */
    public void submitForm() {
        if (!validateForm(getFormAdapter())) {
            handleAction(13);
        }
    }

    @Override
    public MemberProfileDataBean getMemberProfile() {
        return this.memberProfile;
    }

    @Override
    public List<? extends FormSettingDataSection> getFormSections() {
        // Loads the sections on the first call and returns the same list afterwards. If the
        // configuration has no optional sections, the list stays empty and the lookup repeats on
        // each call.
        if (this.optionalSections.isEmpty()) {
            FormsHelper formsHelper = ThemeManager.getInstance().getFormsHelper();
            this.optionalSections.addAll(formsHelper.getMember().getRegistration().getOptional());
        }
        return this.optionalSections;
    }

    @Override
    public FormView getFormView() {
        return this.mFormView;
    }

    @Override
    public void readThirdPartySource() {
        super.readThirdPartySource();
        // Without an intent or extras, memberProfile stays null. With extras but a missing or
        // empty JSON string, it becomes a newly constructed bean, so callers get a non-null
        // profile.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String string = getIntent().getExtras().getString("member_register_optional_profile");
            if (!TextUtils.isEmpty(string)) {
                this.memberProfile = new Gson().fromJson(string, MemberProfileDataBean.class);
            } else {
                this.memberProfile = new MemberProfileDataBean();
            }
        }
    }

    @Override
    public void setupRecommendViews() {
        super.setupRecommendViews();
        // Shows the register button in addition to the base class's recommend views.
        this.registerContainer.setVisibility(0);
    }
}
