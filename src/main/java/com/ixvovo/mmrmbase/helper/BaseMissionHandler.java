package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.RequestCallback;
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
}
