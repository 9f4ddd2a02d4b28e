/*
 * Shows one mission's detail screen from a JSON copy of the mission passed in the fragment
 * arguments. onViewCreated binds the views, parses the arguments into missionData and inflates
 * three section layouts. Only when parsing produced data does it fill the header image and meta
 * rows, the current milestone with its tasks, and the reward progress list, and then stack the
 * three sections in the content view. Task and reward rows log a click event and open their own
 * detail screens through ARouter. The milestone button opens a popup, and the milestone chosen
 * there opens a milestone detail screen.
 */
package app.mission.ui;

import MissionResources.ColorIds;
import MissionResources.DimenIds;
import MissionResources.IdRes;
import MissionResources.LayoutRes;
import MissionResources.StringRes;

import com.ixvovo.mmrmmission.formitem.MissionDetailMilestoneRewardItem;
import missionwidget.TaskItemView;

import style.ViewStyler;

import app.formitem2.DividerField;

import formadapter.FormItemAdapter;

import missiontext.MissionStringIds;

import theme.ThemeManager;

import utils.CommonUtils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneProgressData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.mmrmmission.widget.MissionDetailMilestoneProgressView;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.annimon.stream.Stream;

import androidx.core.content.ContextCompat;

@Route(path = "/mission/MissionDetailFragment")
public class MissionDetailFragment extends BaseFragment {

    public TicketImageView missionImageView;
    public RelativeLayout milestoneInfoLayout;
    public FormView milestoneInfoForm;
    public RelativeLayout milestoneProgressLayout;
    public TextView milestoneTitleView;
    public TextView milestoneDescriptionView;
    public TextView milestoneProgressText;
    public FormView taskForm;
    public RelativeLayout rewardLayout;
    public MissionDetailMilestoneProgressView milestoneProgressView;
    public FormView rewardForm;
    public ContentView contentView;
    public TextView milestoneDetailButton;

    /**
     * Filled by buildContentViews with the three section layouts in display order.
     */
    public List<ContentViewBean> contentViewList = new ArrayList<>();

    /**
     * Stays null until readMissionArguments parses the argument. Every setup step except
     * setupMilestoneViews dereferences it, which is why onViewCreated guards them.
     */
    public MissionDetailData missionData;


    @Override
    public int getContentView() {
        return LayoutRes.mission_activity_mission_detail_content;
    }

    /**
     * Only views in the fragment's own layout are looked up here; the section views come from
     * layouts inflated later in setupMilestoneViews.
     */
    public void bindViews() {
        missionImageView = getRootView().findViewById(IdRes.mission_imageview_missiondetail_image);
        contentView = getRootView().findViewById(IdRes.contentview_missiondetail_content);
        milestoneDetailButton = getRootView().findViewById(IdRes.textview_missiondetail_milestone);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupMilestoneViews uses contentView and milestoneDetailButton from
        // bindViews, and it sets the button's visibility from missionData, so the arguments must
        // be read before it runs.
        bindViews();
        readMissionArguments();
        setupMilestoneViews();
        if (missionData != null) {
            setupHeader();
            setupMilestoneInfo();
            setupRewardProgress();
            buildContentViews();
        }
    }


