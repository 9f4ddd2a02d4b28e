/*
 * Retrofit description of the four coupon endpoints. Each method posts a GeneralSignBody and
 * returns an Observable of the typed response. The paths are relative, so Retrofit resolves them
 * against the base url of the builder that creates the service.
 */
package api;

import io.reactivex.Observable;

import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the member's coupons. Every call posts a GeneralSignBody.
 */
public interface CouponQuery {

    @POST("coupon/my_coupon_list")
    Observable<MyCouponListResponse> myCouponList(@Body GeneralSignBody generalSignBody);

    @POST("coupon/my_coupon_detail")
    Observable<MyCouponDetailResponse> myCouponDetail(@Body GeneralSignBody generalSignBody);

    @POST("coupon/coupon_information")
    Observable<CouponInformationResponse> couponInformation(@Body GeneralSignBody generalSignBody);

    /**
     * The redeem call answers with an EmptyResultResponse, so the caller learns only whether
     * redeeming succeeded, with no coupon data returned.
     */
    @POST("coupon/redeem_coupon")
    Observable<EmptyResultResponse> redeemCoupon(@Body GeneralSignBody generalSignBody);
}
