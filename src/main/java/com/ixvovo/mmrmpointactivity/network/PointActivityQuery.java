/*
 * Declares the four POST endpoints that Retrofit turns into calls. Each takes a signed
 * GeneralSignBody and emits one typed response as an RxJava Observable.
 */
package com.ixvovo.mmrmpointactivity.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the point activities. Every call posts a GeneralSignBody.
 */
public interface PointActivityQuery {

    /**
     * The paths have no leading slash, so Retrofit resolves them against the base url's path
     * rather than the host root.
     */
    @POST("point_activity/brief_point_activity_type")
    Observable<BriefPointActivityTypeResponse> briefPointActivityType(@Body GeneralSignBody generalSignBody);

    @POST("point_activity/search_point_activity")
    Observable<SearchPointActivityResponse> searchPointActivity(@Body GeneralSignBody generalSignBody);

    @POST("point_activity/point_activity_information")
    Observable<PointActivityInformationResponse> pointActivityInformation(@Body GeneralSignBody generalSignBody);

    @POST("point_activity/redeem_point_activity")
    Observable<RedeemPointActivityResponse> redeemPointActivity(@Body GeneralSignBody generalSignBody);
}
