/*
 * Shows the progress of one milestone. The milestone summary arrives as JSON in an intent extra
 * and fills the header, and its id drives two chained loads through cached helpers: first the
 * milestone's task id list, then those tasks' details. Task details are merged with the per-task
 * progress carried in the intent data and rendered as a FormView list of TaskItemView rows
 * separated by dividers, each row opening the task detail route on click. The pendingRequests list
 * counts outstanding loads by name, so the progress dialog closes only after the last one
 * finishes, whether it succeeded or failed.
 */
package com.ixvovo.mmrmmission.view;

import androidx.core.content.ContextCompat;
import formadapter.FormItemAdapter;
import app.formitem2.DividerField;
import missionimage.MissionDrawables;
import MissionResources.ColorIds;
import MissionResources.DimenIds;
import MissionResources.IdRes;
import MissionResources.LayoutRes;
import MissionResources.StringRes;
import missiontext.MissionStringIds;
import com.annimon.stream.Stream;
import missionwidget.TaskItemView;
import theme.ThemeManager;
import timber.log.Timber;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionTaskProgressBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Registered with ARouter under this path, so other screens open it by route and must supply the
 * milestone JSON extra for anything to load.
 */
@Route(path = "/mission/MilestoneProgressDetailActivity")
public class MilestoneProgressDetailActivity extends BaseActivity {

