/*
 * Shows the member's referral code in a form row with a copy icon, a share button, and two reward
 * entries whose visibility depends on which referral task types the mission service reports.
 * onCreate binds and themes the views, builds the form, then starts one profile request and four
 * task searches. Each request adds its helper's class name to pendingRequests when it starts and
 * removes it when it is done; updateRewardSections acts only once that list is empty. The profile
 * callback fills referralCode, which copy and share read. The task callbacks fill refereeTasks and
 * referrerTasks, which choose the visible reward rows and gate the two navigation methods.
 */
package com.ixvovo.mmrmmember;

import theme.ThemeManager;

import app.formitem2.DividerField;
import app.formitem2.MenuFormItem;
import app.formitem2.TextInputField;
import formadapter.FormItemAdapter;
import androidx.core.content.ContextCompat;
import formstyle.FormDrawableManager;
import style.ViewStyler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path.
 */
@Route(path = "/member/MemberReferralCodeActivity")
public class MemberReferralCodeActivity extends BaseActivity {
    public ImageView backgroundImage;
    public LinearLayout backgroundLayout;
    public ConstraintLayout contentLayout;
    public TextView footerText;
    public View headerSeparator;
    public FormView mFormView;
    public LinearLayout myRewardsLayout;
    public ImageView myRewardsTo;
    public TextView myRewardsToMemberReferralCodeText;
    public LinearLayout othersRewardsLayout;
    public ImageView othersRewardsTo;
    public TextView othersRewardsToMemberReferralCodeText;
    /**
     * Stays null until the profile request succeeds. Copy and share read it through
     * getReferralCode, so either action before then uses null.
     */
    public String referralCode;
    public TextInputField referralCodeField;
    public View rewardsSeparator;
    public TextView rewardsTitle;
    public TextView shareButton;
    // Class names of the helpers whose requests are still running
    public List<String> pendingRequests = new ArrayList<>();
    /**
     * Holds each searched task type whose search returned at least one task, split by side:
     * referee and referee_first_purchase go to refereeTasks, referrer and referrer_first_purchase
     * go here. A type is appended once per successful non-empty search.
     */
    public List<String> refereeTasks = new ArrayList<>();
    public List<String> referrerTasks = new ArrayList<>();

    @Override
    public int getContentView() {
        return LayoutIds.activityMemberReferralCode;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views must be bound before setupViews and setupForm touch them. setupForm must create
        // referralCodeField before loadData, because the profile callback writes into that field.
        bindViews();
        setupViews();
        setupForm();
        loadData();
    }

    public void bindViews() {
        this.backgroundImage = (ImageView) findViewById(ViewIds.referralBackgroundImage);
        this.mFormView = (FormView) findViewById(ViewIds.referralFormView);
        this.contentLayout = (ConstraintLayout) findViewById(ViewIds.referralRewardsContent);
        this.myRewardsLayout = (LinearLayout) findViewById(ViewIds.myRewardsLayout);
        this.myRewardsTo = (ImageView) findViewById(ViewIds.myRewardsImage);
        this.myRewardsToMemberReferralCodeText = (TextView) findViewById(ViewIds.myRewardsText);
        this.othersRewardsLayout = (LinearLayout) findViewById(ViewIds.othersRewardsLayout);
        this.othersRewardsTo = (ImageView) findViewById(ViewIds.othersRewardsImage);
        this.othersRewardsToMemberReferralCodeText = (TextView) findViewById(ViewIds.othersRewardsText);
        this.footerText = (TextView) findViewById(ViewIds.rewardsFooterText);
        this.rewardsSeparator = findViewById(ViewIds.rewardsSeparator);
        this.shareButton = (TextView) findViewById(ViewIds.shareButton);
        this.headerSeparator = findViewById(ViewIds.headerSeparator);
        this.rewardsTitle = (TextView) findViewById(ViewIds.rewardsTitle);
        this.backgroundLayout = (LinearLayout) findViewById(ViewIds.rewardsBackgroundLayout);
    }

