/*
 * Shows a member's level status: the date the current level ends, in the title bar, and two lists
 * of progress bars, one for reaching the next level and one for renewing the current level.
 * onCreate binds the views, styles them with theme colors and strings, attaches empty
 * FormItemAdapters, and only then requests the member summary. Because the views and adapters are
 * ready before the request starts, a successful response can fill them in bindLevelProgress. A
 * list of pending request tags keeps the progress dialog up until no request is still running.
 */
package com.ixvovo.mmrmlevel;

import utils.CommonUtils;

import style.DrawableProvider;

import androidx.core.content.ContextCompat;

import util.AmountParser;

import formadapter.FormItemAdapter;

import app.theme.ProgressTheme;

import theme.ThemeManager;

import levelres.LevelDimen;
import levelres.LevelId;
import levelres.LevelLayout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

@Route(path = "/level/MemberLevelInformationActivity")
public class MemberLevelInformationActivity extends BaseActivity {

    public FormView cardAdapterView;
    public FormView renewAdapterView;
    public FormItemAdapter nextLevelAdapter;
    public FormItemAdapter renewLevelAdapter;
    public TextView titleBarText;
    public TextView upgradeText;
    public TextView renewText;
    public String endDateTime;
    public LevelSummaryBean levelSummary;
    /**
     * Tags of requests still running. Each tag is added on start and removed on done, and
     * List.remove drops one occurrence only, so two overlapping requests with the same tag keep
     * the dialog up until both have finished.
     */
    public List<String> pendingRequests = new ArrayList<>();

    @Override
    public int getContentView() {
        return LevelLayout.MEMBER_LEVEL_INFORMATION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before styling and before adapters are set on them, and the request
        // comes last so the adapters exist when data arrives.
        bindViews();
        applyStyleAndText();
        initAdapters();
        loadMemberSummary();
    }

    public void bindViews() {
        titleBarText = findViewById(LevelId.TITLE_BAR_TEXT);
        cardAdapterView = findViewById(LevelId.CARD_ADAPTER_VIEW);
        renewAdapterView = findViewById(LevelId.RENEW_ADAPTER_VIEW);
        upgradeText = findViewById(LevelId.UPGRADE_TEXT);
        renewText = findViewById(LevelId.RENEW_TEXT);

    }

    private void initAdapters() {
        nextLevelAdapter = new FormItemAdapter();
        renewLevelAdapter = new FormItemAdapter();
        cardAdapterView.setAdapter(nextLevelAdapter);
        renewAdapterView.setAdapter(renewLevelAdapter);
    }

    private void applyStyleAndText() {
        setNavTitleText(ThemeManager.getInstance().getString("levelinformation_title"));
        titleBarText.setTextColor(ThemeManager.getInstance().getColor("bar_text_second"));
        titleBarText.setBackgroundColor(ThemeManager.getInstance().getColor("bar_background"));
        upgradeText.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        upgradeText.setText(ThemeManager.getInstance().getString("levelinformation_upgrade"));
        renewText.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        renewText.setText(ThemeManager.getInstance().getString("levelinformation_renew"));
        cardAdapterView.setBackground(DrawableProvider.getInstance().getFormBackground());
        renewAdapterView.setBackground(DrawableProvider.getInstance().getFormBackground());

    }

    private void loadMemberSummary() {
        // The helper's class name serves as this request's key in pendingRequests.
        final String apiTag = MemberReflectHelper.getInstance().getClass().getName();
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(apiTag);
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                // The summary is kept in a field because bindLevelProgress reads it rather than
                // taking it as a parameter, and the end date comes from the current level.
                levelSummary = response.getData().getLevel_summary();
                endDateTime = levelSummary.getCurrent_level().getLevel_end_datetime();
                bindLevelProgress();
            }

