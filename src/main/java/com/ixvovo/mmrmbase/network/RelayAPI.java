/*
 * A Retrofit builder base for relay endpoints, bound to the same app context, debug flag and
 * reflection class name as the other API base. toSubscribe turns a BaseRelayResponse stream into
 * either a success or an error for an ApiSubscriber. Token failures go through forceLogout, which
 * logs out and shows the forced-logout dialog.
 */
package com.ixvovo.mmrmbase.network;

import app.network.ApiSubscriber;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResources;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;
import com.ixvovo.mmrmnetwork.network.BaseMMRMRetrofitBuilder;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import io.reactivex.schedulers.Schedulers;

public abstract class RelayAPI extends BaseMMRMRetrofitBuilder {

    @Override
    public boolean getBaseDebug() {
        return BuildConfigManager.isDebug();
    }

    @Override
    public Context getBaseContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    public String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(StringResources.networkReflectClassName);
    }

    @SuppressLint("CheckResult")
    public <T> void toSubscribe(Observable<? extends BaseRelayResponse> responseObservable, ApiSubscriber subscriber) {
        // The request and this map step run on the io scheduler; results and errors are delivered
        // to the subscriber on the Android main thread.
        responseObservable.subscribeOn(Schedulers.io()).map(response -> {
            String rc = response.getRc();
            // In debug builds the detail text is appended on a second line, e.g. rm "Failed" with
            // detail "timeout" becomes "Failed\ntimeout".
            String rm = BuildConfigManager.isDebug() ? String.format("%s\n%s", response.getRm(), response.getRmDetail()) : response.getRm();
            switch (rc) {
                // For token codes, logout starts first, then IgnoreException ends the stream, so
                // the subscriber receives an error instead of the response.
                case "TOKEN_IS_EXPIRED":
                case "TOKEN_IS_NOT_EXIST":
                    forceLogout(rm);
                    throw new IgnoreException();
                // C01 is the only code passed through as a success; every other code becomes an
                // ApiException carrying the code and message.
                case "C01":
                    return response;
                default:
                    throw new ApiException(rc, rm);
            }
        }).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Called from the map step on an io thread, so only the dialog part is posted to the UI
     * thread.
     */
    public void forceLogout(String rm) {
        Activity activity = BaseMyApplication.getLastActivity();
        MemberHelper.logout(activity);
        activity.runOnUiThread(() -> {
            Utility.showCommonDialog(activity, rm, v -> ARouter.getInstance().build(BaseMyApplication.getContext().getString(StringResources.forceLogoutRoute)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity));
        });
    }
}
