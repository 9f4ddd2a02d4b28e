/*
 * Lists updated terms, passed in as a JSON array, as checkbox rows that the user cannot tick
 * directly. Tapping a row opens TermActivity with read type 122 and request code 12. A RESULT_OK
 * marks that row checked and enables Done when the whole form is valid. Back is disabled, so Done,
 * which records the member's term check and finishes, is the only way out.
 */
package com.ixvovo.mmrmbase;

import utils.CommonUtils;

import style.DrawableProvider;

import app.formitem2.CheckBoxField;
import androidx.core.content.ContextCompat;
import com.annimon.stream.Stream;
import formadapter.FormItemAdapter;
import theme.ThemeManager;
import style.ViewStyler;
import timber.log.Timber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/TermsUpdateActivity")
public class TermsUpdateActivity extends BaseActivity {

    public List<TermBean> terms = new ArrayList<>();
    public FormItemAdapter termsAdapter;
    public TextView agreeButton;
    public FormView formView;
    /**
     * Row whose term page was opened last; onActivityResult checks it when that page returns
     * RESULT_OK.
     */
    public CheckBoxField pendingForm;

    @Override
    public int getContentView() {
        return LayoutResources.activity_terms_update;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readTermsFromIntent();
        setupToolbar();
        setupAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 matches the navigation in createTermForm.
        if (requestCode == 12) {
            if (pendingForm != null && resultCode == RESULT_OK) {
                pendingForm.setChecked(true);
                // Logs the adapter's current empty-field message for debugging before re-checking
                // validity.
                Timber.d(Utility.getFormEmptyErrorMessage(termsAdapter));
                // Done turns on only when every row in the adapter passes validation.
                setDoneEnabled(termsAdapter.isValid());
            }
        }
    }

    public void bindViews(){
        agreeButton = findViewById(ViewIdResources.terms_update_done);
        formView = findViewById(ViewIdResources.terms_update_form);
    }

    private void readTermsFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String termsJson = getIntent().getExtras().getString("terms_update_term_list");
            if (!TextUtils.isEmpty(termsJson)) {
                Timber.d(termsJson);
                // With no or empty JSON the list stays empty and the form has no rows.
                terms = CommonUtils.parseList(termsJson, TermBean.class);
            }
        }
    }

    private void setupToolbar() {
        setNavTitleText(ThemeManager.getInstance().getText("termsupdate_title"));
        setNavBackVisibility(false);
        // Relies on bindViews having set agreeButton, which uses the same view id as the done
        // button below.
        setDoneEnabled(false);

        // 完成button
        TextView done = findViewById(ViewIdResources.terms_update_done);
        ViewStyler.apply(done);
        done.setText(ThemeManager.getInstance().getText("termsupdate_b_done"));
        done.setOnClickListener(this::onDoneClick);
    }

    private void setupAdapter() {
        termsAdapter = new FormItemAdapter();
        Stream.of(terms)
                .forEach(this::addTermForm);
        // Rows are added before the adapter is attached, in the order of the parsed list.
        formView.setAdapter(termsAdapter);
    }

    /**
     * Left empty so back never closes the screen; the user must press Done.
     */
    @Override
    public void onBackPressed() {
        // 不收起畫面
    }

    void onDoneClick(View view) {
        acceptTerms();
    }

    public final void addTermForm(final TermBean term) {
        termsAdapter.addItem(createTermForm(term));
    }

    public final CheckBoxField createTermForm(final TermBean term) {
        int paddingVertical = mContext.getResources().getDimensionPixelSize(ImageResourceIds.form_padding_vertical);
        int paddingHorizontal = mContext.getResources().getDimensionPixelSize(ImageResourceIds.form_padding_horizontal);
        CheckBoxField checkBoxField = new CheckBoxField(mContext)
                .setTitle(term.getTitle())
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResource("common_form_entry_second_text")))
                .setAutoSizeRange(ImageResourceIds.form_title_autosize_min, ImageResourceIds.form_title_autosize_max)
                .setDefaultBackground(DrawableProvider.getInstance().getFormBackground())
                .setErrorBackground(DrawableProvider.getInstance().getFormBackground())
                .setIconVisibility(View.VISIBLE)
                .setIcon(ContextCompat.getDrawable(mContext, ThemeManager.getInstance().getImageResource("btn_listcore_indicatorright_std_n")))
                .setCheckIcon(DrawableProvider.getInstance().getCheckBoxIcon())
                .setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                // 條款尚未勾選的錯誤訊息
                .setErrorMessage(Utility.getTermUncheckErrorText(mContext, term.getTitle()))
                .setCheckBoxClickable(false);
        checkBoxField.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Once ticked through the term page the box becomes tappable, so the user can
                // untick it.
                checkBoxField.setCheckBoxClickable(true);
            } else {
                // Unticking locks the box again and turns Done off until the term is re-read.
                checkBoxField.setCheckBoxClickable(false);
                setDoneEnabled(false);
            }
        });
        checkBoxField.getRootLayout().setOnClickListener(v -> {
            // Remembered so the result for request code 12 ticks the row that was tapped.
            pendingForm = checkBoxField;
            ARouter.getInstance().build(getString(StringResources.route_term))
                    .withString("term_term", new Gson().toJson(term))
                    .withInt("term_read_type", 122)
                    .navigation(((Activity)mContext), 12);
        });
        return checkBoxField;
    }

    public final void setDoneEnabled(boolean isEnabled) {
        agreeButton.setEnabled(isEnabled);
    }

    public void acceptTerms() {
        // Records the member's term check before closing; Done is enabled only after every row is
        // valid.
        MemberHelper.updateMemberTermCheck(mContext);
        finish();
    }
}
