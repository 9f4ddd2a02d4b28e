/*
 * Implements the base mission handler: it opens mission screens through ARouter and queries or
 * completes tasks through MissionAPI. The three list entry points share one route and differ only
 * in the preselected tab: 0, 1 or 2. Each search or completion builds a request body and passes it
 * to one of two private methods. These call onStart on the caller's callback, then forward the
 * network layer's done, failure and success events to it. The caller's callback may be null, and
 * every forward checks for that.
 */
package com.ixvovo.mmrmmission.helper;

import MissionResources.StringRes;

import app.network.ApiSubscriber;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.helper.BaseMissionHandler;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.List;

public class MissionHandler extends BaseMissionHandler {
    
    @Override
    public void openMissionList(Context context) {
        // Tab 0 opens directly, with no login check.
        ARouter.getInstance().build(context.getString(R.string.mission_path))
                .withInt("mission_tab_preselect", 0)
                .navigation(context);
    }
    
    @Override
    public void openMissionDetail(Context context, int missionId) {
        // The mission id travels as an int extra under the key the detail screen reads.
        ARouter.getInstance().build(context.getString(StringRes.routeMissionDetail))
                .withInt("mission_detail_mission_id", missionId)
                .navigation(context);
    }
    
    @Override
    public void openMyMission(Context context) {
        // Tab 1 uses the same route as the mission list but is handed to LoginChecker with the
        // route and bundle instead of going straight to ARouter.
        Bundle params = new Bundle();
        params.putInt("mission_tab_preselect", 1);
        LoginChecker.loginCheck(context, context.getString(R.string.mission_path), params);
    }
    
    @Override
    public void openMyAchievement(Context context) {
        // Same as openMyMission, with tab 2 preselected.
        Bundle params = new Bundle();
        params.putInt("mission_tab_preselect", 2);
        LoginChecker.loginCheck(context, context.getString(R.string.mission_path), params);
    }
    
    @Override
    public void searchTask(Context context, List<Integer> taskIds, boolean isFullInformation,
            final RequestCallback<List<TaskInformationBean>> callback) {
        // Query by an explicit list of task ids.
        TaskInformationBody.Params params = new TaskInformationBody.Params(taskIds, 
                isFullInformation);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void searchTask(Context context, String taskType, boolean isFullInformation,
            final RequestCallback<List<TaskInformationBean>> callback) {
        // Unlike the id and third-party searches, which use constructors, this body is built with
        // setters: the query field is set to "task_type" next to the type value.
        TaskInformationBody.Params params = new TaskInformationBody.Params();
        params.setQuery("task_type");
        params.setTask_type(taskType);
        params.setFull_info(isFullInformation);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void searchThirdPartyTask(Context context, String thirdTaskId, 
            boolean isFullInformation,
            RequestCallback<List<TaskInformationBean>> callback) {
        // Query by the third-party task id instead of internal ids.
        TaskInformationBody.Params params = new TaskInformationBody.Params(thirdTaskId,
                isFullInformation);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void thirdPartyMissionComplete(Context context, String thirdTaskId, String appleyId, 
            int result, int milestoneType, RequestCallback<MissionTransactionInformationBean> callback) {
        // The result and milestone type are passed to the server as given, with no checking here.
        AppCompleteBody.Params params = new AppCompleteBody.Params(thirdTaskId, appleyId, 
                result, milestoneType);
        performAppCompleteRequest(context, new AppCompleteBody(params), callback);
    }
    
    private void performTaskInformationRequest(
            Context context, TaskInformationBody body, 
            final RequestCallback<List<TaskInformationBean>> callback) {
        // onStart runs on the calling thread, before the request is handed to MissionAPI.
        if (callback != null) {
            callback.onStart();
        }
        
        // The fully qualified name picks the network layer's callback, because the imported
        // RequestCallback is the base module's type that callers pass in.
        MissionAPI.getInstance().taskInformation(body, new ApiSubscriber<>(
                context, new app.network.RequestCallback<TaskInformationResponse>() {
            
                    @Override
                    public void onRequestDone(String message) {
                        if (callback != null) {
                            callback.onRequestDone();
                        }
                    }
            
                    @Override
                    public void onRequestFailure(boolean isApiFailure, String code, String msg) {
                        if (callback != null) {
                            callback.onFailure(isApiFailure, code, msg);
                        }
                    }
            
                    @Override
                    public void onRequestSuccess(TaskInformationResponse response) {
                        if (callback != null) {
                            // The response data list is handed over as it is, with no caching or
                            // filtering.
                            callback.onSuccess(response.getData());
                        }
                    }
        }));
    }
    
    private void performAppCompleteRequest(Context context, AppCompleteBody body, 
            final RequestCallback<MissionTransactionInformationBean> callback) {
        // Same forwarding pattern as performTaskInformationRequest, for the completion response.
        if (callback != null) {
            callback.onStart();
        }
        
        MissionAPI.getInstance().appComplete(body, new ApiSubscriber<>(
                context, new app.network.RequestCallback<AppCompleteResponse>() {
            
                    @Override
                    public void onRequestDone(String message) {
                        if (callback != null) {
                            callback.onRequestDone();
                        }
                    }
            
                    @Override
                    public void onRequestFailure(boolean isApiFailure, String code, String msg) {
                        if (callback != null) {
                            callback.onFailure(isApiFailure, code, msg);
                        }
                    }
            
                    @Override
                    public void onRequestSuccess(AppCompleteResponse response) {
                        if (callback != null) {
                            // The transaction bean from the response goes to the caller unchanged.
                            callback.onSuccess(response.getData());
                        }
                    }
        }));
    }
}
