/*
 * Declares the four coupon activity POST calls for Retrofit. Each path is relative to the base URL
 * of the Retrofit that creates the service, and each method returns an RxJava Observable whose
 * request is sent when it is subscribed.
 */
package com.ixvovo.mmrmcouponactivity.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the coupon activities. Every call posts a GeneralSignBody.
 */
public interface CouponActivityQuery {

    @POST("coupon_activity/brief_coupon_activity_type")
    Observable<BriefCouponActivityTypeResponse> briefCouponActivityType(@Body GeneralSignBody generalSignBody);

    @POST("coupon_activity/search_coupon_activity")
    Observable<SearchCouponActivityResponse> searchCouponActivity(@Body GeneralSignBody generalSignBody);

    /**
     * Its response type comes from the base module's backend models rather than this module's.
     */
    @POST("coupon_activity/coupon_activity_information")
    Observable<CouponActivityInformationResponse> couponActivityInformation(@Body GeneralSignBody generalSignBody);

    @POST("coupon_activity/redeem_coupon_activity")
    Observable<RedeemCouponActivityResponse> redeemCouponActivity(@Body GeneralSignBody generalSignBody);
}
