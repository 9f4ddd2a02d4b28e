/*
 * Supplies the brand-specific network calls and filtering that the generic information cache base
 * class works with. The constructor hands the instance to the base class as its own filter
 * delegate. The two overridden hooks send ID searches to searchBrandIds and detail lookups to
 * requestBrandInfo. Fetched beans are put into the base cache by brand ID before the base success
 * handler runs. shouldBeanFilter decides, per scenario, whether a bean's brand code appears in a
 * configured filter list.
 */
package app.brand;

import com.ixvovo.mmrmbrand.network.BrandAPI;
import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate;
import com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BrandInfoCacheHelper extends BaseInformationCacheHelper<BrandInformationBean> implements SearchIdListFilterDelegate<BrandInformationBean> {

    /**
     * Created lazily by getInstance; volatile lets the unsynchronized first check see a fully
     * built object. The constructor is public, so only callers that go through getInstance share
     * one instance.
     */
    public static volatile BrandInfoCacheHelper instance;

    public BrandInfoCacheHelper() {
        // Passes this object to the base class as the SearchIdListFilterDelegate it implements, so
        // filtering and caching live on the same instance.
        setFilterDelegate(this);
    }

    public static BrandInfoCacheHelper getInstance() {
        // 雙重校驗鎖單例
        if (instance == null) {
            synchronized (BrandInfoCacheHelper.class) {
                if (instance == null) {
                    instance = new BrandInfoCacheHelper();
                }
            }
        }
        return instance;
    }

    // 搜尋品牌 ID
    @Override
    public void searchIdListAPI(Context context, BaseInformationCacheHelper<BrandInformationBean>.SearchIdWithInformationData searchIdWithInformationData) {
        searchBrandIds(context, searchIdWithInformationData);
    }

    // 取得品牌詳細資訊
    @Override
    public void requestAPI(Context context, Set<Integer> querySet, boolean isFullInfo, BaseInformationCacheHelper<BrandInformationBean>.BaseInformationCallbackData callbackData) {
        requestBrandInfo(context, querySet, isFullInfo, callbackData);
    }

    @Override
    public BrandInformationBean handleReturnNullData() {
        // Builds a fresh empty bean on each call, so callers get an object rather than null and
        // never share one.
        return new BrandInformationBean();
    }

    @Override
    public boolean shouldBeanFilter(BrandInformationBean bean, String scenario) {
        // An all_app entry overrides the requested scenario entirely. Example: entries all_app
        // with [A] and home with [B], scenario home, bean code B: all_app exists, so only [A] is
        // checked and the result is false. When several entries match, only the first is used.
        // With neither all_app nor the scenario present, the bean is not filtered.
        List<CacheDataFilterScenarioData> scenarioList = getScenarioDataList();

        // 有 all_app 直接取
        if (Stream.of(scenarioList).anyMatch(scenarioData -> TextUtils.equals("all_app", scenarioData.getScenario()))) {
            return isBrandInList(Stream.of(scenarioList).filter(scenarioData -> TextUtils.equals("all_app",
                    scenarioData.getScenario())).findFirst().get().getFilterCode(), bean);
        }

        // 看有沒有對應的 scenario
        if (Stream.of(scenarioList).anyMatch(scenarioData -> TextUtils.equals(scenario, scenarioData.getScenario()))) {
            return isBrandInList(Stream.of(scenarioList).filter(scenarioData -> TextUtils.equals(scenario, scenarioData.getScenario())).findFirst().get().getFilterCode(), bean);
        }
        // 都沒有對應的 scenario
        return false;
    }

    public final boolean isBrandInList(List<String> filterStrings, BrandInformationBean bean) {
        // A null bean counts as listed (true), and a bean with an empty brand code counts as not
        // listed; otherwise the code must equal one of filterStrings exactly.
        if (bean == null) {
            return true;
        }
        if (TextUtils.isEmpty(bean.getBrand_code())) {
            return false;
        }
        return filterStrings.contains(bean.getBrand_code());
    }

    // 搜尋品牌 ID
    public final void searchBrandIds(Context context, BaseInformationCacheHelper<BrandInformationBean>.SearchIdWithInformationData searchIdWithInformationData) {
        // The search body is sent with its default fields; nothing from
        // searchIdWithInformationData goes into the request.
        SearchBrandBody body = new SearchBrandBody();
        BrandAPI.getInstance().searchBrand(body, new ApiSubscriber<>(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestSuccess(SearchBrandResponse response) {
                // The returned brand IDs go to the base class, with null passed as the third
                // argument.
                handleIdList(context, response.getData(), null, searchIdWithInformationData);
            }

            @Override
            public void onRequestFailure(boolean isDirectHome,String errorCode, String errorMessage) {
                // Failure is reported only when a failure callback was supplied; otherwise the
                // error is dropped.
                if (searchIdWithInformationData.getFailureCallback() != null) {
                    searchIdWithInformationData.getFailureCallback().onLoadFailure(isDirectHome,errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String message) { }
        }));
    }

    // 取得品牌詳細資訊
    public final void requestBrandInfo(Context context, Set<Integer> querySet, boolean isFullInfo, BaseInformationCacheHelper<BrandInformationBean>.BaseInformationCallbackData callbackData) {
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setFull_info(isFullInfo);
        // The ID set is copied into a list for the body, so the IDs are already unique and their
        // order follows the set's iteration.
        params.setBrand_ids(new ArrayList<>(querySet));

        BrandInformationBody body = new BrandInformationBody(params);

        BrandAPI.getInstance().brandInformation(body, new ApiSubscriber<>(context, new RequestCallback<BrandInformationResponse>() {
            @Override
            public void onRequestSuccess(BrandInformationResponse response) {
                // Each bean is stored under its brand ID with the isFullInfo flag before the
                // success callback fires, so the callback can read the fresh entries.
                Stream.of(response.getData()).forEach(dataBean -> cacheInformation(isFullInfo, dataBean));

                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestFailure(boolean isDirectHome,String errorCode, String errorMessage) {
                // Errors go to the base class handler with the same callbackData that the success
                // path uses.
                handleRequestFailureCallback(isDirectHome,errorCode, errorMessage, callbackData);
            }

            @Override
            public void onRequestDone(String message) { }

            public final void cacheInformation(boolean isFullInfo, BrandInformationBean dataBean) {
                putCacheInformation(dataBean.getBrand_id(), dataBean, isFullInfo);
            }
        }));
    }

}
