/*
 * Fetches task details by id into the shared information cache through one process-wide instance.
 * requestAPI sends all ids in a single request with the full-information flag. Each returned task
 * is cached under its task id with that flag, and then success is reported to the callback data;
 * failures are passed there too. No id search is offered for tasks.
 */
package com.ixvovo.mmrmmission.helper;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.content.Context;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import java.util.ArrayList;
import java.util.Set;

import com.annimon.stream.Stream;

public class TaskInformationHelper extends BaseInformationCacheHelper<TaskInformationBean> {
    
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * object.
     */
    private static volatile TaskInformationHelper instance;
    
    private TaskInformationHelper() {
        
    }
    
    public static TaskInformationHelper getInstance() {
        if (instance == null) {
            synchronized (TaskInformationHelper.class) {
                if (instance == null) {
                    instance = new TaskInformationHelper();
                }
            }
        }
        
        return instance;
    }
    
    @Override
    public void requestAPI(Context context, Set<Integer> idSet, boolean isFullInformation, 
            BaseInformationCallbackData callbackData) {
        performTaskInformationRequest(context, idSet, isFullInformation, callbackData);
    }
    
    @Override
    public void searchIdListAPI(Context context, 
            SearchIdWithInformationData searchIdWithInformationData) {
        // NA
    }
    
    @Override
    public TaskInformationBean handleReturnNullData() {
        return new TaskInformationBean();
    }

    private void performTaskInformationRequest(Context context, final Set<Integer> idSet, 
            final boolean isFullInformation, BaseInformationCallbackData callbackData) {
        // The set is copied into a list because the request body takes one; the order follows the
        // set's iteration order.
        TaskInformationBody.Params params = new TaskInformationBody.Params(new ArrayList<>(idSet), isFullInformation);
        MissionAPI.getInstance().taskInformation(new TaskInformationBody(params),
                new ApiSubscriber<>(context, new RequestCallback<TaskInformationResponse>() {

            @Override
            public void onRequestSuccess(TaskInformationResponse response) {
                // Entries are keyed by the task id in the response, so ids the server does not
                // return are left uncached. Caching completes before the success callback runs.
                Stream.of(response.getData()).forEach(taskInformationBean -> putCacheInformation(
                        taskInformationBean.getTask_id(), taskInformationBean, isFullInformation));
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String msg) {
                handleRequestFailureCallback(isApiFailure, code, msg, callbackData);
            }

            @Override
            public void onRequestDone(String message) {
                
            }
        }));
    }
}
