/*
 * Fetches milestone details for a set of ids into the cache kept by BaseInformationCacheHelper,
 * through one process-wide instance. requestAPI hands the id set to
 * performMilestoneInformationRequest, which sends one request per id. A list of outstanding ids
 * and a failure flag are shared by all callbacks of that batch. When the last request of the batch
 * reports done, the batch reports either success or failure to the caller's callback data. No id
 * search is offered for milestones.
 */
package com.ixvovo.mmrmmission.helper;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.content.Context;

import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.annimon.stream.Stream;

public class MilestoneInformationHelper extends 
        BaseInformationCacheHelper<MilestoneInformationBean> {
    
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * object.
     */
    private static volatile MilestoneInformationHelper instance;
    
    private MilestoneInformationHelper() {
        
    }
    
    public static MilestoneInformationHelper getInstance() {
        if (instance == null) {
            synchronized (MilestoneInformationHelper.class) {
                if (instance == null) {
                    instance = new MilestoneInformationHelper();
                }
            }
        }
        
        return instance;
    }
    
    @Override
    public void requestAPI(Context context, Set<Integer> idSet, boolean isFullInformation, 
            BaseInformationCallbackData callbackData) {
        // The isFullInformation flag is not passed on, so every milestone request is the same
        // whatever the caller asks for.
        performMilestoneInformationRequest(context, idSet, callbackData);
    }
    
    @Override
    public void searchIdListAPI(Context context, 
            SearchIdWithInformationData searchIdWithInformationData) {
        //NA
    }
    
    @Override
    public MilestoneInformationBean handleReturnNullData() {
        // Returns a new empty bean on each call rather than a shared one.
        return new MilestoneInformationBean();
    }
    
    // Each milestone is requested separately; the callback fires once all requests of this batch
    // are done.
    private void performMilestoneInformationRequest(Context context, Set<Integer> idSet, 
            BaseInformationCallbackData callbackData) {
        // Holds the ids whose request has not yet reported done. For ids {7, 9} it goes [7, 9],
        // then [9] after 7 is done, then [] after 9, and only that last step fires the batch
        // callback. With an empty id set no request is sent, so neither callback is called.
        List<Integer> workList = new ArrayList<>();
        // Shared by the whole batch: one failed request is enough to make the batch report
        // failure.
        AtomicBoolean isWorkFailure = new AtomicBoolean(false);
        Stream.of(idSet).forEach(milestoneId -> {
            workList.add(milestoneId);
            MilestoneInformationBody.Params params = 
                    new MilestoneInformationBody.Params(milestoneId);
            MissionAPI.getInstance().milestoneInformation(
                    new MilestoneInformationBody(params), new ApiSubscriber<>(context,
                    new RequestCallback<MilestoneInformationResponse>() {
                
                        // Failure details of this one request; only the request that finishes last
                        // passes its own fields to the failure callback.
                        boolean mIsApiFailure;
                        String mCode;
                        String mMsg;
                
                        @Override
				        public void onRequestDone(String message) {
				            // milestoneId is an Integer, so this calls remove(Object) and drops
				            // the id itself, not the element at that index.
				            workList.remove(milestoneId);
				            if (workList.isEmpty()) {
	                            if (isWorkFailure.get()) {
	                                handleRequestFailureCallback(
	                                        mIsApiFailure, mCode, mMsg, callbackData);
	                            } else {
							        handleRequestSuccessCallback(callbackData);
	                            }
				            }
				        }
				
				        @Override
				        public void onRequestFailure(
                                boolean isApiFailure, String code, String msg) {
				            // The batch flag is set here so that the done callback, run later,
				            // sees it.
				            isWorkFailure.set(true);
				            mIsApiFailure = isApiFailure;
				            mCode = code;
				            mMsg = msg;
                        }
				
				        @Override
				        public void onRequestSuccess(MilestoneInformationResponse response) {
				            // The response is cached only if it carries the requested id; a
				            // response for another id is dropped. It is always stored as full
				            // information.
				            if (milestoneId == response.getData().getMilestone_id()) {
                                putCacheInformation(milestoneId, response.getData(), true);
				            }
				        }
                    })
            );
        });
    }
}
