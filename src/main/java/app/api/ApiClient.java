package app.api;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the feature modules' shared endpoints (point/...). Each body goes
 * through encrypt before it is posted, and toSubscribe delivers the result to the subscriber.
 */
public class ApiClient extends MMRMBase_API {

    private static volatile ApiClient instance = null;

    private ApiClientService mService;

    private ApiClient() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mService = retrofit.create(ApiClientService.class);
        }
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void requestPointInformation(final PointInformationBody pointInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.requestPointInformation(this.encrypt(pointInformationBody)), apiSubscriber);
    }
}
