/*
 * Keeps level information by id in memory, shared by all callers. getCacheInformation finds the
 * requested ids that are absent, or held only in brief form when full info is asked. It requests
 * just those ids, stores each returned bean, and then answers from the cache. mCache holds every
 * bean received, and mFullInfoIds marks the ones that came from a full-info request.
 */
package level;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBody;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationResponse;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Level information (level/level_information) kept in memory by level id. A lookup asks the server
 * only for the ids it does not hold yet (held with at least the detail asked for), then answers
 * with every id asked for that exists.
 */
public class LevelInfoCache {

    public interface SuccessListener {
        void onSuccess(Map<Integer, LevelInformationBean> levelInformation);
    }

    public interface FailureListener {
        void onFailure(boolean isShowDialog, String errorCode, String message);
    }

    private static volatile LevelInfoCache instance = null;

    private final Map<Integer, LevelInformationBean> mCache = new HashMap<>();
    /**
     * Every id here also has a bean in mCache, because both are filled in the same loop.
     */
    private final Set<Integer> mFullInfoIds = new LinkedHashSet<>();

    public static LevelInfoCache getInstance() {
        if (instance == null) {
            synchronized (LevelInfoCache.class) {
                if (instance == null) {
                    instance = new LevelInfoCache();
                }
            }
        }
        return instance;
    }

    public void getCacheInformation(Context context, List<Integer> levelIds, boolean isFullInfo,
                                    SuccessListener successListener, FailureListener failureListener) {
        Set<Integer> missing = new LinkedHashSet<>();
        for (Integer id : levelIds) {
            // Example: the cache holds 1 (brief) and 2 (full). Asking for [1, 2, 3] with
            // isFullInfo true requests 1 and 3; with false it requests only 3.
            if (!mCache.containsKey(id) || (isFullInfo && !mFullInfoIds.contains(id))) {
                missing.add(id);
            }
        }
        // When everything is already held, the listener is answered synchronously, before this
        // method returns, and no request is made.
        if (missing.isEmpty()) {
            successListener.onSuccess(collect(levelIds));
            return;
        }
        LevelInformationBody.Params params = new LevelInformationBody.Params();
        params.setLevel_id(missing);
        params.setFull_info(isFullInfo);
        // The request carries only the missing ids, yet the answer is built from all of levelIds.
        LevelApi.getInstance().levelInformation(new LevelInformationBody(params), new ApiSubscriber<>(context, new RequestCallback<LevelInformationResponse>() {
            @Override
            public void onRequestSuccess(LevelInformationResponse response) {
                // Ids the server does not return stay absent, so the listener may get fewer
                // entries than it asked for. A null data list still answers with what the cache
                // already had.
                if (response.getData() != null) {
                    for (LevelInformationBean bean : response.getData()) {
                        mCache.put(bean.getLevel_id(), bean);
                        if (isFullInfo) {
                            mFullInfoIds.add(bean.getLevel_id());
                        }
                    }
                }
                successListener.onSuccess(collect(levelIds));
            }

            @Override
            public void onRequestDone(String tag) {
            }

            // A failure leaves the cache unchanged and never calls the success listener.
            @Override
            public void onRequestFailure(boolean isShowDialog, String errorCode, String message) {
                failureListener.onFailure(isShowDialog, errorCode, message);
            }
        }));
    }

    /**
     * Duplicate ids give one entry each, and ids not in the cache give no entry rather than a null
     * value.
     */
    private Map<Integer, LevelInformationBean> collect(List<Integer> levelIds) {
        Map<Integer, LevelInformationBean> result = new HashMap<>();
        for (Integer id : levelIds) {
            if (mCache.containsKey(id)) {
                result.put(id, mCache.get(id));
            }
        }
        return result;
    }
}
