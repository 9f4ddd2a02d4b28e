/*
 * Loads point-information beans from the requestPointInformation endpoint into the same kind of
 * cache as the external variant, without overriding getCacheInformation. getInstance creates one
 * shared instance lazily, and requestAPI forwards to fetchFromApi. fetchFromApi sends the given
 * ids, stores each returned bean under its point id, then reports through notifySuccess or
 * notifyFailure to the inherited handlers.
 */
package point.cache;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;

import app.api.ApiClient;

import com.annimon.stream.Stream;

import java.util.Set;

public class PointInformationCache extends BaseInformationCacheHelper<PointInformationResponseBean> {

	public static volatile PointInformationCache instance = null;

	public static PointInformationCache getInstance(){
		if(instance == null){
			synchronized (PointInformationCache.class){
				if( instance == null ){
					instance = new PointInformationCache();
				}
			}
		}
		return instance;
	}

	@Override
	public PointInformationResponseBean handleReturnNullData() {
		return new PointInformationResponseBean();
	}

	@Override
	public void requestAPI(Context context, Set<Integer> idList, boolean isFullInfo, BaseInformationCallbackData callbackData) {
		fetchFromApi(context, idList, isFullInfo, callbackData);
	}

	@Override
	public void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
	}

	/**
	 * Unlike the external variant, point_id is always set to idGetFromApi as given, whether empty
	 * or null.
	 */
	public final void fetchFromApi(Context context, Set<Integer> idGetFromApi, boolean isFullInfo,
			final BaseInformationCallbackData callbackData) {
		final PointInformationBody.Params params = new PointInformationBody.Params();
		params.setFull_info(isFullInfo);
		params.setPoint_id(idGetFromApi);

		final PointInformationBody body = new PointInformationBody(params);
		ApiClient.getInstance().requestPointInformation(body, new ApiSubscriber<>(context, new RequestCallback<PointInformationResponse>() {
			@Override
			public void onRequestSuccess(PointInformationResponse response) {
				// Storing every bean before notifySuccess lets the success handler read the
				// freshly cached data.
				Stream.of(response.getData()).forEach(data ->
						putBean(isFullInfo, data)
				);
				notifySuccess(PointInformationCache.this, callbackData);
			}

			private void putBean(boolean isFullInfo, PointInformationResponseBean data) {
				putCacheInformation(data.getPoint_id(), data, isFullInfo);
			}

			@Override
			public void onRequestDone(String loading) {
			}

			@Override
			public void onRequestFailure(boolean isShowDialog, String errorCode, String errorMsg) {
				notifyFailure(PointInformationCache.this, isShowDialog, errorCode, errorMsg, callbackData);
			}
		}));
	}

	/**
	 * Takes the cache explicitly because the anonymous callback passes PointInformationCache.this.
	 */
	public static void notifySuccess(PointInformationCache cache,
										 BaseInformationCallbackData callbackData) {
		cache.handleRequestSuccessCallback(callbackData);
	}

	public static void notifyFailure(PointInformationCache cache, boolean isShowDialog,
										 String errorCode, String errorMsg,
										 BaseInformationCallbackData callbackData) {
		cache.handleRequestFailureCallback(isShowDialog, errorCode, errorMsg, callbackData);
	}

}
