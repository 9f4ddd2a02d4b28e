package app.config2;

import io.reactivex.Observable;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for configuration; both POST a signed body and return an Observable of
 * the matching response type.
 */
public interface ConfigApi {
    @POST("config/brief_config")
    Observable<BriefConfigResponse> fetchBriefConfig(@Body GeneralSignBody body);

    @POST("config/brief_copywriting_config")
    Observable<BriefCopywrtingConfigResponse> fetchBriefCopywritingConfig(@Body GeneralSignBody body);
}
