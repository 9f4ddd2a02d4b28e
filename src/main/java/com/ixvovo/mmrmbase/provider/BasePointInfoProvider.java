/*
 * Declares the point lookups other modules call through ARouter: point information by a set of
 * point info types, external point information with or without such a set, two cache clears, the
 * theme's point unit text and the query for points that expire soon. Every method but getPointUnit
 * returns void and hands its result to a callback. Each lookup comes in overloads that add, step
 * by step, an isForceRefresh flag and then an InformationDataLoadFailureCallback.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.Set;

import app.network.RequestCallback;

/**
 * The point module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getPointInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BasePointInfoProvider extends IProvider {

    /**
     * The types come as a Set, so a type given twice is asked for once; results reach callback as
     * PointInformationResponseBean values.
     */
    void getPointInformation(Set<Integer> pointInfoTypeSet, InformationDataCallback<PointInformationResponseBean> callback);

    /**
     * Adds isForceRefresh; the shorter overload leaves that choice to the implementation.
     */
    void getPointInformation(Set<Integer> pointInfoTypeSet, boolean isForceRefresh,
                             InformationDataCallback<PointInformationResponseBean> callback);

    /**
     * The only getPointInformation overload with a failure route; the other two give the caller no
     * way to learn that a load failed.
     */
    void getPointInformation(Set<Integer> pointInfoTypeSet, boolean isForceRefresh,
                             InformationDataCallback<PointInformationResponseBean> callback,
                             InformationDataLoadFailureCallback failureCallback);

    /**
     * No type set is given, so which external points come back is up to the implementation.
     */
    void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> callback);

    /**
     * Here the flag comes after the callback, while the set-taking overloads put it before, so
     * argument order differs between the families.
     */
    void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> callback, boolean isForceRefresh);

    void getExternalPointInformation(Set<Integer> externalPointInfoTypeSet,
                                     InformationDataCallback<PointInformationResponseBean> callback);

    void getExternalPointInformation(Set<Integer> externalPointInfoTypeSet, boolean isForceRefresh,
                                     InformationDataCallback<PointInformationResponseBean> callback);

    /**
     * The only external overload with a failure route.
     */
    void getExternalPointInformation(Set<Integer> externalPointInfoTypeSet, boolean isForceRefresh,
                                     InformationDataCallback<PointInformationResponseBean> callback,
                                     InformationDataLoadFailureCallback failureCallback);

    /**
     * The interface has no single call that clears both this cache and the external one, so a full
     * reset needs both methods.
     */
    void clearPointInfoCache();

    void clearExternalPointInfoCache();

    /**
     * The point unit text of the current theme.
     */
    String getPointUnit();

    /**
     * The member's amounts of one kind of point that expire soon.
     */
    void pointDueToExpire(PointDueToExpireBody.Params params, RequestCallback<PointDueToExpireResponse> callback);
}
