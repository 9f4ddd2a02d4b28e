package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;

import java.util.List;

/**
 * What the mission module does for the rest of the app. The app names its subclass in the string
 * resource mission_handler_class, and MissionHelper calls it.
 */
public abstract class BaseMissionHandler {

    /**
     * The tasks of one task type (TaskInformationTaskTypeEnum).
     */
    public abstract void searchTask(Context context, String taskType, boolean isFullInformation,
                                    RequestCallback<List<TaskInformationBean>> callback);

    /** Opens the mission list. */
    public abstract void openMissionList(Context context);

    /** Opens one mission's detail. */
    public abstract void openMissionDetail(Context context, int missionId);

    /** Opens the member's missions (after a login). */
    public abstract void openMyMission(Context context);

    /** Opens the member's achievements (after a login). */
    public abstract void openMyAchievement(Context context);

    /** The tasks of these ids. */
    public abstract void searchTask(Context context, List<Integer> taskIds, boolean isFullInformation,
                                    RequestCallback<List<TaskInformationBean>> callback);

    /** The tasks of a partner's (third-party) task id. */
    public abstract void searchThirdPartyTask(Context context, String thirdTaskId, boolean isFullInformation,
                                              RequestCallback<List<TaskInformationBean>> callback);

    /**
     * Reports a partner's (third-party) task done by the member: the apply id, the result (1 done)
     * and the milestone type; the callback gets the tasks it completed.
     */
    public abstract void thirdPartyMissionComplete(Context context, String thirdTaskId, String applyId,
                                                   int result, int milestoneType,
                                                   RequestCallback<MissionTransactionInformationBean> callback);
}
