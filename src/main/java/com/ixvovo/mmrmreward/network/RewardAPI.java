/*
 * Lazily created singleton that sends the three reward requests. Each request method encrypts its
 * body, calls the matching RewardQuery method, and hands the resulting observable and the caller's
 * subscriber to toSubscribe.
 */
package com.ixvovo.mmrmreward.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;

public class RewardAPI extends MMRMBase_API {

    private volatile static RewardAPI INSTANCE;
    private RewardQuery mRewardQuery;

    private RewardAPI() {
        // The Retrofit service is only created when the server URL is non-empty; otherwise
        // mRewardQuery stays null for the life of this instance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            mRewardQuery = retrofitBuilder().build().create(RewardQuery.class);
        }
    }

    public static RewardAPI getInstance() {
        // Double-checked locking: because INSTANCE is volatile, a thread that sees it non-null
        // also sees a fully built object.
        if (INSTANCE == null) {
            synchronized (RewardAPI.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RewardAPI();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void resetInstance() {
        // Clears only the static reference. The next getInstance call builds a new instance, which
        // reads the server URL again, while callers holding the old instance keep using it.
        INSTANCE = null;
    }

    //-----------------------------------------  other API request method  -------------------------------------------------------------


    /**
     * 我的回饋列表
     */
    public void myRewardList(MyRewardListBody body, ApiSubscriber subscriber) {
        toSubscribe(
                mRewardQuery.myRewardList(encrypt(body)),
                subscriber);
    }

    /**
     * 我的回饋明細
     */
    public void myRewardDetail(MyRewardDetailBody body, ApiSubscriber subscriber) {
        toSubscribe(
                mRewardQuery.myRewardDetail(encrypt(body)),
                subscriber);
    }

    /**
     * 回饋兌換
     */
    public void rewardRedeem(RewardRedeemBody body, ApiSubscriber subscriber) {
        toSubscribe(
                mRewardQuery.rewardRedeem(encrypt(body)),
                subscriber);
    }
}
