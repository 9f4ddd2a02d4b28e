/*
 * Serves point-information beans keyed by point id, combining cached entries with a network fetch.
 * getCacheInformation splits the requested ids into cache hits and ids to fetch, which are missing
 * or hold only partial data when full info is wanted. requestAPI then hands off to
 * requestPointInformation. On success each returned bean is stored through putCacheInformation
 * before handleRequestSuccessCallback answers. An empty id list sends the request without point_id
 * and answers with every cached entry. getInstance creates the single shared instance lazily under
 * double-checked locking.
 */
package point.cache;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse;

import app.api.ApiClient;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExternalPointInformationCache extends BaseInformationCacheHelper<PointInformationResponseBean> {

	/**
	 * Volatile so the unsynchronized first check in getInstance cannot see a partly constructed
	 * object.
	 */
	public static volatile ExternalPointInformationCache instance = null;
	public static ExternalPointInformationCache getInstance(){
		if(instance == null){
			synchronized (ExternalPointInformationCache.class){
				if( instance == null ){
					instance = new ExternalPointInformationCache();
				}
			}
		}
		return instance;
	}
	@Override
	public void requestAPI(Context context, Set<Integer> pointIdList, boolean isFullInfo, BaseInformationCallbackData callbackData) {
		requestPointInformation(context, pointIdList, isFullInfo, callbackData);
	}
	@Override
	public void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
	}
	@Override
	public void getCacheInformation(Context context, List<Integer> pointIdList, boolean isFullInfo,
									InformationDataCallback<PointInformationResponseBean> callback,
									InformationDataLoadFailureCallback failureCallback) {
		// A null or empty list asks for the whole cache, refreshed first when isDataNeedLoad is
		// true; the empty id set in callbackData later selects the whole-cache branch of
		// handleRequestSuccessCallback.
		if (pointIdList == null || pointIdList.isEmpty()) {
			BaseInformationCallbackData callbackData = new BaseInformationCallbackData();
			callbackData.setIdList(new HashSet<>());
			callbackData.setCallback(callback);
			callbackData.setFailureCallback(failureCallback);
			if (isDataNeedLoad()) {
				requestAPI(context, new HashSet<>(), isFullInfo, callbackData);
			} else {
				handleRequestSuccessCallback(callbackData);
			}
			return;
		}
		Set<Integer> idList = new HashSet<>(pointIdList);
		Set<Integer> idGetFromApi = new HashSet<>();
		Map<Integer, PointInformationResponseBean> idListInCache = new HashMap<>();
		// Each id lands in exactly one of the two collections: for ids {1,2,3} with 1 cached in
		// full, 2 cached partially and 3 absent, and isFullInfo true, the map gets 1 and the fetch
		// set gets {2,3}.
		if (isFromCache()) {
			Stream.of(idList).forEach(key -> 
				collectFromCache(isFullInfo, idListInCache, idGetFromApi, key)
			);
			// Every id was found with enough detail, so the callback runs without a network call.
			if (idListInCache.size() == idList.size() && idGetFromApi.isEmpty()) {
				callback.onDataLoad(idListInCache);
				return;
			}
			// No load allowed, so the callback gets only the hits and missing ids are simply
			// absent from the map.
			if (!isDataNeedLoad()) {
				callback.onDataLoad(idListInCache);
				return;
			}
		} else {
			// The cache is bypassed here, so with no load allowed the callback receives an empty
			// map.
			if (!isDataNeedLoad()) {
				callback.onDataLoad(idListInCache);
				return;
			}
			idGetFromApi.addAll(idList);
		}
		BaseInformationCallbackData callbackData = new BaseInformationCallbackData();
		// callbackData carries every requested id while only idGetFromApi is sent, so ids already
		// answered from the cache are not fetched again.
		callbackData.setIdList(idList);
		callbackData.setCallback(callback);
		callbackData.setFailureCallback(failureCallback);
		requestAPI(context, idGetFromApi, isFullInfo, callbackData);
	}

	@Override
	public PointInformationResponseBean handleReturnNullData() {
		return new PointInformationResponseBean();
	}
	@Override
	public void handleRequestSuccessCallback(BaseInformationCallbackData callbackData) {
		// Converts the string-keyed cache to Integer keys; Integer.valueOf throws
		// NumberFormatException if any key is not a decimal number.
		if (callbackData.getIdList().isEmpty()) {
			Map<Integer, PointInformationResponseBean> idListInCache = new HashMap<>();
			Stream.of(getCacheInformationBean()).forEach(sellerEntry ->
				copyEntry(idListInCache, sellerEntry)
			);
			callbackData.getCallback().onDataLoad(idListInCache);
		} else {
			super.handleRequestSuccessCallback(callbackData);
		}
	}

	/**
	 * Cache keys are the String form of the id; an entry is reused unless full info is requested
	 * and the entry holds only partial info.
	 */
	public final void collectFromCache(boolean isFullInfo, Map<Integer, PointInformationResponseBean> idListInCache,
								  Set<Integer> idGetFromApi, Integer key) {
		BaseCacheData<PointInformationResponseBean> data = getCacheInformationBean().get(String.valueOf(key));

		if (data != null) {
			if (!data.isFullInfo() && isFullInfo) {
				idGetFromApi.add(key);
			} else {
				idListInCache.put(key, data.getCacheInformationBean());
			}
		} else {
			idGetFromApi.add(key);
		}
	}

	public static void copyEntry(Map<Integer, PointInformationResponseBean> target,
								  Map.Entry<String, BaseCacheData<PointInformationResponseBean>> source) {
		target.put(Integer.valueOf(source.getKey()), source.getValue().getCacheInformationBean());
	}

	public final void requestPointInformation(Context context, Set<Integer> idList, boolean isFullInfo,
			final BaseInformationCallbackData callbackData) {
		final ExternalPointInformationBody.Params params = new ExternalPointInformationBody.Params();
		params.setFull_info(isFullInfo);
		// Null or empty leaves point_id unset, which the empty-list path in getCacheInformation
		// relies on to request without an id filter.
		if (idList != null && !idList.isEmpty()) {
			params.setPoint_id(idList);
		}
		final ExternalPointInformationBody body = new ExternalPointInformationBody(params);
		ApiClient.getInstance().getExternalPointInformation(body, new ApiSubscriber<>(context, new RequestCallback<ExternalPointInformationResponse>() {
			@Override
			public void onRequestSuccess(ExternalPointInformationResponse response) {
				// Beans are stored under their own point id with the requested full-info flag
				// before the success handler runs, so it reads the updated cache.
				Stream.of(response.getData()).forEach(data ->
					putBean(isFullInfo, data)
				);
				handleRequestSuccessCallback(callbackData);
			}

			public final void putBean(boolean isFullInfo, PointInformationResponseBean data) {
				putCacheInformation(data.getPoint_id(), data, isFullInfo);
			}

			@Override
			public void onRequestDone(String loading) {
			}

			@Override
			public void onRequestFailure(boolean isShowDialog, String errorCode, String errorMsg) {
				// Without a failure callback the caller still gets an answer, an empty map through
				// the success callback.
				if (callbackData.getFailureCallback() != null) {
					callbackData.getFailureCallback().onLoadFailure(isShowDialog, errorCode, errorMsg);
				} else {
					callbackData.getCallback().onDataLoad(new HashMap<>());
				}
			}
		}));
	}

}