    /**
     * Leaves missionData null when there are no arguments or the JSON string is null or empty.
     */
    private void readMissionArguments() {
        if (getArguments() != null) {
            String jsonString = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(jsonString)) {
                missionData = new Gson().fromJson(jsonString, MissionDetailData.class);
            }
        }
    }

    private void setupMilestoneViews() {
        // Inflated against contentView without attaching, so each layout gets layout parameters
        // for that parent but only reaches the screen through buildContentViews.
        milestoneInfoLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_layout_milestoneinfo, contentView, false);
        milestoneInfoForm = milestoneInfoLayout.findViewById(IdRes.formview_milestoneinfo);
        milestoneProgressLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_layout_milestoneprogress, contentView, false);
        milestoneTitleView = milestoneProgressLayout.findViewById(IdRes.textview_milestoneprogress_title);
        milestoneDescriptionView = milestoneProgressLayout.findViewById(IdRes.textview_milestoneprogress_description);
        milestoneProgressText = milestoneProgressLayout.findViewById(IdRes.textview_milestoneprogress_milestoneprogress);
        taskForm = milestoneProgressLayout.findViewById(IdRes.formview_milestoneprogress_task);
        milestoneTitleView.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_main_text"));
        milestoneProgressText.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_second_text"));
        milestoneDescriptionView.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_second_text"));
        rewardLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_layout_rewardprogress, contentView, false);
        milestoneProgressView = rewardLayout.findViewById(IdRes.milestonerewardprogress_rewardprogress_milestone);
        rewardForm = rewardLayout.findViewById(IdRes.formview_rewardprogress);
        TextView title = rewardLayout.findViewById(IdRes.textview_rewardprogress_title);
        title.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_main_text"));
        title.setText(ThemeManager.getInstance().getStringResId("missiondetail_milestonetitle"));
        ViewStyler.apply(milestoneDetailButton);
        // The id getter returns a boxed number, which is unboxed here so the resource-id overload
        // of setText is chosen.
        milestoneDetailButton.setText(MissionStringIds.getInstance().getMilestoneButtonTextId().intValue());
        milestoneDetailButton.setOnClickListener(v -> {
            onMilestoneClicked(v);
        });
        // The button shows only when there is more than one milestone to choose from. With one,
        // none or no mission data it is gone, and a gone view cannot be clicked, so
        // onMilestoneClicked only runs with data present.
        if (missionData != null && missionData.getMilestoneOverviewData().size() > 1) {
            milestoneDetailButton.setVisibility(View.VISIBLE);
        } else {
            milestoneDetailButton.setVisibility(View.GONE);
        }
    }

    private void onMilestoneClicked(View v) {
        showMilestonePopup(missionData.getMilestoneOverviewData());
    }

    /**
     * Sections are added in display order: mission info with meta rows, the current milestone with
     * its tasks, then rewards. The number next to each layout is passed to ContentViewBean
     * unchanged.
     */
    private void buildContentViews() {
        contentViewList.add(new ContentViewBean(milestoneInfoLayout, 102));
        contentViewList.add(new ContentViewBean(milestoneProgressLayout, 101));
        contentViewList.add(new ContentViewBean(rewardLayout, 101));
        contentView.setContentViewList(contentViewList);
        contentView.build();
    }

    /**
     * Picks the header image that matches overall task completion. With no tasks it returns the
     * first image, or an empty FeatureImage when there are none. Otherwise the completed fraction
     * is scaled onto the image indexes and rounded down. With four images, 10 tasks and 5
     * complete, 0.5 times 3 is 1.5, so image 1 is chosen; all 10 complete gives image 3, the last
     * one.
     */
    public FeatureImage getProgressImage() {
        List<FeatureImage> missionProgressImages = missionData.getMissionProgressImages();
        if (missionData.getMissionTaskAmount() == 0) {
            return missionProgressImages.size() > 0 ? missionProgressImages.get(0)
                    : new FeatureImage();
        } else {
            int total = missionData.getMissionTaskAmount();
            int complete = missionData.getMissionTaskCompleteCount();
            if (missionProgressImages.size() > 1) {
                int index = (int) Math.floor(((double) complete / total) * (missionProgressImages.size() - 1));
                return missionProgressImages.get(index);
            } else if (missionProgressImages.size() == 1) {
                return missionProgressImages.get(0);
            }
            // Reached only when the image list is empty, and returns a new empty FeatureImage so
            // setupHeader still has an object to read a URL from.
            return new FeatureImage();
        }
    }


    public final void setupHeader() {
        ImageHelper.loadImage(mContext, missionImageView.getImageView(), getProgressImage().getUrl());
        // Only an unopened mission gets crop scaling and the colored mask with its text over the
        // image.
        if (TextUtils.equals(missionData.getMissionStatus(), "unopened")) {
            missionImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            missionImageView.setMaskColor(ContextCompat.getColor(mContext, ColorIds.mask_color));
            missionImageView.setMaskTextSize(DimenIds.mask_text_size);
            missionImageView.setMaskTextColor(ContextCompat.getColor(mContext, ColorIds.mask_text_color));
            missionImageView.setMaskText(getString(ThemeManager.getInstance().getStringResId("missiondetail_unopened")));
        }
        List<KeyValueBean> metaList = missionData.getMeta();
        // add duration
        SimpleDateFormat durationDateFormat = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringResId("missiondetail_durationformat")));
        KeyValueBean durationBean = new KeyValueBean();
        durationBean.setKey(getString(ThemeManager.getInstance().getStringResId("missiondetail_durationtitle")));
        // The duration resource is a format string filled with the start and end dates, each
        // rendered through the pattern above.
        durationBean.setValue(getString(ThemeManager.getInstance().getStringResId("missiondetail_duration"),
                Utility.getDisplayDateFromResponse(mContext, missionData.getStartDatetime(), durationDateFormat),
                Utility.getDisplayDateFromResponse(mContext, missionData.getEndDatetime(), durationDateFormat)));
        // Inserted at index 0 of the mission's own meta list, so the duration row appears above
        // the meta rows that came with the mission data.
        metaList.add(0, durationBean);
        FormItemAdapter adapter = new FormItemAdapter();
        // All meta rows, duration included, go into a single KeyValueView that joins each key and
        // value with the themed colon separator.
        adapter.addItem(new KeyValueView(mContext)
                .setKeyValueTextSize(DimenIds.key_value_text_size).
                        setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
                .setSeparator(ThemeManager.getInstance().getStringResId("g_colon"))
                .addKeyValueDataList(metaList)
                .build());
        milestoneInfoForm.setAdapter(adapter);
    }

    public final void setupMilestoneInfo() {
        milestoneTitleView.setText(missionData.getMilestoneData().getMilestoneTitle());
        milestoneDescriptionView.setText(missionData.getMilestoneData().getMilestoneDescription());
        // The format is filled with the milestone's task progress count and then its complete
        // amount.
        milestoneProgressText.setText(getString(ThemeManager.getInstance().getStringResId("g_mission_progressformat"),
                missionData.getMilestoneData().getMilestoneTaskProgressCount(), missionData.getMilestoneData().getMilestoneTaskCompleteAmount()));
        int spacerSize = getResources().getDimensionPixelSize(DimenIds.list_divider_height);
        FormItemAdapter adapter = new FormItemAdapter();
        // Each task becomes a row with an image, title, description and progress, and its feature
        // image loads with only the left corners rounded.
        Stream.of(missionData.getMilestoneData().getMilestoneTasks()).forEachIndexed((index, data) -> {
            TaskItemView taskItemView = new TaskItemView(mContext)
                    .setImageSize(getResources().getDimensionPixelSize(DimenIds.task_image_size), getResources().getDimensionPixelSize(DimenIds.task_image_size))
                    .setTitle(data.getTaskTitle())
                    .setDescription(data.getTaskDescription())
                    .setProgress(data.getTaskProgress(), data.getTaskComplete());
            taskItemView.setItemClickListener(v -> onTaskClicked(data, v));
            ImageHelper.loadImageWithCorner(mContext, taskItemView.getTicketImageView().getImageView(), data.getTaskFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            adapter.addItem(taskItemView);
            // A divider follows every task except the last, so three tasks give task, divider,
            // task, divider, task.
            if (index != missionData.getMilestoneData().getMilestoneTasks().size() - 1) {
                // Add divider
                adapter.addItem(new DividerField(mContext).setSpacerHeight(spacerSize));
            }
        });
        taskForm.setAdapter(adapter);
    }

    /**
     * Logs the click against the whole mission and the task id, then opens the task detail route,
     * which receives only the task id.
     */
    public final void onTaskClicked(MissionDetailMilestoneTaskData data, View v) {
        MissionModuleEventHelper.getInstance().missionClickTask(missionData, data.getTaskId());
        ARouter.getInstance().build(getString(StringRes.module_mission_task_detail_fragment))
                .withInt("task_detail_task_id", data.getTaskId())
                .navigation(mContext);
    }

    public final void setupRewardProgress() {
        // With no reward progress entries the whole reward section is hidden, and neither the list
        // nor the progress bar is filled.
        if (missionData.getRewardProgressDataList().isEmpty()) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            int rewardDividerHeight = getResources().getDimensionPixelSize(DimenIds.list_divider_height);
            FormItemAdapter adapter = new FormItemAdapter();
            Stream.of(missionData.getRewardProgressDataList()).forEachIndexed((index, data) -> {
                // Each row's title is the themed reward progress string filled with the entry's
                // complete count, with that number drawn in the emphasis color.
                MissionDetailMilestoneRewardItem itemView = new MissionDetailMilestoneRewardItem(mContext).setProgressTitle(CommonUtils.colorizeNumber(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_emphasize_text")), data.getCompleteCount(), getString(ThemeManager.getInstance().getStringResId("missiondetail_milestonerewardprogress"), data.getCompleteCount()), false));
                itemView.setRedeemStatusImage(data.getMilestoneRewardStatusImage());
                itemView.setItemClickListener(v -> onRewardClicked(data, v));
                adapter.addItem(itemView);
                if (index != missionData.getRewardProgressDataList().size() - 1) {
                    // Add divider
                    adapter.addItem(new DividerField(mContext).setSpacerHeight(rewardDividerHeight));
                }
            });
            // The padding dimension is split evenly between top and bottom by integer division, so
            // 16 pixels gives 8 above and 8 below, and 15 gives 7 on each side.
            milestoneProgressView.setPaddingTop(getResources().getDimensionPixelSize(DimenIds.progress_padding) / 2);
            milestoneProgressView.setPaddingBottom(getResources().getDimensionPixelSize(DimenIds.progress_padding) / 2);
            milestoneProgressView.setProgress(missionData.getMilestoneRewardProgressCount(), missionData.getMilestoneRewardCompleteAmount());
            rewardForm.setAdapter(adapter);
        }
    }

    /**
     * Ids are read at click time. The route gets the mission id, the current milestone's id and
     * this entry's reward id, and the same milestone and reward ids go into the click event.
     */
    public final void onRewardClicked(MissionDetailMilestoneProgressData data, View v) {
        MissionModuleEventHelper.getInstance().missionClickProgressReward(
                missionData,
                missionData.getMilestoneData().getMilestoneId(),
                data.getMilestoneRewardId()
        );
        ARouter.getInstance().build(getString(StringRes.module_mission_milestone_task_reward_fragment))
                .withInt("mission_progress_reward_mission_id", missionData.getMissionId())
                .withInt("mission_progress_reward_milestone_id", missionData.getMilestoneData().getMilestoneId())
                .withInt("mission_progress_reward_milestone_reward_id", data.getMilestoneRewardId())
                .navigation(mContext);
    }

    public final void showMilestonePopup(List<MissionDetailMilestoneOverviewData> milestoneList) {
        // Returns without building a popup when the hosting activity is finishing.
        if (CommonUtils.isActivityFinishing(mContext)) {
            return;
        }
        MilestoneOverviewPopup popup = new MilestoneOverviewPopup(mContext);
        // g fills the rows, h sends the chosen milestone to openMilestoneDetail, and show displays
        // the popup.
        popup
                .g(milestoneList)
                .h(this::openMilestoneDetail)
                .show();
    }

    public final void openMilestoneDetail(MissionDetailMilestoneOverviewData milestoneData) {
        // The chosen milestone travels as a JSON string. Navigating with the host activity and
        // request code 0 starts the screen for a result on that activity, so mContext must be an
        // Activity for the cast to succeed.
        ARouter.getInstance().build(getString(StringRes.module_mission_milestone_detail_fragment))
                .withString("mission_progress_detail_milestone_data", new Gson().toJson(milestoneData))
                .navigation((Activity) mContext, 0);
    }
}