            @Override
            public void onFailure(boolean isFinishActivity, String resultCode, String resultMsg) {
                // Shows the failure message, and isFinishActivity is passed on so the dialog
                // decides whether the screen should close.
                Utility.showRequestFailureDialog(MemberLevelInformationActivity.this.mContext, isFinishActivity, resultMsg);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(apiTag);
                // The dialog closes only once every started request has reported done.
                hideProgressIfIdle();
            }
        });
    }

    private void hideProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    public final void bindLevelProgress() {

        // Both progress lists come from the stored summary, so this must run only after onSuccess
        // has set levelSummary.
        List<LevelSummaryProgressBean> nextLevelProgress = levelSummary.getNext_level().getProgress();
        List<LevelSummaryProgressBean> renewLevelProgress = levelSummary.getRenew_level().getProgress();

        // With no end date, the title bar text is left as it was and only its theme colors apply.
        if (!TextUtils.isEmpty(endDateTime)) {
            // The date pattern comes from a theme string, so its layout can change per theme. The
            // formatted date is put into the theme sentence, and both are passed to colorizeNumber
            // with the text_important color.
            SimpleDateFormat sdf = new SimpleDateFormat(BaseMyApplication.getContext().getString(ThemeManager.getInstance().getStringResId("levelinformation_enddatetimeformat")));
            String validDate = Utility.getDisplayDateFromResponse(mContext, endDateTime, sdf);
            String validDateStr = getString(ThemeManager.getInstance().getStringResId("levelinformation_enddatetime"), validDate);
            titleBarText.setText(CommonUtils.colorizeNumber(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("text_important")), validDate, validDateStr, true));
        }

        // When there is no next-level progress, both its heading and its card are hidden instead
        // of showing an empty card.
        if (!nextLevelProgress.isEmpty()) {
            // Each entry may add one ProgressView, and the adapter is told to refresh once after
            // all entries are added.
            Stream.of(nextLevelProgress).forEach(this::addNextLevelProgress);
            nextLevelAdapter.notifyDataSetChanged();
        } else {
            upgradeText.setVisibility(View.GONE);
            cardAdapterView.setVisibility(View.GONE);
        }
        // The renew section follows the same rule: an empty list hides both its heading and its
        // card.
        if (!renewLevelProgress.isEmpty()) {
            Stream.of(renewLevelProgress).forEach(this::addRenewLevelProgress);
            renewLevelAdapter.notifyDataSetChanged();
        } else {
            renewText.setVisibility(View.GONE);
            renewAdapterView.setVisibility(View.GONE);
        }
    }

    /**
     * The bar's maximum is the parsed requirement and its filled value is the parsed amount. Top
     * and bottom padding come from dimension resources, and the title comes from the type.
     */
    public final ProgressView createProgressView(String type, int requirement, int amount, String tvDetail) {
        int progressPaddingTop = getResources().getDimensionPixelSize(LevelDimen.PROGRESS_PADDING_TOP);
        int progressPaddingBottom = getResources().getDimensionPixelSize(LevelDimen.PROGRESS_PADDING_BOTTOM);
        ProgressView pv = new ProgressView(mContext)
                .setProgressDrawable(ProgressTheme.getInstance().getProgressDrawable())
                .setPadding(0, progressPaddingTop, 0, progressPaddingBottom)
                .setProgressBarMaxValue(requirement)
                .setProgressBarProgressValue(amount)
                .setDetailText(tvDetail);
        // Callers here pass only "single", "frequency" or "amount"; any other value would leave
        // the title unset.
        switch (type) {
            case "single":
                pv.setTitleText(ThemeManager.getInstance().getString("levelinformation_single"));
                break;
            case "frequency":
                pv.setTitleText(ThemeManager.getInstance().getString("levelinformation_frequency"));
                break;
            case "amount":
                pv.setTitleText(ThemeManager.getInstance().getString("levelinformation_amount"));
                break;
        }
        return pv;

    }

    /**
     * Requirement and amount are parsed with AmountParser for the bar values, while the detail
     * text uses the raw strings from the response. The type picks the format string, and a type
     * other than the three known ones adds nothing.
     */
    public final void addNextLevelProgress(LevelSummaryProgressBean levelSummaryProgressBean) {

        int requirement = AmountParser.parse(levelSummaryProgressBean.getRequirement());
        int amount = AmountParser.parse(levelSummaryProgressBean.getAmount());

        // The three checks cannot overlap, since one type string equals at most one of them, so
        // each entry adds at most one view.
        if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {
            String msg = getString(ThemeManager.getInstance().getStringResId("levelinformation_amountformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
            ProgressView pv = createProgressView(levelSummaryProgressBean.getType(), requirement, amount, msg);
            nextLevelAdapter.addItem(pv);
        }
        if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
            String msg = getString(ThemeManager.getInstance().getStringResId("levelinformation_frequencyformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
            ProgressView pv = createProgressView(levelSummaryProgressBean.getType(), requirement, amount, msg);
            nextLevelAdapter.addItem(pv);
        }
        if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
            String msg = getString(ThemeManager.getInstance().getStringResId("levelinformation_singleformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
            ProgressView pv = createProgressView(levelSummaryProgressBean.getType(), requirement, amount, msg);
            nextLevelAdapter.addItem(pv);
        }
    }

    /**
     * Same steps as addNextLevelProgress, but the views go to the renew adapter, which feeds the
     * renewal card.
     */
    public final void addRenewLevelProgress(LevelSummaryProgressBean levelSummaryProgressBean) {

        int requirement = AmountParser.parse(levelSummaryProgressBean.getRequirement());
        int amount = AmountParser.parse(levelSummaryProgressBean.getAmount());

        if (TextUtils.equals(levelSummaryProgressBean.getType(), "amount")) {
            String msg = getString(ThemeManager.getInstance().getStringResId("levelinformation_amountformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
            ProgressView pv = createProgressView(levelSummaryProgressBean.getType(), requirement, amount, msg);
            renewLevelAdapter.addItem(pv);
        }
        if (TextUtils.equals(levelSummaryProgressBean.getType(), "frequency")) {
            String msg = getString(ThemeManager.getInstance().getStringResId("levelinformation_frequencyformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
            ProgressView pv = createProgressView(levelSummaryProgressBean.getType(), requirement, amount, msg);
            renewLevelAdapter.addItem(pv);
        }
        if (TextUtils.equals(levelSummaryProgressBean.getType(), "single")) {
            String msg = getString(ThemeManager.getInstance().getStringResId("levelinformation_singleformat"), levelSummaryProgressBean.getAmount(), levelSummaryProgressBean.getRequirement());
            ProgressView pv = createProgressView(levelSummaryProgressBean.getType(), requirement, amount, msg);
            renewLevelAdapter.addItem(pv);
        }
    }
}
