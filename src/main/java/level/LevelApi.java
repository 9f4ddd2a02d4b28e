/*
 * Lazily created singleton that encrypts a level request body and subscribes the given subscriber
 * to the LevelService call through the base class's toSubscribe.
 */
package level;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the level endpoints (level/...).
 */
public class LevelApi extends MMRMBase_API {

    private static volatile LevelApi instance = null;

    private LevelService mService;

    private LevelApi() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mService = retrofit.create(LevelService.class);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object. resetInstance clears it, so the next call rebuilds the service from the current
     * server URL.
     */
    public static LevelApi getInstance() {
        if (instance == null) {
            synchronized (LevelApi.class) {
                if (instance == null)
                    instance = new LevelApi();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void levelInformation(final LevelInformationBody levelInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.levelInformation(this.encrypt(levelInformationBody)), apiSubscriber);
    }
}
