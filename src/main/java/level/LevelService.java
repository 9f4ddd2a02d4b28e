/*
 * Retrofit declaration of the level endpoint: one POST whose body is the signed body that encrypt
 * makes, with the reply delivered as an RxJava Observable.
 */
package level;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the member levels.
 */
public interface LevelService {

    @POST("level/level_information")
    Observable<LevelInformationResponse> levelInformation(@Body GeneralSignBody generalSignBody);

}
