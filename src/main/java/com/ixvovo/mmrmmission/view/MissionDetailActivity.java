/*
 * Shows one mission's detail screen with two tabs, filling a shared MissionDetailData through a
 * chain of loads: a login check, then the user's own progress if logged in, then the mission, its
 * current milestone, that milestone's tasks and, for logged-in users, the milestone's reward
 * redeem status. Each load adds a key to pendingLoads before it starts and removes it when it
 * ends. When the list is empty, the progress dialog closes and, unless an error was flagged, the
 * selected tab's fragment opens with the data passed as JSON. Each next load starts before the
 * previous key is removed, so the list never empties midway.
 */
package com.ixvovo.mmrmmission.view;

import utils.CommonUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneSummaryInfoBean;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionMilestoneBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemInfoBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneProgressData;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneTaskData;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import util.AmountParser;
import com.hanlin.app.R;
import com.annimon.stream.Stream;
import theme.ThemeManager;
import timber.log.Timber;
import style.ViewStyler;

@Route(path = "/mission/MissionDetailActivity")
public class MissionDetailActivity extends BaseActivity {

    public TabLayout tabLayout;
    public FrameLayout fragmentContainer;
    /**
     * Index of the chosen tab: 0 opens the detail option fragment and 1 opens the information
     * fragment in openSelectedTabFragment.
     */
    public int selectedTab;
    /**
     * Maps each tab's visible text back to its index, because the tab listener only gets the tab
     * and looks it up by its text; two tabs with the same text would share one entry.
     */
    public Map<String, Integer> tabPositions = new HashMap<>();
    /**
     * Shared result of all loads; it is filled step by step and serialized with Gson each time a
     * tab fragment is opened, so later changes reach a fragment only when it is opened again.
     */
    public MissionDetailData missionDetailData;
    /**
     * Stays 0 when the launching intent has no extras.
     */
    public int missionId;
    /**
     * The signed-in user's progress for this mission; null when not logged in or when the response
     * held no entry with this mission id, and every progress branch below checks for that.
     */
    public MyMissionInformationBean myMissionInformation;
    /**
     * Keys of loads still running; a list, not a set, so the same key can be present twice and
     * each remove drops one occurrence.
     */
    public List<String> pendingLoads = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.mission_activity_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initState, which adds tabs to tabLayout, and the tab listener
        // is registered only after the tabs exist, so TabLayout's automatic selection of the first
        // added tab cannot open a fragment before any data has loaded.
        super.onCreate(savedInstanceState);

