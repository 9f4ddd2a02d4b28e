/*
 * Declares the backend calls as Retrofit POST endpoints. Each takes the signed GeneralSignBody as
 * its request body and posts it to a path resolved against the base url of the Retrofit instance
 * built from this interface. Each returns an RxJava Observable that emits the response parsed into
 * that endpoint's model type.
 */
package app.api;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of ApiClient. Every call posts the GeneralSignBody that encrypt produces.
 */
public interface ApiClientService {

    /**
     * Paths carry no leading slash, so any path segment already in the base url stays in front of
     * them.
     */
    @POST("point/point_information")
    Observable<PointInformationResponse> requestPointInformation(@Body GeneralSignBody generalSignBody);

    @POST("store/search_coupon_available_store")
    Observable<SearchCouponAvailableStoreResponse> searchCouponAvailableStore(@Body GeneralSignBody generalSignBody);

    @POST("store/search_voucher_available_store")
    Observable<SearchVoucherAvailableStoreResponse> searchVoucherAvailableStore(@Body GeneralSignBody generalSignBody);

    @POST("store/search_privilege_available_store")
    Observable<SearchPrivilegeAvailableStoreResponse> searchPrivilegeAvailableStore(@Body GeneralSignBody generalSignBody);

    @POST("store/search_store")
    Observable<com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse> searchStore(@Body GeneralSignBody generalSignBody);

    @POST("store/store_information")
    Observable<com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse> storeInformation(@Body GeneralSignBody generalSignBody);

    /**
     * Point and store calls differ only by path and response type; what a request asks for travels
     * inside the signed body.
     */
    @POST("point/point_history")
    Observable<com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse> getPointHistory(@Body GeneralSignBody generalSignBody);

    @POST("point/point_due_to_expire")
    Observable<com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse> pointDueToExpire(@Body GeneralSignBody generalSignBody);

    @POST("point/external_point_information")
    Observable<com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse> getExternalPointInformation(@Body GeneralSignBody generalSignBody);
}
