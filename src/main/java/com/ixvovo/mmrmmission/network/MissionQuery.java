/*
 * Declares the mission back-end endpoints as a Retrofit interface. Each method is an HTTP POST to
 * a path under mission/, sends a GeneralSignBody as the request body and yields an RxJava
 * Observable of that endpoint's own response type. MissionAPI creates the implementation from its
 * Retrofit builder and wraps each typed request body into a GeneralSignBody via encrypt before
 * calling these methods. The paths are relative, so the base URL configured on the Retrofit
 * builder decides the full address of every call.
 */
package com.ixvovo.mmrmmission.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryResponse;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.model.backend.TransactionCheckResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All twelve methods take the same parameter type, so the compiler does not tie a request body to
 * its endpoint. That pairing is kept in MissionAPI, where each public method encrypts its own body
 * type and calls the endpoint of the same name.
 */
public interface MissionQuery {
    // 任務類型列表
    @POST("mission/category")
    Observable<MissionCategoryResponse> missionCategory(@Body GeneralSignBody body);

    // 任務清單
    @POST("mission/search_mission")
    Observable<SearchMissionResponse> searchMission(@Body GeneralSignBody body);

    // 搜尋任務清單
    @POST("mission/search_my_mission")
    Observable<SearchMyMissionResponse> searchMyMission(@Body GeneralSignBody body);

    // 任務資訊
    @POST("mission/mission_information")
    Observable<MissionInformationResponse> missionInformation(@Body GeneralSignBody body);

    // 任務頁面資訊
    @POST("mission/my_mission_information")
    Observable<MyMissionInformationResponse> myMissionInformation(@Body GeneralSignBody body);

    // 里程碑達成過程
    @POST("mission/milestone_information")
    Observable<MilestoneInformationResponse> milestoneInformation(@Body GeneralSignBody body);

    // 歷程頁面資訊
    @POST("mission/my_task_history")
    Observable<MyTaskHistoryResponse> myTaskHistory(@Body GeneralSignBody body);

    // 達成任務
    @POST("mission/app_complete")
    Observable<AppCompleteResponse> appComplete(@Body GeneralSignBody body);

    // 獲取任務資訊(Task)
    @POST("mission/task_information")
    Observable<TaskInformationResponse> taskInformation(@Body GeneralSignBody body);

    // 我的成就
    @POST("mission/my_achievement")
    Observable<SearchMyAchievementResponse> searchMyAchievement(@Body GeneralSignBody body);

    // 兌獎狀態
    @POST("mission/my_reward_redeem_status")
    Observable<MyRewardRedeemStatusResponse> myRewardRedeemStatus(@Body GeneralSignBody body);

    // 交易檢查
    @POST("mission/transaction_check")
    Observable<TransactionCheckResponse> transactionCheck(@Body GeneralSignBody body);

}
