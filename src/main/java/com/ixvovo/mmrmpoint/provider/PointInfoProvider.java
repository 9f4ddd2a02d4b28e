/*
 * Serves point lookups for the rest of the app by passing each call on to one of two singleton
 * caches. PointInformationCache handles own points and ExternalPointInformationCache handles
 * external points. init must run before any method that reads the stored Context, since the field
 * is null until then. Each type set is copied into a new ArrayList before it reaches a cache, and
 * the overloads differ only in whether a force-refresh flag and a failure callback are passed
 * along. pointDueToExpire skips the caches and posts a request straight to the API client with the
 * member's access token.
 */
package com.ixvovo.mmrmpoint.provider;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import point.cache.ExternalPointInformationCache;
import point.cache.PointInformationCache;

import app.api.ApiClient;

import theme.ThemeManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * Registered with ARouter under this path.
 */
@Route(path = "/point/PointInfoProvider")
public class PointInfoProvider implements BasePointInfoProvider {

    /**
     * Set once by init and shared by every method that needs a Context; stays null until init
     * runs, so getPointUnit and pointDueToExpire depend on init having been called.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void getPointInformation(
            Set<Integer> pointInfoTypeSet,
            InformationDataCallback<PointInformationResponseBean> callback) {
        // The set is copied into a new ArrayList so the cache receives a List; a null set throws
        // here, because the ArrayList copy constructor dereferences its argument.
        PointInformationCache.getInstance().getCacheInformation(mContext,
                new ArrayList<>(pointInfoTypeSet),
                callback);
    }

    @Override
    public void getPointInformation(
            Set<Integer> pointInfoTypeSet,
            boolean isForceRefresh,
            InformationDataCallback<PointInformationResponseBean> callback) {
        // isForceRefresh is passed on unchanged; how it changes the lookup is decided inside the
        // cache.
        PointInformationCache.getInstance().getCacheInformation(mContext,
                new ArrayList<>(pointInfoTypeSet),
                isForceRefresh,
                callback);
    }

    @Override
    public void getPointInformation(
            Set<Integer> pointInfoTypeSet,
            boolean isForceRefresh,
            InformationDataCallback<PointInformationResponseBean> callback,
            InformationDataLoadFailureCallback failureCallback) {
        // Both callbacks go to the cache together, so the caller gets success through callback and
        // load failures through failureCallback from the same request.
        PointInformationCache.getInstance().getCacheInformation(mContext,
                new ArrayList<>(pointInfoTypeSet),
                isForceRefresh,
                callback,
                failureCallback);
    }

    @Override
    public void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> callback) {
        // A null type list is passed to the external cache here, unlike the overloads that take a
        // set; what null means is up to ExternalPointInformationCache.
        ExternalPointInformationCache.getInstance().getCacheInformation(mContext, null, callback);
    }

    @Override
    public void getExternalPointInformation(
            InformationDataCallback<PointInformationResponseBean> callback,
            boolean isForceRefresh) {
        ExternalPointInformationCache.getInstance().getCacheInformation(mContext, null, isForceRefresh, callback);
    }

    @Override
    public void getExternalPointInformation(
            Set<Integer> externalPointInfoTypeSet,
            InformationDataCallback<PointInformationResponseBean> callback) {
        // Same copy-then-forward pattern as the own-point overloads, but against the external
        // cache.
        ExternalPointInformationCache.getInstance().getCacheInformation(mContext,
                new ArrayList<>(externalPointInfoTypeSet),
                callback);
    }

    @Override
    public void getExternalPointInformation(
            Set<Integer> externalPointInfoTypeSet,
            boolean isForceRefresh,
            InformationDataCallback<PointInformationResponseBean> callback) {
        ExternalPointInformationCache.getInstance().getCacheInformation(mContext,
                new ArrayList<>(externalPointInfoTypeSet),
                isForceRefresh,
                callback);
    }

    @Override
    public void getExternalPointInformation(
            Set<Integer> externalPointInfoTypeSet,
            boolean isForceRefresh,
            InformationDataCallback<PointInformationResponseBean> callback,
            InformationDataLoadFailureCallback failureCallback) {
        ExternalPointInformationCache.getInstance().getCacheInformation(mContext,
                new ArrayList<>(externalPointInfoTypeSet),
                isForceRefresh,
                callback,
                failureCallback);
    }

    @Override
    public void clearPointInfoCache() {
        // Empties only the own-point cache; the external cache is cleared separately by
        // clearExternalPointInfoCache.
        PointInformationCache.getInstance().clearCache();
    }

    @Override
    public void clearExternalPointInfoCache() {
        ExternalPointInformationCache.getInstance().clearCache();
    }

    @Override
    public String getPointUnit() {
        // The resource id is looked up by the name point_unit through the theme manager and then
        // resolved with the stored Context, so the unit text follows the active theme.
        return mContext.getString(ThemeManager.getInstance().getStringResId("point_unit"));
    }

    @Override
    public void pointDueToExpire(PointDueToExpireBody.Params params, RequestCallback<PointDueToExpireResponse> callback) {
        // The body pairs the caller's params with the member access token read from the stored
        // Context at the moment of the call.
        PointDueToExpireBody postPerson = new PointDueToExpireBody(params, MemberHelper.getMemberAccessToken(mContext));
        // The caller's callback is wrapped in an ApiSubscriber, which the API client receives as
        // the subscriber for this request.
        ApiSubscriber<PointDueToExpireResponse> subscriber = new ApiSubscriber<>(mContext, callback);
        ApiClient.getInstance().pointDueToExpire(postPerson, subscriber);
    }
}
