/*
 * Opens the mission, milestone, reward and referral screens by route under Robolectric against a
 * stub server started as the seed member, launching each started intent by hand and asserting on
 * visible texts. openMission routes to the mission detail with its id, checks the screen type and
 * waits for its data. One test removes a completion from the member's task history on the server,
 * then completes a task through MissionHandler and its callback, and reopens the detail to see the
 * progress count move from 0/2 to 1/2.
 */
package com.hanlin.app.mission;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmmission.TaskRewardActivity;
import com.ixvovo.mmrmmission.helper.MissionHandler;
import com.ixvovo.mmrmmission.view.MissionDetailActivity;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.mmrmmission.view.TaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * A mission's detail by its route over the seed's mission 1 and the seed member's progress: the
 * current milestone with its tasks and progress; an in-app task done through the mission handler
 * moves that progress; a task's detail shows its completion history.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDetailShowsTheCurrentMilestoneWithItsTasksAndProgress() throws Exception {
        // The progress 1/2 means one of the milestone's two tasks counts as done for the seed
        // member.
        List<String> texts = texts(openMission(1));
        assertTrue(texts.toString(), texts.contains("Stage 1"));
        assertTrue(texts.contains("Read the news and spend 300 in total."));
        assertTrue(texts.contains("Read the news"));
        assertTrue(texts.contains("Spend 300"));
        assertTrue(texts.contains("1/2"));
    }

    @Test
    public void anInAppTaskDoneMovesTheProgress() throws Exception {
        // Edited before any screen opens, so the detail reads the shortened history.
        JsonArray history = server.state().object("member_task_history").getAsJsonArray("1001");
        history.remove(1); // the seed's "Read the news" completion
        // With that completion gone, none of the milestone's two tasks counts as done.
        assertTrue(texts(openMission(1)).contains("0/2"));

        // Collects what the callback reports: a success as "done", a failure as its error code, so
        // one success prints as [done].
        List<String> outcome = new ArrayList<>();
        // Reports the in-app task by its key; the progress change below shows the server counted
        // it.
        new MissionHandler().thirdPartyMissionComplete(AppTestSupport.app(), "hanlin-read-news", "apply-1", 1, 0,
                new RequestCallback<MissionTransactionInformationBean>() {
                    // Start and done callbacks are left empty; only the outcome is checked.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onSuccess(MissionTransactionInformationBean result) {
                        outcome.add("done");
                    }

                    @Override
                    public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                        outcome.add(errorCode);
                    }
                });
        AppTestSupport.settle(1500);
        // Exactly one callback ran, and it was a success.
        assertEquals("[done]", outcome.toString());

        // A fresh detail screen reads the new progress from the server.
        assertTrue(texts(openMission(1)).toString(), texts(openMission(1)).contains("1/2"));
    }

    @Test
    public void aTaskOpensItsDetailWithItsCompletions() throws Exception {
        Activity detail = openMission(1);
        // Tapping a task starts its detail screen, launched by hand below.
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Read the news");
        Activity task = AppTestSupport.launch(AppTestSupport.nextStarted());
        assertTrue(task instanceof TaskDetailActivity);
        AppTestSupport.settle(1500);
        assertTrue(texts(task).toString(), texts(task).contains("Read the news"));

        ((TaskDetailActivity) task).tabLayout.getTabAt(1).select(); // the "Progress" tab
        // The progress tab loads its history after being selected.
        AppTestSupport.settle(1500);
        List<String> texts = texts(task);
        assertTrue(texts.toString(), texts.contains("Done"));
        // A completion time from the seed history, shown as the screen formats it.
        assertTrue(texts.contains("2026/11/01 10:00:00"));
    }

    @Test
    public void theMilestoneAndRewardScreensShowTheMilestone() throws Exception {
        openMission(1);
        // The milestone screen takes its milestone as JSON in a string extra, so only the id and
        // title are set.
        MissionDetailMilestoneOverviewData milestone = new MissionDetailMilestoneOverviewData();
        milestone.setMilestoneId(11);
        milestone.setMilestoneTitle("Stage 1");
        ARouter.getInstance().build("/mission/MilestoneProgressDetailActivity")
                .withString("mission_progress_detail_milestone_data", new Gson().toJson(milestone))
                .navigation(AppTestSupport.app());
        Activity detail = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        assertTrue(texts(detail).toString(), texts(detail).contains("Stage 1"));

        // The reward screen is given the mission, milestone and reward ids together as int extras.
        ARouter.getInstance().build("/mission/MissionProgressRewardActivity")
                .withInt("mission_progress_reward_mission_id", 1)
                .withInt("mission_progress_reward_milestone_id", 11)
                .withInt("mission_progress_reward_milestone_reward_id", 111)
                .navigation(AppTestSupport.app());
        Activity reward = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        List<String> texts = texts(reward);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Complete 1 tasks", "Reached", "Hanlin Points x 50")));
    }

    @Test
    public void aMilestoneScreenOpenedWithoutItsMilestoneShowsOnlyItsTitle() throws Exception {
        // No milestone extra is passed, so the screen has only its default title to show.
        ARouter.getInstance().build("/mission/MilestoneProgressDetailActivity").navigation(AppTestSupport.app());
        Activity detail = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(500);
        assertTrue(texts(detail).toString(), texts(detail).contains("Milestone"));
    }

    @Test
    public void theReferralScreensRewardsListTheReferrerTasksRewards() throws Exception {
        ARouter.getInstance().build("/member/MemberReferralCodeActivity").navigation(AppTestSupport.app());
        Activity referral = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        // The invite code of the member's profile: the seed member's number.
        assertTrue(texts(referral).toString(), texts(referral).contains("M0001001"));
        // The rewards layout opens the task reward screen.
        referral.findViewById(com.hanlin.app.R.id.myRewardsLayout).performClick();
        Activity rewards = AppTestSupport.launch(AppTestSupport.nextStarted());
        assertTrue(rewards instanceof TaskRewardActivity);
        AppTestSupport.settle(1500);
        List<String> texts = texts(rewards);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("My awards", "Invite a friend",
                "Your friend registers with your code.", "Hanlin Points x 100")));
    }

    private Activity openMission(int missionId) throws Exception {
        ARouter.getInstance().build("/mission/MissionDetailActivity")
                .withInt("mission_detail_mission_id", missionId)
                .navigation(AppTestSupport.app());
        Activity activity = AppTestSupport.launch(AppTestSupport.nextStarted());
        // The type check fails early if the route starts another screen.
        assertTrue(activity instanceof MissionDetailActivity);
        AppTestSupport.settle(1500);
        return activity;
    }
}
