/*
 * Declares the two transaction POST endpoints for Retrofit. Each takes the encrypted body that
 * TransactionAPI builds and returns an Observable of the typed response.
 */
package com.ixvovo.mmrmtransactionapi.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for the member's transactions. Every call posts a GeneralSignBody.
 */
public interface TransactionQuery {

    /**
     * One page of the member's transactions.
     */
    @POST("transaction/transaction_history")
    Observable<TransactionHistoryResponse> getTransactionHistory(@Body GeneralSignBody generalSignBody);

    /**
     * A single transaction together with its entries.
     */
    @POST("transaction/transaction_detail")
    Observable<TransactionDetailResponse> getTransactionDetail(@Body GeneralSignBody generalSignBody);
}
