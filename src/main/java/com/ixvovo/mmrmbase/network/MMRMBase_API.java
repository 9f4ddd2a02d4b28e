/*
 * Binds the shared Base_API network layer to this app. The context comes from BaseMyApplication,
 * the server URL from ThemeManager, the debug flag from BuildConfigManager, and the reflection
 * class name from a string resource. Response codes go to defaultMMRMResponseCodeHandler. For a
 * token that is expired or does not exist, that handler logs the member out from the last shown
 * activity. It then shows a dialog whose button uses ARouter to open the forced-logout route with
 * clear-top and single-top flags.
 */
package com.ixvovo.mmrmbase.network;

import theme.ThemeManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResources;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.network.Base_API;

public abstract class MMRMBase_API extends Base_API {

    {
        // Debug builds record every call of the app's API classes through BaseApiClient's
        // observer hook, for the debug toolkit's HTTP transaction list.
        if (isDebug()) {
            addRequestEventObserver(new com.ixvovo.wmadebugtoolkit.db.HttpTransactionRecorder(getContext()));
        }
    }

    @Override
    public Context getContext() {
        return BaseMyApplication.getContext();
    }

    @NonNull
    @Override
    public String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(StringResources.networkReflectClassName);
    }

    @Override
    public boolean isDebug() {
        return BuildConfigManager.isDebug();
    }

    @Override
    public String getServerUrl() {
        return ThemeManager.getInstance().getServerUrl();
    }

    @Override
    public void handleResponseCode(String rc, String rm) {
        defaultMMRMResponseCodeHandler(rc, rm);
    }

    /**
     * Static, so code outside this class can apply the same token handling; any other response
     * code is ignored here.
     */
    public static void defaultMMRMResponseCodeHandler(String rc, String rm) {
        if (TextUtils.equals(rc, "TOKEN_IS_EXPIRED") || TextUtils.equals(rc, "TOKEN_IS_NOT_EXIST")) {
            // Token has expired or does not exist.
            Activity activity = BaseMyApplication.getLastActivity();
            MemberHelper.logout(activity);
            // The logout runs on the thread that delivered the response, while the dialog has to
            // be created on the UI thread, so it is posted through runOnUiThread.
            activity.runOnUiThread(() -> {
                Utility.showCommonDialog(activity, rm, v -> ARouter.getInstance().build(BaseMyApplication.getContext().getString(StringResources.forceLogoutRoute)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity));
            });
        }
    }
}
