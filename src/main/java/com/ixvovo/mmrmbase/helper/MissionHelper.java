package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Calls the app's BaseMissionHandler subclass, named by the string resource mission_handler_class
 * and created once by reflection. Without it (no mission module) a task search finds no tasks:
 * the callback gets onStart, an empty list and onRequestDone.
 */
public class MissionHelper {
    private static volatile MissionHelper sInstance;

    private BaseMissionHandler mHandler;

    private MissionHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.mission_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseMissionHandler) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static MissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (MissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionHelper();
                }
            }
        }
        return sInstance;
    }

    public void searchTask(Context context, String taskType, boolean isFullInformation,
                           RequestCallback<List<TaskInformationBean>> callback) {
        if (mHandler != null) {
            mHandler.searchTask(context, taskType, isFullInformation, callback);
        } else if (callback != null) {
            callback.onStart();
            callback.onSuccess(new ArrayList<>());
            callback.onRequestDone();
        }
    }
}
