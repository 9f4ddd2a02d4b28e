/*
 * Builds one Retrofit TransactionQuery on first use and sends each transaction call through it.
 * The base class encrypts the body, the query posts it, and the resulting Observable goes to
 * toSubscribe with the caller's subscriber. resetInstance drops the singleton, so the next
 * getInstance builds a new one against the server URL of that moment.
 */
package com.ixvovo.mmrmtransactionapi.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the transaction endpoints. Each request body goes through encrypt
 * before it is posted, and toSubscribe delivers the result to the given subscriber.
 */
public class TransactionAPI extends MMRMBase_API {

    private static volatile TransactionAPI instance = null;

    private TransactionQuery mTransactionQuery;

    private TransactionAPI() {
        // The query object is created only when a server URL is set; otherwise mTransactionQuery
        // stays null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mTransactionQuery = retrofit.create(TransactionQuery.class);
        }
    }

    /**
     * Double-checked locking on the volatile field builds at most one instance across threads.
     */
    public static TransactionAPI getInstance() {
        if (instance == null) {
            synchronized (TransactionAPI.class) {
                if (instance == null)
                    instance = new TransactionAPI();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void getTransactionHistory(final TransactionHistoryBody transactionHistoryBody, final ApiSubscriber apiSubscriber) {
        // The body is encrypted before it is posted, because the endpoint takes a GeneralSignBody
        // rather than the raw body.
        toSubscribe(mTransactionQuery.getTransactionHistory(this.encrypt(transactionHistoryBody)), apiSubscriber);
    }

    public void getTransactionDetail(final TransactionDetailBody transactionDetailBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mTransactionQuery.getTransactionDetail(this.encrypt(transactionDetailBody)), apiSubscriber);
    }
}
