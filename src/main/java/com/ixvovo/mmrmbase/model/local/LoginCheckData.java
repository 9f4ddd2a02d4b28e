package com.ixvovo.mmrmbase.model.local;

import android.os.Bundle;

import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * Where to go once the member is logged in: a route (with optional extras and intent flags), a
 * link, or a scheme. LoginChecker hands these to the member portal as the target_* extras, which
 * come back to BaseActivity.onActivityResult after a successful login.
 */
public class LoginCheckData {
    private String targetRoute;
    private Bundle targetActivityBundle;
    private int targetActivityFlags;
    private LinkBean targetLink;


    public LoginCheckData(String targetRoute) {
        this.targetRoute = targetRoute;
    }

    public LoginCheckData(String targetRoute, Bundle targetActivityBundle) {
        this.targetRoute = targetRoute;
        this.targetActivityBundle = targetActivityBundle;
    }

    public LoginCheckData(String targetRoute, Bundle targetActivityBundle, int targetActivityFlags) {
        this.targetRoute = targetRoute;
        this.targetActivityBundle = targetActivityBundle;
        this.targetActivityFlags = targetActivityFlags;
    }

    public LoginCheckData(LinkBean targetLink) {
        this.targetLink = targetLink;
    }

    public String getTargetRoute() {
        return targetRoute;
    }

    public Bundle getTargetActivityBundle() {
        return targetActivityBundle;
    }

    public int getTargetActivityFlags() {
        return targetActivityFlags;
    }

    public LinkBean getTargetLink() {
        return targetLink;
    }
}