        bindViews();
        initState();
        setupTabsAndShare();
        checkLoginAndLoad();
    }

    public void bindViews() {
        tabLayout = (TabLayout) findViewById(R.id.mission_detail_tab);
        fragmentContainer = (FrameLayout) findViewById(R.id.mission_detail_container);
    }

    private void initState() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without the extra, getInt returns 0, so missionId stays 0.
            missionId = getIntent().getExtras().getInt("mission_detail_mission_id");
        }
        missionDetailData = new MissionDetailData();
        missionDetailData.setMissionId(missionId);

        selectedTab = 0;
        // Tab text comes from a themed string id, and the same resolved string is used as the key,
        // so the lookup in the listener matches what the tab shows.
        tabPositions.put(getString(ThemeManager.getInstance().getStringId("missiondetail_optiondetail")), 0);
        tabLayout.addTab(tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("missiondetail_optiondetail")));
        tabPositions.put(getString(ThemeManager.getInstance().getStringId("missiondetail_optioninformation")), 1);
        tabLayout.addTab(tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("missiondetail_optioninformation")));
    }

    private void setupTabsAndShare() {
        ViewStyler.styleTabLayout(tabLayout);

        // The share button is added only when the theme config does not hide mission sharing.
        if (!ThemeManager.getInstance().getConfig().getMissionSharedHidden()) {
            addNavRightButton(
                    ThemeManager.getInstance().getDrawableId("btn_nav_share_std_n"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareMission();
                        }
                    });
            setNavRightButtonContainerVisibility(true);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores tabs without text, since the position is found by text; an unknown text
                // leaves selectedTab and the shown fragment unchanged.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String text = tab.getText().toString();
                    Integer position = tabPositions.get(text);
                    if (position != null) {
                        selectedTab = position;
                        openSelectedTabFragment();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Runs the login check with the progress dialog up; a logged-in user first loads their own
     * mission progress, which then starts the mission load, while a guest goes straight to the
     * mission load.
     */
    private void checkLoginAndLoad() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onStart() {
                MissionDetailActivity.this.showProgressDialog();
                // The login check holds its own key, so the dialog cannot close and no fragment
                // opens while the check is still running, even if a started load ends first.
                pendingLoads.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingLoads.remove(LoginChecker.class.getName());
                finishLoadingIfDone();
            }

            @Override
            public void onStateLogin() {
                requestMyMissionInformation();
            }

            @Override
            public void onStateNonLogin() {
                loadMissionInformation();
            }
        });
    }

    /**
     * Fetches the mission through MissionInformationHelper's cache call; the helper's simple class
     * name is the key, and both result handlers remove it after their own work.
     */
    public final void loadMissionInformation() {
        showProgressDialog();
        pendingLoads.add(MissionInformationHelper.getInstance().getClass().getSimpleName());
        MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, true,
                missionInformationBean -> onMissionInformationLoaded(missionInformationBean),
                (canRetry, errCode, errorMsg) -> onMissionInformationFailed(canRetry, errCode, errorMsg));
    }

    public RequestCallback<MyMissionInformationResponse> missionCallback = new RequestCallback<MyMissionInformationResponse>() {
        @Override
        public void onRequestSuccess(MyMissionInformationResponse response) {
            // The request asks for this one mission, but the response is a list, so the entry is
            // picked by mission id; no match leaves myMissionInformation null and the rest runs as
            // for a guest.
            myMissionInformation = Stream.of(response.getData())
                    .filter(item -> item.getMission_id() == missionId)
                    .findFirst()
                    .orElse(null);
            // The mission load is started here, adding its key before onRequestDone removes this
            // request's key, so pendingLoads does not empty between the two steps.
            loadMissionInformation();
        }

        @Override
        public void onRequestFailure(boolean isHttpStatus, String errCode, String errorMsg) {
            // On failure the mission load is not started and the error flag is not set, so once
            // the keys clear the selected tab still opens with the data built so far.
            Timber.e("%s %s", errCode, errorMsg);
            Utility.showRequestFailureDialog(mContext, isHttpStatus, errorMsg);
        }

        @Override
        public void onRequestDone(String callApiName) {
            // Removes whatever name the subscriber reports; the key added in
            // requestMyMissionInformation is this callback's class name, so the two must match for
            // the dialog to close.
            pendingLoads.remove(callApiName);
            finishLoadingIfDone();
        }
    };

    public final void requestMyMissionInformation() {
        showProgressDialog();
        pendingLoads.add(missionCallback.getClass().getName());
        // Asks for the user's progress on only this mission id.
        MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(Collections.singletonList(missionId));
        MissionAPI.getInstance().myMissionInformation(new MyMissionInformationBody(params), new ApiSubscriber<>(mContext, missionCallback));
    }

    private void finishLoadingIfDone() {
        // Runs after every load ends; only the last one to finish finds the list empty, closes the
        // dialog and opens the tab, and an error flag keeps the tab closed.
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                openSelectedTabFragment();
            }
        }
    }

    /**
     * Copies the mission fields into missionDetailData, then, if there are milestones, builds the
     * overview and picks the current milestone and starts loading it before removing this load's
     * key.
     */
    public final void onMissionInformationLoaded(MissionInformationBean missionInformationBean) {
        setNavTitleText(missionInformationBean.getTitle());
        missionDetailData.setMissionTitle(missionInformationBean.getTitle());
        missionDetailData.setStartDatetime(missionInformationBean.getStart_datetime());
        missionDetailData.setEndDatetime(missionInformationBean.getEnd_datetime());
        missionDetailData.setMeta(missionInformationBean.getMeta());
        missionDetailData.setMissionProgressImages(missionInformationBean.getImages());
        missionDetailData.setMissionStatus(missionInformationBean.getStatus());
        missionDetailData.setMissionContent(missionInformationBean.getContent());

        List<MilestoneSummaryInfoBean> milestoneSummaryInfo = missionInformationBean.getMilestone_summary_info();
        if (milestoneSummaryInfo.size() > 0) {
            buildMilestoneOverview(milestoneSummaryInfo);

            MissionDetailMilestoneData missionDetailMilestoneData = new MissionDetailMilestoneData();
            MilestoneSummaryInfoBean currentMilestoneSummary;
            if (myMissionInformation != null) {
                // The theme config decides how overall progress is counted: "unique" uses the
                // mission task amount and count, while "sum" or any other value uses the progress
                // amount and count.
                switch (ThemeManager.getInstance().getConfig().getMissionProgressType()) {
                    case "unique":
                        missionDetailData.setMissionTaskAmount(myMissionInformation.getMissionTaskAmount());
                        missionDetailData.setMissionTaskCompleteCount(myMissionInformation.getMissionTaskCount());
                        break;
                    case "sum":
                    default:
                        missionDetailData.setMissionTaskAmount(myMissionInformation.getMissionTaskProgressAmount());
                        missionDetailData.setMissionTaskCompleteCount(myMissionInformation.getMissionTaskProgressCount());
                        break;
                }

                MyMissionMilestoneBean currentMyMilestones = myMissionInformation.getCurrentMyMilestone();
                // The current milestone is the summary whose id matches the user's current
                // milestone; with no match, an empty new summary is used, so its id and task
                // amount are whatever that bean holds by default.
                currentMilestoneSummary = Stream.of(missionInformationBean.getMilestone_summary_info())
                        .filter(item -> item.getMilestone_id() == currentMyMilestones.getMilestone_id())
                        .findFirst()
                        .orElse(new MilestoneSummaryInfoBean());
                missionDetailMilestoneData.setMilestoneTaskProgressCount(currentMyMilestones.getTask().getCompleteCountNumeric());
            } else {
                // A guest always sees the first milestone with zero progress.
                currentMilestoneSummary = missionInformationBean.getMilestone_summary_info().get(0);
                missionDetailMilestoneData.setMilestoneTaskProgressCount(0);
            }
            missionDetailMilestoneData.setMilestoneId(currentMilestoneSummary.getMilestone_id());
            missionDetailMilestoneData.setMilestoneTaskCompleteAmount(currentMilestoneSummary.getTask_amount());
            missionDetailData.setMilestoneData(missionDetailMilestoneData);
            // Started before the mission key is removed below, so the dialog stays up until the
            // milestone and its follow-up loads are done.
            loadMilestoneInformation(currentMilestoneSummary.getMilestone_id());
        }
        pendingLoads.remove(MissionInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    /**
     * Builds one overview entry per milestone summary, in summary order, with the previous
     * milestone's title, the user's completed count and task progress when known, and the
     * milestone's task amount, then derives each entry's status.
     */
    public final void buildMilestoneOverview(List<MilestoneSummaryInfoBean> milestones) {
        List<MissionDetailMilestoneOverviewData> missionDetailMilestoneOverviewDataList = new ArrayList<>();
        // The empty list is set on missionDetailData first and filled in place by the loop, so the
        // status pass reads the same filled list.
        missionDetailData.setMilestoneOverviewData(missionDetailMilestoneOverviewDataList);
        Stream.of(milestones).forEachIndexed((miletoneIndex, milestone) -> {
            MissionDetailMilestoneOverviewData missionDetailMilestoneOverviewData = new MissionDetailMilestoneOverviewData();
            missionDetailMilestoneOverviewData.setMilestoneId(milestone.getMilestone_id());
            missionDetailMilestoneOverviewData.setMilestoneTitle(milestone.getTitle());
            // The first milestone has no previous title.
            if (miletoneIndex > 0) {
                missionDetailMilestoneOverviewData.setPreviousTitle(milestones.get(miletoneIndex - 1).getTitle());
            }
            if (myMissionInformation != null) {
                // A logged-in user with no progress record for this milestone gets no progress
                // values set, so they keep the overview bean's defaults.
                Stream.of(myMissionInformation.getMilestones())
                        .filter(item -> item.getMilestone_id() == milestone.getMilestone_id())
                        .findFirst()
                        .ifPresent(filterMilestone -> {
                            missionDetailMilestoneOverviewData.setMilestoneTaskProgressCount(filterMilestone.getTask().getCompleteCountNumeric());
                            missionDetailMilestoneOverviewData.setMilestoneTaskProgress(filterMilestone.getTask().getProgress());
                        });
            } else {
                missionDetailMilestoneOverviewData.setMilestoneTaskProgressCount(0);
            }
            missionDetailMilestoneOverviewData.setMilestoneTaskCompleteAmount(milestone.getTask_amount());

            missionDetailMilestoneOverviewDataList.add(missionDetailMilestoneOverviewData);
        });

        updateMilestoneOverviewStatuses(missionDetailData.getMilestoneOverviewData());
    }

    /**
     * Marks an entry "finished" when its completed count equals its task amount; otherwise the
     * first entry, or any entry right after a finished one, becomes "in_progress", and the rest
     * keep their status unset. For amounts 3,5,2 and counts 3,1,0 the statuses are finished,
     * in_progress and unset, because the third's predecessor is not finished.
     */
    public final void updateMilestoneOverviewStatuses(List<MissionDetailMilestoneOverviewData> milestoneOverviewDataList) {
        Stream.of(milestoneOverviewDataList).forEachIndexed((index, item) -> {
            if (item.getMilestoneTaskProgressCount() == item.getMilestoneTaskCompleteAmount()) {
                item.setStatus("finished");
            } else if (index == 0) {
                item.setStatus("in_progress");
            } else {
                MissionDetailMilestoneOverviewData lastItem = milestoneOverviewDataList.get(index - 1);
                boolean isLastItemFinish = TextUtils.equals(lastItem.getStatus(), "finished");
                if (isLastItemFinish) {
                    item.setStatus("in_progress");
                }
            }
        });
    }

    public final void onMissionInformationFailed(boolean isHttpStatus, String errCode, String errorMsg) {
        Timber.e("%s %s", errCode, errorMsg);
        Utility.showRequestFailureDialog(mContext, isHttpStatus, errorMsg);
        // The error flag stops finishLoadingIfDone from opening a tab even after every key is
        // cleared.
        setErrorStatus(true);
        pendingLoads.remove(MissionInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    /**
     * Uses the milestone helper's cache call; its simple class name is the key, and
     * loadTaskInformation adds the same key again.
     */
    private void loadMilestoneInformation(int milestoneId) {
        showProgressDialog();
        pendingLoads.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        MilestoneInformationHelper.getInstance().getCacheInformation(mContext, milestoneId, false,
                bean -> onMilestoneInformationLoaded(milestoneId, bean),
                (canRetry, errCode, errorMsg) -> onMilestoneInformationFailed(canRetry, errCode, errorMsg));
    }

    public final void onMilestoneInformationLoaded(int milestoneId, MilestoneInformationBean milestoneInformationBean) {
        // The reward complete amount is the number of rewards this milestone has.
        missionDetailData.setMilestoneRewardCompleteAmount(milestoneInformationBean.getMilestone_rewards().size());
        missionDetailData.getMilestoneData().setMilestoneTitle(milestoneInformationBean.getTitle());
        missionDetailData.getMilestoneData().setMilestoneDescription(milestoneInformationBean.getDescription());


        // Creates one progress entry per milestone reward, keeping the reward id, the needed
        // complete count, the stock flag and the limit flag.
        List<MissionDetailMilestoneProgressData> tempRewardProgressDataList = Stream.of(milestoneInformationBean.getMilestone_rewards())
                .map(item -> {
                    MissionDetailMilestoneProgressData missionDetailMilestoneProgressData = new MissionDetailMilestoneProgressData();
                    missionDetailMilestoneProgressData.setMilestoneRewardId(item.getMilestone_reward_id());
                    missionDetailMilestoneProgressData.setCompleteCount(item.getComplete_count());
                    missionDetailMilestoneProgressData.setRewardStock(item.isReward_stock());
                    missionDetailMilestoneProgressData.setHasRewardLimit(item.isHas_reward_limit());
                    return missionDetailMilestoneProgressData;
                })
                .toList();
        if (myMissionInformation != null) {
            Stream.of(myMissionInformation.getMilestones())
                    .filter(item -> item.getMilestone_id() == milestoneId)
                    .findFirst()
                    .ifPresent(filterMilestone -> {
                        int completeCount = filterMilestone.getTask().getCompleteCountNumeric();
                        Stream.of(tempRewardProgressDataList)
                                .forEach(item -> {
                                    // A reward counts as reached when the user's completed task
                                    // count is at least the reward's needed count, parsed from
                                    // text by AmountParser: needing "3" with 5 done marks it
                                    // complete, needing "6" does not.
                                    if (AmountParser.parse(item.getCompleteCount()) <= completeCount) {
                                        item.setComplete(true);
                                    }
                                });
                    });
            // Redeem status is fetched only for logged-in users, and it starts before this load's
            // key is removed, so the dialog waits for it as well.
            requestMilestoneRewardStatus(milestoneId);
        }

        missionDetailData.setRewardProgressDataList(tempRewardProgressDataList);
        // The task load adds a second copy of the milestone helper key before this one removes the
        // first, so one copy stays until the tasks are done.
        loadTaskInformation(milestoneInformationBean.getTasks());
        pendingLoads.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    public final void onMilestoneInformationFailed(boolean isHttpStatus, String errCode, String errorMsg) {
        Timber.e("%s %s", errCode, errorMsg);
        Utility.showRequestFailureDialog(mContext, isHttpStatus, errorMsg);
        setErrorStatus(true);
        pendingLoads.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    /**
     * Uses the same MilestoneInformationHelper key as the milestone load, not a task-specific key;
     * each of the two entries is removed by its own handler.
     */
    private void loadTaskInformation(List<Integer> taskIds) {
        showProgressDialog();
        pendingLoads.add(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        TaskInformationHelper.getInstance()
                .getCacheInformation(mContext, taskIds, false, map -> onTaskInformationLoaded(taskIds, map), (canRetry, errCode, errorMsg) -> onTaskInformationFailed(canRetry, errCode, errorMsg));
    }

    public final void onTaskInformationLoaded(List<Integer> taskIds, Map<Integer, TaskInformationBean> taskInformationMap) {
        // Keeps taskIds order and drops ids the returned map has no bean for.
        List<MissionDetailMilestoneTaskData> missionDetailMilestoneTaskDataList = Stream.of(taskIds)
                .filter(item -> taskInformationMap.get(item) != null)
                .map(item -> {
                    TaskInformationBean taskInformationBean = taskInformationMap.get(item);
                    MissionDetailMilestoneTaskData missionDetailMilestoneTaskData = new MissionDetailMilestoneTaskData();
                    if (taskInformationBean != null) {
                        missionDetailMilestoneTaskData.setTaskId(taskInformationBean.getTask_id());
                        missionDetailMilestoneTaskData.setTaskTitle(taskInformationBean.getTitle());
                        missionDetailMilestoneTaskData.setTaskDescription(taskInformationBean.getDescription());
                        // A task counted "accumulatively" has its maximum progress amount as its
                        // target; "once" or any other mode uses its maximum complete amount.
                        switch (taskInformationBean.getProgress_mode()) {
                            case "accumulatively":
                                missionDetailMilestoneTaskData.setTaskComplete(taskInformationBean.getMaxProgressAmountNumeric());
                                break;
                            case "once":
                            default:
                                missionDetailMilestoneTaskData.setTaskComplete(taskInformationBean.getMaxCompleteAmountNumeric());
                                break;
                        }
                        missionDetailMilestoneTaskData.setTaskFeatureImage(taskInformationBean.getFeature_image());
                        if (myMissionInformation != null) {
                            // Searches the task progress of every milestone the user has, not just
                            // the current one, and uses the first entry with this task id; with no
                            // match the task progress stays unset.
                            Stream.of(myMissionInformation.getMilestones())
                                    .flatMap(milestone -> Stream.of(milestone.getTask().getProgress()))
                                    .filter(filterTask -> filterTask.getTask_id() == taskInformationBean.getTask_id())
                                    .findFirst()
                                    .ifPresent(filterTask -> {
                                        // The user's progress is read from the field that matches
                                        // the mode chosen for the target above, so progress and
                                        // target use the same measure.
                                        switch (taskInformationBean.getProgress_mode()) {
                                            case "accumulatively":
                                                missionDetailMilestoneTaskData.setTaskProgress(filterTask.getProgressAmountNumeric());
                                                break;
                                            case "once":
                                            default:
                                                missionDetailMilestoneTaskData.setTaskProgress(filterTask.getCompleteCountNumeric());
                                                break;
                                        }
                                    });
                        }
                    }
                    return missionDetailMilestoneTaskData;
                })
                .toList();

        missionDetailData.getMilestoneData().setMilestoneTasks(missionDetailMilestoneTaskDataList);
        // A successful task load clears the error flag, so if all other loads have ended the tab
        // opens even when an earlier step in the chain had set the flag.
        setErrorStatus(false);
        pendingLoads.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    public final void onTaskInformationFailed(boolean isHttpStatus, String errCode, String errorMsg) {
        Timber.e("%s %s", errCode, errorMsg);
        Utility.showRequestFailureDialog(mContext, isHttpStatus, errorMsg);
        setErrorStatus(true);
        pendingLoads.remove(MilestoneInformationHelper.getInstance().getClass().getSimpleName());
        finishLoadingIfDone();
    }

    /**
     * Asks for redeem status of type "milestone" for this one milestone; the callback is made for
     * each call and its class name is the key.
     */
    public final void requestMilestoneRewardStatus(int milestoneId) {
        RequestCallback<MyRewardRedeemStatusResponse> myRedeemStatusRequestCallback = createMilestoneRewardStatusCallback(milestoneId);
        showProgressDialog();
        pendingLoads.add(myRedeemStatusRequestCallback.getClass().getName());
        String type = "milestone";
        MyRewardRedeemStatusBody.Params params = new MyRewardRedeemStatusBody.Params(type, Collections.singletonList(milestoneId));
        MissionAPI.getInstance().myRewardRedeemStatus(new MyRewardRedeemStatusBody(params), new ApiSubscriber<>(mContext, myRedeemStatusRequestCallback));
    }

    /**
     * Builds a callback that captures milestoneId to pick the matching entry from the response and
     * copies each reward's redeem status onto the progress entry with the same reward id.
     */
    public final RequestCallback<MyRewardRedeemStatusResponse> createMilestoneRewardStatusCallback(int milestoneId) {
        return new RequestCallback<MyRewardRedeemStatusResponse>() {
            @Override
            public void onRequestSuccess(MyRewardRedeemStatusResponse response) {
                // Success clears the error flag even when the response has no entry for this
                // milestone, in which case no redeem status is set.
                setErrorStatus(false);
                Stream.of(response.getData())
                        .filter(item -> item.getId() == milestoneId)
                        .findFirst()
                        .ifPresent(this::applyRedeemInfo);
            }

            private void applyRedeemInfo(MyRewardRedeemInfoBean data) {
                // Reads the list set in onMilestoneInformationLoaded; that set happens after this
                // request starts, and the response is handled later, so the list is already filled
                // when this runs.
                Stream.of(missionDetailData.getRewardProgressDataList())
                        .forEach(item -> applyRedeemStatus(data, item));
            }

            private void applyRedeemStatus(MyRewardRedeemInfoBean data, MissionDetailMilestoneProgressData missionDetailMilestoneProgressData) {
                Stream.of(data.getMy_reward_redeem_status())
                        .filter(item -> item.getReward_id() == missionDetailMilestoneProgressData.getMilestoneRewardId())
                        .findFirst()
                        .ifPresent(filterReward -> missionDetailMilestoneProgressData.setRedeemStatus(filterReward.getReward_redeem_status()));
            }

            @Override
            public void onRequestFailure(boolean isHttpStatus, String errCode, String errorMsg) {
                Timber.e("%s %s", errCode, errorMsg);
                Utility.showRequestFailureDialog(mContext, isHttpStatus, errorMsg);
                // Sets the error flag, so if this is the last load to finish, no tab opens.
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone(String callApiName) {
                pendingLoads.remove(callApiName);
                finishLoadingIfDone();
            }
        };
    }

    public int getMissionId() {
        return missionId;
    }

    /**
     * Passes the full missionDetailData to the fragment as JSON under one key; opening the
     * information tab also reports a click event first.
     */
    public final void openSelectedTabFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("mission_detail_mission_information", new Gson().toJson(missionDetailData));
        if (selectedTab == 0) {
            openFragment(getString(R.string.mission_router_path_mission_detail_option), bundle);
        }
        if (selectedTab == 1) {
            if (missionDetailData != null) {
                MissionModuleEventHelper.getInstance().missionClickDetailInformation(missionDetailData);
            }
            openFragment(getString(R.string.mission_router_path_mission_detail_information), bundle);
        }
    }

    public final void openFragment(String path, Bundle extras) {
        // Does nothing for an empty path or when CommonUtils reports the activity as finishing, so
        // no fragment is committed to a closing activity.
        if (!TextUtils.isEmpty(path) && !CommonUtils.isActivityFinishing(mContext)) {
            // ARouter builds the fragment for the route path with the bundle as arguments; a null
            // result skips the swap and leaves the current fragment shown.
            Fragment fragment = (Fragment) ARouter.getInstance()
                    .build(path)
                    .with(extras)
                    .navigation(mContext);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Replace keeps at most one tab fragment in the container; commitAllowingStateLoss
                // avoids an exception if a load finishes after the activity state was saved.
                fragmentTransaction.replace(fragmentContainer.getId(), fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    public void shareMission() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage());
        // Opens the system chooser with a themed title, so the user picks which app shares the
        // text.
        startActivity(Intent.createChooser(intent, mContext.getString(ThemeManager.getInstance().getStringId("g_sharetitle"))));
    }

    public String buildShareMessage() {
        // The themed share message is a format string that takes the built link as its argument.
        return mContext.getString(ThemeManager.getInstance().getStringId("g_sharedmsg"), buildShareLink());
    }

    public String buildShareLink() {
        // The inner link is "<app_scheme>://mission?id=<missionId>", fully percent-encoded by
        // Uri.encode so its ":", "/", "?" and "=" can sit inside one query value. For id 42 it
        // becomes that text with those characters escaped.
        String appToAppLink = Uri.encode(mContext.getString(ThemeManager.getInstance().getStringId("app_scheme")) + "://mission?id=" + getMissionId());
        // The outer link is "<applink_scheme>://<applink_host><applink_path>?scheme=<encoded inner
        // link>", with every part taken from themed strings.
        return mContext.getString(ThemeManager.getInstance().getStringId("applink_scheme")) +
                "://" + mContext.getString(ThemeManager.getInstance().getStringId("applink_host"))
                + mContext.getString(ThemeManager.getInstance().getStringId("applink_path"))
                + "?scheme=" + appToAppLink;
    }
}
