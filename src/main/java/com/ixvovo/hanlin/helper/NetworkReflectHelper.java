/*
 * Supplies the network layer with the signing keys for request parameters and bodies, app and
 * device identifiers, a fixed version string and a cache switch, reading context-bound values from
 * the application context on each call.
 */
package com.ixvovo.hanlin.helper;

import resources.Strings;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmsignatures.GetSignatures;

public class NetworkReflectHelper extends BaseNetworkReflectHelper {
    public String getParamsKey() {
        // The signature is computed on every call with the fixed "release" variant; nothing is
        // cached here.
        return GetSignatures.getParamsSignatures(BaseMyApplication.getContext(), "release");
    }

    public String getBodyKey() {
        return GetSignatures.getBodySignatures(BaseMyApplication.getContext(), "release");
    }

    public String getApplicationID() {
        return "com.example.app";
    }

    public String getDeviceUUID() {
        return Utility.getUUID(BaseMyApplication.getContext());
    }

    public String getAppId() {
        return BaseMyApplication.getContext().getString(Strings.app_id);
    }

    public String getApplicationVersion() {
        return "1.5.0";
    }

    /**
     * Returning true reports API caching as disabled for all requests.
     */
    public boolean isAPICacheDisable() {
        return true;
    }
}
