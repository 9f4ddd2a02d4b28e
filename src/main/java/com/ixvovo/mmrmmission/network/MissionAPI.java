/*
 * Provides one shared client for the mission back end. Each public method takes a typed request
 * body, passes it through the inherited encrypt step, calls the matching MissionQuery endpoint and
 * hands the resulting Observable plus the caller's ApiSubscriber to the inherited toSubscribe. The
 * Retrofit proxy for MissionQuery is built once, in the private constructor, from the inherited
 * retrofitBuilder, and only when the inherited server URL is non-empty. Callers reach the object
 * through getInstance. resetInstance drops it, so the next getInstance builds a fresh one that
 * reads the server URL as it stands at that moment.
 */
package com.ixvovo.mmrmmission.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TransactionCheckBody;

/**
 * The constructor is private, so getInstance is the only way to obtain a MissionAPI.
 */
public class MissionAPI extends MMRMBase_API {

    /**
     * Declared volatile so that a thread reading it outside the synchronized block in getInstance
     * sees a fully constructed object, not one whose mMissionQuery is still being assigned.
     */
    private static volatile MissionAPI instance;

    /**
     * This is the Retrofit proxy used by every request method. It stays null when the server URL
     * was empty at construction, so requests rely on the URL being set before the instance is
     * first created or re-created after a reset.
     */
    private MissionQuery mMissionQuery;

    public static MissionAPI getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating its own
        // instance.
        if (instance == null) {
            synchronized (MissionAPI.class) {
                if (instance == null) {
                    instance = new MissionAPI();
                }
            }
        }

        return instance;
    }

    private MissionAPI() {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one leaves
        // the proxy unbuilt.
        if (!TextUtils.isEmpty(this.getServerUrl())) {
            mMissionQuery = this.retrofitBuilder()
                    .build()
                    .create(MissionQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        // Clears only the static reference. An instance a caller still holds keeps its old proxy,
        // while the next getInstance call runs the constructor again.
        instance = null;
    }

    /**
     * 任務類型列表
     *
     * @param requestBody = 請求資料(MissionCategoryBody)
     * @param subscriber = 執行訂閱者
     */
    public void missionCategory(MissionCategoryBody requestBody, ApiSubscriber subscriber) {
        // Every request method below follows this shape: the typed body goes through encrypt,
        // whose result the endpoint accepts as its GeneralSignBody, and toSubscribe attaches the
        // subscriber to the returned Observable.
        toSubscribe(mMissionQuery.missionCategory(encrypt(requestBody)), subscriber);
    }

    /**
     * 任務清單
     *
     * @param requestBody = 請求資料(SearchMissionBody)
     * @param subscriber = 執行訂閱者
     */
    public void searchMission(SearchMissionBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.searchMission(encrypt(requestBody)), subscriber);
    }

    /**
     * 搜尋任務清單
     *
     * @param requestBody = 請求資料(SearchMyMissionBody)
     * @param subscriber = 執行訂閱者
     */
    public void searchMyMission(SearchMyMissionBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.searchMyMission(encrypt(requestBody)), subscriber);
    }

    /**
     * 任務資訊
     *
     * @param requestBody = 請求資料(MissionInformationBody)
     * @param subscriber = 執行訂閱者
     */
    public void missionInformation(MissionInformationBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.missionInformation(encrypt(requestBody)), subscriber);
    }

    /**
     * 任務頁面資訊
     *
     * @param requestBody = 請求資料(MyMissionInformationBody)
     * @param subscriber = 執行訂閱者
     */
    public void myMissionInformation(MyMissionInformationBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.myMissionInformation(encrypt(requestBody)), subscriber);
    }

    /**
     * 里程碑達成過程
     *
     * @param requestBody = 請求資料(MilestoneInformationBody)
     * @param subscriber = 執行訂閱者
     */
    public void milestoneInformation(MilestoneInformationBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.milestoneInformation(encrypt(requestBody)), subscriber);
    }

    /**
     * 歷程頁面資訊
     *
     * @param requestBody = 請求資料(MyTaskHistoryBody)
     * @param subscriber = 執行訂閱者
     */
    public void myTaskHistory(MyTaskHistoryBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.myTaskHistory(encrypt(requestBody)), subscriber);
    }

    /**
     * 達成任務
     *
     * @param requestBody = 請求資料(AppCompleteBody)
     * @param subscriber = 執行訂閱者
     */
    public void appComplete(AppCompleteBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.appComplete(encrypt(requestBody)), subscriber);
    }

    /**
     * 任務資訊
     *
     * @param requestBody = 請求資料(TaskInformationBody)
     * @param subscriber = 執行訂閱者
     */
    public void taskInformation(TaskInformationBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.taskInformation(encrypt(requestBody)), subscriber);
    }

    /**
     * 我的成就
     *
     * @param requestBody = 請求資料(SearchMyAchievementBody)
     * @param subscriber = 執行訂閱者
     */
    public void searchMyAchievement(SearchMyAchievementBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.searchMyAchievement(encrypt(requestBody)), subscriber);
    }

    /**
     * 兌獎狀態
     *
     * @param requestBody = 請求資料(MyRewardRedeemStatusBody)
     * @param subscriber = 執行訂閱者
     */
    public void myRewardRedeemStatus(MyRewardRedeemStatusBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.myRewardRedeemStatus(encrypt(requestBody)), subscriber);
    }

    /**
     * 交易檢查
     *
     * @param requestBody = 請求資料(TransactionCheckBody)
     * @param subscriber = 執行訂閱者
     */
    public void transactionCheck(TransactionCheckBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMissionQuery.transactionCheck(encrypt(requestBody)), subscriber);
    }

}
