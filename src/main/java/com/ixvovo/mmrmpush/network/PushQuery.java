/*
 * Retrofit service with one call: it POSTs a signed body to push/update_push_token and gets back
 * an empty result as an RxJava Observable.
 */
package com.ixvovo.mmrmpush.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushQuery {

    /**
     * 更新push token
     */
    @POST("push/update_push_token")
    Observable<EmptyResultResponse> updatePushToken(@Body GeneralSignBody body);
}
