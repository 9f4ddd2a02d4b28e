/*
 * Robolectric tests of the mission rules that call MissionHandler, MilestoneInformationHelper and
 * MissionAPI directly against a stub server, with the seed member's token set in setUp.
 * Asynchronous answers are collected by the Result callback, which implements both callback
 * interfaces, and are read only after AppTestSupport.settle lets the pending work finish. One test
 * completes the same app task twice and expects the second attempt to be refused with an error
 * code. The other starts two milestone lookups back to back and checks that each callback receives
 * its own title.
 */
package com.hanlin.app.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionHandler;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.network.ApiSubscriber;
import stubserver.StubServer;

/**
 * The mission rules through the app's MissionHandler over the seed: an app task done is counted
 * once; milestone lookups started one after another each get their answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionRulesTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Setting the token here makes every request in these tests a request of the seed member.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAppTaskIsCountedOnce() {
        Result<MissionTransactionInformationBean> done = new Result<>();
        // The second call below differs from this one only in the third argument, so its refusal
        // comes from the task already being counted rather than from a repeated value.
        new MissionHandler().thirdPartyMissionComplete(AppTestSupport.app(), "hanlin-share-app", "a1", 1, 0, done);
        AppTestSupport.settle(1000);
        // The completion reports exactly one task id, 103, the task the app completion maps to in
        // the seed.
        assertEquals(Collections.singletonList(103), done.value.getTask_ids());
        // Milestone index 1 holds task 103; its count of 1 confirms that the completion was
        // recorded on the server.
        assertEquals(1, myMission().getMilestones().get(1).getTask().getCompleteCountNumeric());

        Result<MissionTransactionInformationBean> again = new Result<>();
        new MissionHandler().thirdPartyMissionComplete(AppTestSupport.app(), "hanlin-share-app", "a2", 1, 0, again);
        AppTestSupport.settle(1000);
        // A refusal leaves value null and arrives only as this code, set by either failure
        // callback of Result.
        assertEquals("MISSION_TASK_IS_COMPLETED", again.code);
    }

    @Test
    public void twoMilestoneLookupsInARowBothAnswer() {
        // Clearing the cache makes both lookups go to the server, so neither can be answered from
        // an earlier test's entry.
        MilestoneInformationHelper.getInstance().clearCache();
        // A one-element slot per lookup lets the lambdas write their results; separate slots keep
        // one answer from overwriting the other.
        String[] titles = new String[2];
        MilestoneInformationHelper.getInstance().getCacheInformation(AppTestSupport.app(), 11, false, bean -> titles[0] = bean.getTitle());
        MilestoneInformationHelper.getInstance().getCacheInformation(AppTestSupport.app(), 12, false, bean -> titles[1] = bean.getTitle());
        AppTestSupport.settle(1000);
        // Distinct titles for milestones 11 and 12 show that the second lookup did not take over
        // or drop the first one's callback.
        assertEquals("Stage 1", titles[0]);
        assertEquals("Stage 2", titles[1]);
    }

    /**
     * Requests the information for mission 1 alone and returns its first entry; get() waits and
     * fails the test if no value arrived.
     */
    private MyMissionInformationBean myMission() {
        Result<MyMissionInformationResponse> result = new Result<>();
        MissionAPI.getInstance().myMissionInformation(new MyMissionInformationBody(
                new MyMissionInformationBody.Params(Collections.singletonList(1))), result.subscriber());
        return result.get().getData().get(0);
    }

    /** What one request answered: the value, or the failure's code. */
    private static class Result<T> implements RequestCallback<T>, app.network.RequestCallback<T> {
        /**
         * Stays null until a success callback arrives, which is how get() tells success from
         * failure.
         */
        T value;
        /**
         * Set by either failure callback and left null on success.
         */
        String code;
        String message;

        /**
         * Wraps this Result so an ApiSubscriber call reports back through the callbacks below.
         */
        ApiSubscriber<T> subscriber() {
            return new ApiSubscriber<>(AppTestSupport.app(), this);
        }

        /**
         * Waits one second for the answer; a null value fails with the code and message, so a
         * server error shows in the test output.
         */
        T get() {
            AppTestSupport.settle(1000);
            assertTrue("failed: " + code + " " + message, value != null);
            return value;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(T data) {
            // Both success paths write the same field, so either callback interface works with
            // get().
            value = data;
        }

        @Override
        public void onFailure(boolean isApiFailure, String code, String message) {
            // Only the code is kept; the tests compare codes, not messages.
            this.code = code;
        }

        @Override
        public void onRequestDone() {
        }

        @Override
        public void onRequestDone(String tag) {
        }

        @Override
        public void onRequestSuccess(T result) {
            // The app.network interface's success path, equal to onSuccess above.
            value = result;
        }

        @Override
        public void onRequestFailure(boolean apiEx, String code, String message) {
            // Mirrors onFailure for the app.network interface.
            this.code = code;
        }
    }
}
