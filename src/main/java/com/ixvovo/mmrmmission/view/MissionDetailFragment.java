/*
 * Shows one mission's detail from JSON passed in the fragment arguments: a header image chosen by
 * task completion, a key-value list led by the mission's date range, the milestone's tasks and its
 * reward progress. onViewCreated first parses the arguments into missionDetailData. It then
 * inflates three section layouts without attaching them. Only when parsing produced data does it
 * fill those sections and hand them to the ContentView in key-value, task, milestone order. The
 * bind methods read the section views that initView stored in fields, so they must run after it.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.formitem.MissionDetailMilestoneRewardItem;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneProgressData;
import com.ixvovo.mmrmmission.widget.MissionDetailMilestoneProgressView;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import modules.app.form.adapter.FormAdapter;
import modules.app.form.item.DividerItem;
import modules.app.mission.ColorRes;
import modules.app.mission.DimenRes;
import modules.app.mission.IdRes;
import modules.app.mission.LayoutRes;
import modules.app.mission.StringResources;
import modules.app.mission.item.TaskItemView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MissionDetailFragment extends BaseFragment {

    @BindView(IdRes.cms_page_scroll_view)
    public NestedScrollView mCmsPageScrollView;
    @BindView(IdRes.content_view)
    public ContentView mContentView;
    @BindView(IdRes.mission_detail_image)
    public TicketImageView mMissionDetailImage;

    /**
     * Null until initData parses the argument; every bind method dereferences it, so they run only
     * behind the null check in onViewCreated.
     */
    public MissionDetailData missionDetailData;
    public RelativeLayout milestoneContainer;
    public MissionDetailMilestoneProgressView milestoneProgressView;
    public FormView milestoneForm;
    public RelativeLayout taskContainer;
    public RelativeLayout keyValueContainer;
    public FormView keyValueForm;
    public FormView taskForm;
    public TextView milestoneTitle;
    public TextView milestoneDescription;
    public TextView milestoneProgress;
    /**
     * Holds the sections in display order for mContentView; populateContentView appends to it
     * without clearing it first.
     */
    public List<ContentViewBean> contentViewBeans = new ArrayList<>();

    public final void initData() {
        if (getArguments() != null) {
            // The same key that MissionInformationFragment reads; a missing or empty string leaves
            // missionDetailData null.
            String response = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(response)) {
                missionDetailData = new Gson().fromJson(response, MissionDetailData.class);
            }
        }
    }

    public final void initView() {
        // attachToRoot is false, so these section views stay detached here and are handed to
        // mContentView later in populateContentView.
        keyValueContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_view_mission_detail_key_value, mContentView, false);
        keyValueForm = keyValueContainer.findViewById(IdRes.mission_detail_keyvalue_form);
        taskContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_view_mission_detail_task, mContentView, false);
        // The milestone title, description and progress text views come from the task layout, not
        // from the milestone layout.
        milestoneTitle = taskContainer.findViewById(IdRes.mission_detail_milestone_title);
        milestoneDescription = taskContainer.findViewById(IdRes.mission_detail_milestone_description);
        milestoneProgress = taskContainer.findViewById(IdRes.mission_detail_milestone_progress);
        taskForm = taskContainer.findViewById(IdRes.mission_detail_task_form);
        milestoneContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_view_mission_detail_milestone, mContentView, false);
        milestoneProgressView = milestoneContainer.findViewById(IdRes.milestone_progress);
        milestoneForm = milestoneContainer.findViewById(IdRes.mission_detail_milestone_form);
    }

    public final void showRewardProgress() {
        // An empty list hides the milestone section, but populateContentView still adds that
        // section to the content list.
        List<MissionDetailMilestoneProgressData> rewardProgressDataList = missionDetailData.getRewardProgressDataList();
        if (rewardProgressDataList.isEmpty()) {
            milestoneContainer.setVisibility(View.GONE);
        } else {
            int offset = getResources().getDimensionPixelSize(DimenRes.common_padding_10);
            FormAdapter formAdapter = new FormAdapter();
            // forEachIndexed supplies the position so that a divider of common_padding_10 height
            // goes only between items: three rewards give item, divider, item, divider, item.
            Stream.of(missionDetailData.getRewardProgressDataList()).forEachIndexed((index, data) -> {
                MissionDetailMilestoneRewardItem item = new MissionDetailMilestoneRewardItem(mContext);
                item.setProgressTitle(getString(StringResources.missiondetail_milestonerewardprogress, data.getCompleteCount()));
                item.setRedeemStatusImage(data.getMilestoneRewardStatusImage());
                // Each click opens the progress-reward route carrying the mission id, this
                // milestone's id and the tapped reward's own id captured from data.
                item.setItemClickListener(v -> {
                    Postcard builder = ARouter.getInstance().build(getString(StringResources.mission_router_activity_mission_progress_reward));
                    builder.withString("mission_progress_reward_mission_id", missionDetailData.getMissionId());
                    builder.withString("mission_progress_reward_milestone_id", missionDetailData.getMilestoneData().getMilestoneId());
                    builder.withString("mission_progress_reward_milestone_reward_id", data.getMilestoneRewardId());
                    builder.navigation(mContext);
                });
                formAdapter.add(item);
                if (index != missionDetailData.getRewardProgressDataList().size() - 1) {
                    DividerItem dividerItem = new DividerItem(mContext);
                    dividerItem.setHeight(offset);
                    formAdapter.add(dividerItem);
                }
            });
            // Top and bottom padding are each half the reward image size, e.g. a 48 px image gives
            // 24 px on both sides.
            milestoneProgressView.setPaddingTop(getResources().getDimensionPixelSize(DimenRes.milestone_reward_item_image_size) / 2);
            milestoneProgressView.setPaddingBottom(getResources().getDimensionPixelSize(DimenRes.milestone_reward_item_image_size) / 2);
            // The bar is set from the mission's milestone-reward progress count against its
            // complete amount.
            milestoneProgressView.setProgress(missionDetailData.getMilestoneRewardProgressCount(), missionDetailData.getMilestoneRewardCompleteAmount());
            milestoneForm.setAdapter(formAdapter);
        }
    }

    public final void populateContentView() {
        // The order of adding fixes the display order: key-value first, then tasks, then milestone
        // rewards; build runs only after the list is set.
        ContentViewBean contentKeyValueContainer = new ContentViewBean(keyValueContainer, 102);
        contentViewBeans.add(contentKeyValueContainer);
        ContentViewBean contentTaskContainer = new ContentViewBean(taskContainer, 101);
        contentViewBeans.add(contentTaskContainer);
        ContentViewBean contentViewBean = new ContentViewBean(milestoneContainer, 101);
        contentViewBeans.add(contentViewBean);
        mContentView.setContentViewList(contentViewBeans);
        mContentView.build();
    }

    public final void bindMissionInfo() {

        // The header URL comes from pickProgressImage, which returns an empty FeatureImage when
        // the mission has no progress images.
        ImageHelper.loadImage(mContext, mMissionDetailImage.getImageView(),
                pickProgressImage().getUrl());

        // Only the "unopened" status gets the crop, mask colour and mask text overlay; any other
        // status, null included, leaves the plain image.
        if (TextUtils.equals(missionDetailData.getMissionStatus(), "unopened")) {
            mMissionDetailImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            mMissionDetailImage.setMaskColor(ContextCompat.getColor(mContext, ColorRes.ticket_mask_color));
            mMissionDetailImage.setMaskTextSize(DimenRes.l);
            mMissionDetailImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorRes.mask_text));
            mMissionDetailImage.setMaskText(StringResources.missiondetail_unopened);
        }

        List<KeyValueBean> meta = missionDetailData.getMeta();
        // The date pattern comes from a string resource, so start and end dates share one format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(StringResources.missiondetail_durationformat));
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(getString(StringResources.missiondetail_durationtitle));
        duration.setValue(getString(StringResources.missiondetail_duration,
                Utility.getDisplayDateFromResponse(mContext, missionDetailData.getStartDatetime(), simpleDateFormat),
                Utility.getDisplayDateFromResponse(mContext, missionDetailData.getEndDatetime(), simpleDateFormat)));
        // The duration entry is inserted at index 0 of the list returned by getMeta, so it shows
        // above the response's own key-value pairs.
        meta.add(0, duration);
        // All meta pairs go into one KeyValueView item, styled with small text, a second-level
        // content colour and a colon separator.
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.add(new KeyValueView(mContext).setKeyValueTextSize(DimenRes.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ColorRes.common_detail_content_foreground_second_text))
                .setSeparator(StringResources.g_colon)
                .addKeyValueDataList(meta).build());
        keyValueForm.setAdapter(formAdapter);
    }

    public final void bindMilestone() {
        milestoneTitle.setText(missionDetailData.getMilestoneData().getMilestoneTitle());
        milestoneDescription.setText(missionDetailData.getMilestoneData().getMilestoneDescription());
        // The progress string is formatted from the milestone's task progress count and its
        // complete amount.
        milestoneProgress.setText(getString(StringResources.g_mission_progressformat,
                missionDetailData.getMilestoneData().getMilestoneTaskProgressCount(),
                missionDetailData.getMilestoneData().getMilestoneTaskCompleteAmount()));
        int offset = getResources().getDimensionPixelSize(DimenRes.common_padding_10);
        FormAdapter formAdapter = new FormAdapter();
        // The same divider rule as the reward list applies: one divider between consecutive tasks,
        // none after the last one.
        Stream.of(missionDetailData.getMilestoneData().getMilestoneTasks()).forEachIndexed((index, data) -> {
            TaskItemView taskItemView = new TaskItemView(mContext);
            taskItemView.setLeftLayoutSize(getResources().getDimensionPixelSize(DimenRes.task_item_image_size),
                    getResources().getDimensionPixelSize(DimenRes.task_item_image_size));
            taskItemView.setTitleText(data.getTaskTitle());
            taskItemView.setDescriptionText(data.getTaskDescription());
            taskItemView.setProgress(data.getTaskProgress(), data.getTaskComplete());
            // A tap opens the task-detail route with only this task's id.
            taskItemView.setItemClickListener(v -> {
                Postcard builder = ARouter.getInstance().build(getString(StringResources.mission_router_activity_task_detail));
                builder.withString("task_detail_task_id", data.getTaskId());
                builder.navigation(mContext);
            });
            // Task images get rounded corners on the left side only; getTaskFeatureImage is
            // dereferenced, so each task needs a feature image.
            ImageHelper.loadImageWithCorner(mContext, taskItemView.getTicketImageView().getImageView(),
                    data.getTaskFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            formAdapter.add(taskItemView);
            if (index != missionDetailData.getMilestoneData().getMilestoneTasks().size() - 1) {
                DividerItem dividerItem = new DividerItem(mContext);
                dividerItem.setHeight(offset);
                formAdapter.add(dividerItem);
            }
        });
        taskForm.setAdapter(formAdapter);
    }

    @Override
    public int getContentView() {
        return LayoutRes.mission_fragment_mission_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        // Without parsed data the inflated sections are never filled nor passed to mContentView.
        if (missionDetailData != null) {
            bindMissionInfo();
            bindMilestone();
            showRewardProgress();
            populateContentView();
        }
    }

    // Picks the progress image matching the share of completed tasks.
    public FeatureImage pickProgressImage() {
        // A task amount of zero returns the first image, which also keeps the division below from
        // dividing by zero.
        List<FeatureImage> featureImageList = missionDetailData.getMissionProgressImages();
        if (missionDetailData.getMissionTaskAmount() == 0) {
            if (featureImageList.size() > 0) {
                return featureImageList.get(0);
            } else {
                return new FeatureImage();
            }
        } else {
            int missionTaskComplete = missionDetailData.getMissionTaskCompleteCount();
            int missionTaskAmount = missionDetailData.getMissionTaskAmount();
            if (featureImageList.size() > 1) {
                // Scales the completed share onto image positions: 3 of 4 tasks with 5 images
                // gives floor(0.75 * 4) = 3, and 4 of 4 gives index 4, the last image.
                int index = (int) Math.floor(missionTaskComplete / (double) missionTaskAmount * (featureImageList.size() - 1));
                return featureImageList.get(index);
            } else if (featureImageList.size() == 1) {
                return featureImageList.get(0);
            } else {
                return new FeatureImage();
            }
        }
    }
}
