/*
 * Retrofit interface for three reward endpoints under the "reward/" path: list, detail and redeem.
 * Each one POSTs a GeneralSignBody as the request body and emits its own response type once as an
 * RxJava Observable.
 */
package com.ixvovo.mmrmreward.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RewardQuery {
    /**
     * 我的回饋列表
     */
    @POST("reward/my_reward_list")
    Observable<MyRewardListResponse> myRewardList(@Body GeneralSignBody body);

    /**
     * 我的回饋明細
     */
    @POST("reward/my_reward_detail")
    Observable<MyRewardDetailResponse> myRewardDetail(@Body GeneralSignBody body);

    /**
     * 回饋兌換
     */
    @POST("reward/redeem")
    Observable<RewardRedeemResponse> rewardRedeem(@Body GeneralSignBody body);
}