    /**
     * Parsed from the intent in readIntentData. It stays null when the extra is missing or empty;
     * in that case onCreate skips loading and the header shows only the navigation title.
     */
    public MissionDetailMilestoneOverviewData milestoneData;
    // 正在進行的APIList
    public List<String> pendingRequests = new ArrayList<>();
    // 關閉loading
    private void dismissProgressWhenIdle() {
        // pendingRequests may hold the same name more than once, one entry per load in flight, and
        // List.remove drops only one occurrence. The dialog therefore closes only once every added
        // entry has been removed.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    public TextView titleView;
    public TextView statusText;
    public ImageView statusImage;
    public FormView taskList;

    @Override
    public int getContentView() {
        return LayoutRes.activity_milestone_progress_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The header and task loading both read milestoneData, so the intent
        // must be parsed first, and views must be bound before bindMilestoneHeader writes to them.
        readIntentData();
        bindViews();
        bindMilestoneHeader();
        if (milestoneData != null) {
            loadMilestone(milestoneData.getMilestoneId());
        }
    }

    private void readIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extra is a Gson-serialised MissionDetailMilestoneOverviewData. Gson's fromJson
            // throws on malformed JSON rather than returning null.
            String data = getIntent().getExtras().getString("mission_progress_detail_milestone_data");
            if (!TextUtils.isEmpty(data)) {
                milestoneData = new Gson().fromJson(data, MissionDetailMilestoneOverviewData.class);
            }
        }
    }

    public void bindViews() {
        titleView = findViewById(IdRes.milestone_title);
        statusText = findViewById(IdRes.milestone_status);
        statusImage = findViewById(IdRes.milestone_status_image);
        taskList = findViewById(IdRes.task_form);
    }

    private void bindMilestoneHeader() {
        // The navigation title is set even when milestoneData is null; everything after the guard
        // needs the parsed data.
        setNavTitleText(MissionStringIds.getInstance().getMilestoneDetailTitle());
        if (milestoneData == null) return;
        titleView.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_background_main_text"));
        titleView.setText(milestoneData.getMilestoneTitle());

        // Only these three status strings update the header; any other value leaves statusText and
        // statusImage as the layout defines them. For finished and in_progress, the task count
        // format receives the progress count and the complete amount, in that order, and its
        // result fills the status format. For locked, the status format takes getPreviousTitle
        // instead.
        switch (milestoneData.getStatus()) {
            case "finished":
                statusText.setText(getString(MissionStringIds.getInstance().getFinishedStatusFormat(), getString(MissionStringIds.getInstance().getTaskCountFormat(), milestoneData.getMilestoneTaskProgressCount(), milestoneData.getMilestoneTaskCompleteAmount())));
                statusImage.setImageResource(MissionDrawables.getInstance().getUnlockedIcon());
                break;
            case "in_progress":
                statusText.setText(getString(MissionStringIds.getInstance().getInProgressStatusFormat(), getString(MissionStringIds.getInstance().getTaskCountFormat(), milestoneData.getMilestoneTaskProgressCount(), milestoneData.getMilestoneTaskCompleteAmount())));
                statusImage.setImageResource(MissionDrawables.getInstance().getUnlockedIcon());
                break;
            case "locked":
                statusText.setText(getString(MissionStringIds.getInstance().getLockedStatusFormat(), milestoneData.getPreviousTitle()));
                statusImage.setImageResource(MissionDrawables.getInstance().getLockedIcon());
                break;
        }
    }

    // ======== 任務數據更新區域 ========
    //獲取里程碑完成歷程資訊
    public final void loadMilestone(int milestoneId) {
        // Each load adds its name before starting. The list goes from empty to one entry here, and
        // the dialog stays up until the matching removal in onMilestoneLoaded or
        // onMilestoneFailed.
        showProgressDialog();
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        MilestoneInformationHelper.getInstance()
                .getCacheInformation(mContext, milestoneId, false,
                        this::onMilestoneLoaded,
                        this::onMilestoneFailed
                );
    }
    public final void onMilestoneLoaded(MilestoneInformationBean milestoneInformationBean) {
        // loadTasks runs before this load's entry is removed. The list briefly holds two entries
        // and drops to one here, so the dialog stays open until onTasksLoaded or onTasksFailed
        // removes the last entry. Swapping the two steps would empty the list and close the dialog
        // between the two loads.
        loadTasks(milestoneInformationBean.getTasks());

        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressWhenIdle();
    }
    public final void onMilestoneFailed(boolean dismiss, String responseCode,
                         String errorMessage) {
        // No task load starts after a failure, so removing this entry normally leaves the list
        // empty and closes the dialog.
        Timber.e("%s %s", responseCode, errorMessage);
        // 顯示錯誤訊息
        Utility.showRequestFailureDialog(mContext, dismiss, errorMessage);
        // 設定此頁面遇到錯誤
        setErrorStatus(true);

        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressWhenIdle();
    }

    // 撈取任務詳細資料
    public final void loadTasks(final List<Integer> taskIds) {
        showProgressDialog();
        // The entry reuses the milestone helper's class name, the same string loadMilestone adds.
        // Because entries are counted rather than looked up, onTasksLoaded and onTasksFailed must
        // remove this same string for the count to balance.
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());

        TaskInformationHelper.getInstance()
                .getCacheInformation(mContext, taskIds, false,
                        taskBeanMap -> MilestoneProgressDetailActivity.this.onTasksLoaded(taskIds, taskBeanMap),
                        MilestoneProgressDetailActivity.this::onTasksFailed
                );
    }
    public final void onTasksLoaded(List<Integer> taskIds, Map<Integer, TaskInformationBean> taskBeanMap) {
        // Keeps the milestone's task order but drops ids with no entry in the map. For example,
        // ids [3, 8, 5] with details only for 3 and 5 produce two rows, 3 then 5.
        List<MissionDetailMilestoneTaskData> tasks = Stream
                .of(taskIds)
                .filter(taskKey -> hasTaskData(taskBeanMap, taskKey))
                .map(taskKey -> {
                    TaskInformationBean taskBean = taskBeanMap.get(taskKey);
                    MissionDetailMilestoneTaskData task = new MissionDetailMilestoneTaskData();
                    if (taskBean != null) {
                        task.setTaskId(taskBean.getTask_id());
                        task.setTaskTitle(taskBean.getTitle());
                        task.setTaskDescription(taskBean.getDescription());
                        // Picks the target the progress counts toward: the maximum progress amount
                        // for accumulatively tasks, otherwise the maximum complete amount.
                        // setTaskProgressFrom uses the same split for the current value, so both
                        // numbers come from the same measure.
                        switch (taskBean.getProgress_mode()) {
                            case "once":
                                task.setTaskComplete(taskBean.getMaxCompleteAmountNumeric());
                                break;
                            case "accumulatively":
                                task.setTaskComplete(taskBean.getMaxProgressAmountNumeric());
                                break;
                            default:
                                task.setTaskComplete(taskBean.getMaxCompleteAmountNumeric());
                                break;
                        }
                        task.setTaskFeatureImage(taskBean.getFeature_image());
                        // 設定任務進度
                        Stream
                                .of(milestoneData.getMilestoneTaskProgress())
                                .filter(milestoneTask -> isProgressForTask(taskBean, milestoneTask))
                                .findFirst()
                                .ifPresent(milestoneTask -> setTaskProgressFrom(taskBean, task, milestoneTask));
                    }
                    // Only the first entry in milestoneData's progress list with a matching task
                    // id is used. A task with no match is returned without setTaskProgress being
                    // called.
                    return task;
                })
                .toList();

        // showTasks sets a new adapter on the FormView, so each successful load redraws the whole
        // list.
        showTasks(tasks);

        // 將目前頁面狀態設為無錯誤
        setErrorStatus(false);

        // Removing this entry after the list is shown is what normally empties pendingRequests and
        // closes the dialog opened in loadMilestone.
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressWhenIdle();
    }
    public final void onTasksFailed(boolean dismiss, String responseCode,
                                         String errorMessage) {
        Timber.e("%s %s", responseCode, errorMessage);
        // 顯示錯誤訊息
        Utility.showRequestFailureDialog(mContext, dismiss, errorMessage);
        // 設定此頁面遇到錯誤
        setErrorStatus(true);

        // Removing the entry here keeps the count balanced even though no list is shown.
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        dismissProgressWhenIdle();
    }


    // ======== 里程碑細項結構重組區域 ========
    public final void showTasks(List<MissionDetailMilestoneTaskData> tasks) {
        // 設定分隔線大小
        int dividerSize = getResources().getDimensionPixelSize(
                DimenIds.spacing_small);

        // 建立 Adapter
        FormItemAdapter taskAdapter = new FormItemAdapter();
        // Builds a flat adapter item list in which a divider follows every task except the last,
        // so three tasks give five items: task, divider, task, divider, task.
        Stream
                .of(tasks)
                .forEachIndexed((index, task) -> {
                    // 實例化 widget
                    TaskItemView taskItemView = new TaskItemView(mContext)
                            .setImageSize(getResources().getDimensionPixelSize(DimenIds.task_image_size),
                                    getResources().getDimensionPixelSize(DimenIds.task_image_size))
                            .setTitle(task.getTaskTitle())
                            .setDescription(task.getTaskDescription())
                            .setProgress(task.getTaskProgress(), task.getTaskComplete());
                    // 設定項目點擊事件
                    taskItemView.setItemClickListener(view -> {
                        // Opens the task detail screen by route with this row's task id. Each
                        // lambda captures its own task, so each row opens its own task.
                        ARouter.getInstance().build(getString(StringRes.route_task_detail))
                                .withInt("task_detail_task_id", task.getTaskId())
                                .navigation(mContext);
                    });
                    // 載入圖片
                    ImageHelper.loadImageWithCorner(mContext, taskItemView.getTicketImageView().getImageView(),
                            task.getTaskFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
                    // 如果任務狀態尚未解鎖，則顯示任務尚未解鎖
                    if (TextUtils.equals(milestoneData.getStatus(), "locked")) {
                        // For a locked milestone, every row gets the mask colour, mask image, mask
                        // corners and a locked label, regardless of the task's own progress.
                        taskItemView.getTicketImageView().setMaskColor(ContextCompat.getColor(mContext, ColorIds.locked_mask));
                        taskItemView.getTicketImageView().setMaskImage(MissionDrawables.getInstance().getLockedMask());
                        taskItemView.getTicketImageView().setMaskCorner(4, getResources().getDimensionPixelSize(DimenIds.spacing_small));

                        taskItemView.setLabelBackground(MissionDrawables.getInstance().getLockedLabelBackground());
                        taskItemView.setLabelText(getString(MissionStringIds.getInstance().getLockedLabel()));
                    }
                    taskAdapter.addItem(taskItemView);

                    // 添加分隔線
                    if (index != tasks.size() - 1) {
                        // index is compared against the last position, tasks.size() - 1, which
                        // keeps a trailing divider off the list.
                        taskAdapter.addItem(new DividerField(mContext).setSpacerHeight(dividerSize));
                    }
                });
        // 更新 formView
        taskList.setAdapter(taskAdapter);
    }

    public static boolean hasTaskData(Map<Integer, TaskInformationBean> taskBeanMap, Integer it) {
        // Used as the filter in onTasksLoaded. A key mapped to null counts the same as a missing
        // key.
        return taskBeanMap.get(it) != null;
    }

    public static void setTaskProgressFrom(TaskInformationBean taskBean, MissionDetailMilestoneTaskData task, MyMissionTaskProgressBean taskProgress) {
        // accumulatively tasks report the progress amount; once and any unrecognised mode report
        // the completion count. This matches the targets chosen in onTasksLoaded: for example, an
        // accumulatively task with progress amount 30 and maximum progress amount 100 is passed to
        // its row as 30 and 100.
        String progressMode = taskBean.getProgress_mode();
        switch (progressMode) {
            case "accumulatively":
                task.setTaskProgress(taskProgress.getProgressAmountNumeric());
                break;
            case "once":
            default:
                task.setTaskProgress(taskProgress.getCompleteCountNumeric());
                break;
        }
    }

    public static boolean isProgressForTask(TaskInformationBean taskBean, MyMissionTaskProgressBean milestoneTask) {
        // Matches a progress entry to a task only by task id. onTasksLoaded applies the first
        // entry for which this returns true.
        return milestoneTask.getTask_id() == taskBean.getTask_id();
    }
}