    public void setupForm() {
        // The same horizontal padding is applied to both sides of the note row below.
        int dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(DimenIds.formItemHorizontalPadding);
        this.mContext.getResources().getDimensionPixelSize(DimenIds.formItemHorizontalPadding);
        FormItemAdapter formItemAdapter = new FormItemAdapter();
        // The code row comes from the member form kit's default edit item with a single
        // background, and its right-side icon is the themed copy button.
        this.referralCodeField = new MemberFormKit(this.mContext, new ArrayList<>()).getDefaultSettingEditTextItem(FormDrawableManager.getInstance().getSingleBackground()).setTitleText(getString(ThemeManager.getInstance().getStringId("memberreferral_referralcode"))).setInputType(0).setRightIconVisibility(true).setRightIcon(ThemeManager.getInstance().getImageResource("btn_friend_invitationcode_copy_n"));
        this.referralCodeField.setOnRightIconClickListener(() -> copyReferralCode());
        // The note is a menu item that does not react to clicks (arrow hidden, highlight off),
        // styled as secondary text.
        MenuFormItem arrowVisible = new MenuFormItem(this.mContext).setGravityType(0).setTitle(getString(ThemeManager.getInstance().getStringId("memberreferral_referralnote"))).setTitleColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorResId("background_text_second"))).setTitleSize(DimenIds.referralNoteTextSize).setItemPadding(dimensionPixelSize, 0, dimensionPixelSize, 0).setArrowVisible(false).setHighlightEnabled(false);
        formItemAdapter.addItem(this.referralCodeField);
        // When the theme defines the note string as empty, only the code row is shown, with no
        // divider and no note.
        if (!TextUtils.isEmpty(getString(ThemeManager.getInstance().getStringId("memberreferral_referralnote")))) {
            formItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.formSpacerHeight)));
            formItemAdapter.addItem(arrowVisible);
        }
        this.mFormView.setAdapter(formItemAdapter);
    }

    public void setupViews() {
        setNavTitleText(ThemeManager.getInstance().getStringId("memberreferral_title"));
        this.backgroundImage.setImageResource(ThemeManager.getInstance().getImageResource("img_friend_invitationcode_bg_n"));
        ViewStyler.apply(this.shareButton);
        this.shareButton.setText(ThemeManager.getInstance().getStringId("memberreferral_b_share"));
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberReferralCodeActivity.this.onShareClick(view);
            }
        });
        this.headerSeparator.setBackgroundColor(ThemeManager.getInstance().getColorValue("common_list_separate_line"));
        this.myRewardsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberReferralCodeActivity.this.onMyRewardsClick(view);
            }
        });
        this.othersRewardsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberReferralCodeActivity.this.onOthersRewardsClick(view);
            }
        });
        this.backgroundLayout.setBackground(ThemeManager.getInstance().getWebContentBackground());
        this.rewardsTitle.setText(ThemeManager.getInstance().getStringId("memberreferral_rewardstitle"));
        this.rewardsTitle.setTextColor(ThemeManager.getInstance().getColorValue("background_text_main"));
        this.rewardsSeparator.setBackgroundColor(ThemeManager.getInstance().getColorValue("common_list_separate_line"));
        this.myRewardsTo.setImageResource(ThemeManager.getInstance().getImageResource("img_friend_invitationcode_myreward_n"));
        this.myRewardsToMemberReferralCodeText.setText(ThemeManager.getInstance().getStringId("memberreferral_myrewards"));
        this.myRewardsToMemberReferralCodeText.setTextColor(ThemeManager.getInstance().getColorValue("common_list_second_text"));
        this.myRewardsToMemberReferralCodeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeManager.getInstance().getImageResource("btn_listcore_indicatorright_std_n"), 0);
        this.othersRewardsTo.setImageResource(ThemeManager.getInstance().getImageResource("img_friend_invitationcode_friendreward_n"));
        this.othersRewardsToMemberReferralCodeText.setText(ThemeManager.getInstance().getStringId("memberreferral_othersrewards"));
        this.othersRewardsToMemberReferralCodeText.setTextColor(ThemeManager.getInstance().getColorValue("common_list_second_text"));
        this.othersRewardsToMemberReferralCodeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeManager.getInstance().getImageResource("btn_listcore_indicatorright_std_n"), 0);
        this.footerText.setTextColor(ThemeManager.getInstance().getColorValue("background_text_second"));
        this.footerText.setText(ThemeManager.getInstance().getStringId("memberreferral_rewardsfooter"));
        // Hides the background image (8 is View.GONE) when the themed resource is not an existing
        // image, so it takes no layout space.
        if (!Utility.checkResourceImageExist(this.mContext, ThemeManager.getInstance().getImageResource("img_friend_invitationcode_bg_n"))) {
            this.backgroundImage.setVisibility(8);
        }
    }

    private void onShareClick(View view) {
        shareReferralCode();
    }

    private void onMyRewardsClick(View view) {
        openMyRewards();
    }

    private void onOthersRewardsClick(View view) {
        openOthersRewards();
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public void shareReferralCode() {
        fetchAndShareReferralCode();
    }

    /**
     * Builds the share text from the theme's template with three arguments in this order: the iOS
     * app URL, the Android app URL and the referral code. The URLs come from the config cache. A
     * progress dialog covers the lookup and is dismissed on both success and failure, before the
     * failure dialog or the chooser appears.
     */
    public void fetchAndShareReferralCode() {
        showProgressDialog();
        ConfigCacheHelper.getInstance().getConfigs(this.mContext, new ArrayList<String>() {
            {
                // These config keys are read back in the callback through getIosAppUrl and
                // getAppUrl.
                add("ios_app_url");
                add("android_app_url");
            }
        }, new ConfigCacheCallback() {
            @Override
            public void onLoadFail(boolean z, String str, String str2) {
                MemberReferralCodeActivity.this.dismissProgressDialog();
                Utility.showRequestFailureDialog(MemberReferralCodeActivity.this.mContext, z, str2);
            }

            @Override
            public void onDataLoad(ConfigValues configValues) {
                MemberReferralCodeActivity.this.dismissProgressDialog();
                String string = MemberReferralCodeActivity.this.getString(ThemeManager.getInstance().getStringId("memberreferral_sharereferralcode"), new Object[]{configValues.getIosAppUrl(), configValues.getAppUrl(), MemberReferralCodeActivity.this.getReferralCode()});
                // A plain-text SEND intent is wrapped in a chooser titled with the g_sharetitle
                // string, so the user can pick any app that accepts text.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.addFlags(524288);
                intent.putExtra("android.intent.extra.TEXT", string);
                MemberReferralCodeActivity memberReferralCodeActivity = MemberReferralCodeActivity.this;
                memberReferralCodeActivity.startActivity(Intent.createChooser(intent, memberReferralCodeActivity.getString(ThemeManager.getInstance().getStringId("g_sharetitle"))));
            }
        });
    }

    /**
     * Loads the member profile through MemberReflectHelper's cache call. onStart and onRequestDone
     * bracket the request in pendingRequests, so updateRewardSections does nothing while the
     * profile is still loading. A failure only shows the request-failure dialog.
     */
    public void fetchMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfileCache(this.mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onFailure(boolean z, String str, String str2) {
                Utility.showRequestFailureDialog(MemberReferralCodeActivity.this.mContext, z, str2);
            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                // Stores the code before showing it, so later copy and share actions read the same
                // value that is displayed.
                MemberReferralCodeActivity.this.referralCode = memberProfileDataBean.getReferral_code();
                MemberReferralCodeActivity.this.referralCodeField.setInputString(MemberReferralCodeActivity.this.referralCode);
            }

            @Override
            public void onRequestDone() {
                MemberReferralCodeActivity.this.pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                MemberReferralCodeActivity.this.updateRewardSections();
            }

            @Override
            public void onStart() {
                MemberReferralCodeActivity.this.showProgressDialog();
                MemberReferralCodeActivity.this.pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }
        });
    }

    /**
     * Searches one task type and records it on the referee or referrer side when at least one task
     * comes back. All four searches use MissionHelper's class name as their pendingRequests key.
     * That name therefore appears once per running search, and each onRequestDone removes one
     * copy. Because the key repeats, the list must keep duplicates; with a set, the first finished
     * search would clear the entry for all four.
     */
    public void fetchTaskInformation(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef final String taskType) {
        MissionHelper.getInstance().searchTask(this.mContext, taskType, false, new RequestCallback<List<TaskInformationBean>>() {
            @Override
            public void onFailure(boolean z, String str2, String str3) {
                Utility.showRequestFailureDialog(MemberReferralCodeActivity.this.mContext, z, str3);
                // Every search outcome calls setErrorStatus, so the status left in place is the
                // one from whichever search callback ran last.
                MemberReferralCodeActivity.this.setErrorStatus(true);
            }

            @Override
            public void onSuccess(List<TaskInformationBean> list) {
                MemberReferralCodeActivity.this.setErrorStatus(false);
                // An empty result leaves the type unrecorded, so it cannot make its reward row
                // visible.
                if (!list.isEmpty()) {
                    // Types other than these four fall to default and are ignored.
                    switch (taskType) {
                        case "referrer_first_purchase":
                        case "referrer":
                            MemberReferralCodeActivity.this.referrerTasks.add(taskType);
                            break;
                        case "referee":
                        case "referee_first_purchase":
                            MemberReferralCodeActivity.this.refereeTasks.add(taskType);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onRequestDone() {
                MemberReferralCodeActivity.this.pendingRequests.remove(MissionHelper.getInstance().getClass().getName());
                MemberReferralCodeActivity.this.updateRewardSections();
            }

            @Override
            public void onStart() {
                MemberReferralCodeActivity.this.showProgressDialog();
                MemberReferralCodeActivity.this.pendingRequests.add(MissionHelper.getInstance().getClass().getName());
            }
        });
    }

    /**
     * Runs after each request ends but does nothing until pendingRequests is empty. It only makes
     * the content area and reward rows visible (0) and the separator gone (8); it never hides a
     * reward row. Example: refereeTasks holds referee and referrerTasks is empty. The content is
     * shown, the separator is gone, the others-rewards row is shown and the my-rewards row is
     * untouched. With both lists empty, only the progress dialog is dismissed.
     */
    private void updateRewardSections() {
        if (this.pendingRequests.isEmpty()) {
            boolean isEmpty = this.refereeTasks.isEmpty();
            boolean isEmpty2 = this.referrerTasks.isEmpty();
            if (!isEmpty || !isEmpty2) {
                this.contentLayout.setVisibility(0);
                if (isEmpty || isEmpty2) {
                    this.rewardsSeparator.setVisibility(8);
                }
                if (!this.refereeTasks.isEmpty()) {
                    this.othersRewardsLayout.setVisibility(0);
                }
                if (!this.referrerTasks.isEmpty()) {
                    this.myRewardsLayout.setVisibility(0);
                }
            }
            dismissProgressDialog();
        }
    }

    /**
     * Starts five requests one after another without waiting for any of them. Completion is
     * tracked through pendingRequests rather than by the order of these calls.
     */
    public void loadData() {
        fetchMemberProfile();
        fetchTaskInformation("referee");
        fetchTaskInformation("referee_first_purchase");
        fetchTaskInformation("referrer");
        fetchTaskInformation("referrer_first_purchase");
    }

    /**
     * Copies the current referral code as plain text, using the copied-message string as the clip
     * label, and confirms with a short toast (0 is Toast.LENGTH_SHORT). It is invoked from the
     * copy icon on the code row.
     */
    public final void copyReferralCode() {
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(getString(ThemeManager.getInstance().getStringId("memberreferral_referralcodecopied")), getReferralCode()));
        Toast.makeText(this.mContext, getString(ThemeManager.getInstance().getStringId("memberreferral_referralcodecopied")), 0).show();
    }

    /**
     * Opens the task-reward screen for the referee side only when a referee task type was found.
     * The screen receives a title and a JSON array of both referee types,
     * ["referee","referee_first_purchase"], even when only one of them had tasks. The route path
     * comes from a string resource.
     */
    public void openOthersRewards() {
        if (!this.refereeTasks.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("referee");
            arrayList.add("referee_first_purchase");
            ARouter.getInstance().build(this.mContext.getString(StringIds.taskRewardPath)).withString("task_reward_title", this.mContext.getString(ThemeManager.getInstance().getStringId("memberreferral_othersrewardstitle"))).withString("task_reward_type_list", new Gson().toJson(arrayList)).navigation(this.mContext);
        }
    }

    /**
     * Works like openOthersRewards for the referrer side: it is gated on referrerTasks and passes
     * ["referrer","referrer_first_purchase"] with the my-rewards title.
     */
    public void openMyRewards() {
        if (!this.referrerTasks.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("referrer");
            arrayList.add("referrer_first_purchase");
            ARouter.getInstance().build(this.mContext.getString(StringIds.taskRewardPath)).withString("task_reward_title", this.mContext.getString(ThemeManager.getInstance().getStringId("memberreferral_myrewardstitle"))).withString("task_reward_type_list", new Gson().toJson(arrayList)).navigation(this.mContext);
        }
    }
}
