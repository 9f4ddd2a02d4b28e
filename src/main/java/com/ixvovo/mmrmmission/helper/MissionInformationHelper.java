/*
 * Fetches mission details into the shared information cache and pages through mission id searches,
 * through one process-wide instance. requestAPI sends all requested ids in a single request. Each
 * returned mission is cached under its own id with the caller's full-information flag, and then
 * success is reported; failures go to the callback data. searchIdListAPI requests ids from an
 * offset and passes them to the base class's handleIdList, together with the response's next
 * value.
 */
package com.ixvovo.mmrmmission.helper;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.content.Context;

import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import java.util.ArrayList;
import java.util.Set;

import com.annimon.stream.Stream;

public class MissionInformationHelper extends BaseInformationCacheHelper<MissionInformationBean> {
    
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * object.
     */
    private static volatile MissionInformationHelper instance;
    
    private MissionInformationHelper() {
        
    }
    
    public static MissionInformationHelper getInstance() {
        if (instance == null) {
            synchronized (MissionInformationHelper.class) {
                if (instance == null) {
                    instance = new MissionInformationHelper();
                }
            }
        }
        
        return instance;
    }
    
    @Override
    public void requestAPI(Context context, Set<Integer> idSet, boolean isFullInformation, 
            BaseInformationCallbackData callbackData) {
        performMissionInformationRequest(context, idSet, isFullInformation, callbackData);
    }
    
    @Override
    public void searchIdListAPI(Context context, 
            SearchIdWithInformationData searchIdWithInformationData) {
        performSearchMissionRequest(context, searchIdWithInformationData);
    }

    @Override
    public MissionInformationBean handleReturnNullData() {
        return new MissionInformationBean();
    }

    private void performMissionInformationRequest(Context context, final Set<Integer> idSet, 
            final boolean isFullInformation, BaseInformationCallbackData callbackData) {
        MissionInformationBody.Params params = 
                new MissionInformationBody.Params(new ArrayList<>(idSet), isFullInformation);
        MissionAPI.getInstance().missionInformation(new MissionInformationBody(params), 
                new ApiSubscriber<>(context, new RequestCallback<MissionInformationResponse>() {

            @Override
            public void onRequestSuccess(MissionInformationResponse response) {
                // Entries are keyed by the mission id in the response, not in the request, so ids
                // the server leaves out are not cached here. All entries are stored before the
                // success callback runs, so it can read them.
                Stream.of(response.getData()).forEach(missionInformationBean -> putCacheInformation(
                        missionInformationBean.getMission_id(), missionInformationBean, 
                        isFullInformation));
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
    
    private void performSearchMissionRequest(Context context, 
            SearchIdWithInformationData searchIdWithInformationData) {
        // Only the offset from the search data goes into the request.
        SearchMissionBody.Params params = 
                new SearchMissionBody.Params(searchIdWithInformationData.getOffset());
        MissionAPI.getInstance().searchMission(new SearchMissionBody(params), 
                new ApiSubscriber<>(context, new RequestCallback<SearchMissionResponse>() {

                    @Override
                    public void onRequestSuccess(SearchMissionResponse response) {
                        // The returned ids, the next value and the original search data go
                        // together to handleIdList.
                        handleIdList(context, response.getData().getMission_ids(), 
                                response.getNext(), searchIdWithInformationData);
                    }

                    @Override
                    public void onRequestFailure(boolean isApiFailure, String code, String msg) {
                        // The failure callback is optional; without one, a failed search is not
                        // reported to anyone.
                        if (searchIdWithInformationData.getFailureCallback() != null) {
                            searchIdWithInformationData.getFailureCallback()
                                    .onLoadFailure(isApiFailure, code, msg);
                        }
                    }

                    @Override
                    public void onRequestDone(String message) {
                        
                    }
                }));
    }
}
