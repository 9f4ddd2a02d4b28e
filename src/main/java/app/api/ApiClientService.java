package app.api;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of ApiClient. Every call posts the GeneralSignBody that encrypt produces.
 */
public interface ApiClientService {

    @POST("point/point_information")
    Observable<PointInformationResponse> requestPointInformation(@Body GeneralSignBody generalSignBody);
}
