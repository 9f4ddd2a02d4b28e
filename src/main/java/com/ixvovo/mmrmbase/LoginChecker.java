package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseLoginCheckerReflectHandler;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * Gate for pages that need a logged-in member. A logged-in member goes straight on; anyone else is
 * sent to the member portal (request code 14) with the target as target_* extras, and
 * BaseActivity.onActivityResult opens the target once the portal returns RESULT_OK.
 */
public class LoginChecker {
    /** Request code of the member portal; BaseActivity.onActivityResult handles it. */
    public static final int LOGIN_REQUEST_CODE = 14;

    /**
     * Logged in: a member access token is stored and the app's login checker handler (if any)
     * agrees.
     */
    public static boolean isLogin(Context ctx) {
        return ctx != null && MemberHelper.isLogin(ctx) && LoginCheckerReflectHelper.getInstance().loginCheck(ctx);
    }

    /**
     * Opens targetRoute (if not empty) when logged in and returns true; otherwise opens the login
     * and returns false. An empty route only asks for a login.
     */
    public static boolean loginCheck(Context ctx, String targetRoute) {
        return loginCheck(ctx, new LoginCheckData(targetRoute));
    }

    public static boolean loginCheck(Context ctx, String targetRoute, Bundle args) {
        return loginCheck(ctx, new LoginCheckData(targetRoute, args));
    }

    public static boolean loginCheck(Context ctx, String targetRoute, Bundle args, int flags) {
        return loginCheck(ctx, new LoginCheckData(targetRoute, args, flags));
    }

    /**
     * True when logged in; the caller then opens the link itself. Otherwise the login opens and the
     * link is opened after it.
     */
    public static boolean loginCheck(Context ctx, LinkBean linkBean) {
        return loginCheck(ctx, new LoginCheckData(linkBean));
    }

    public static boolean loginCheck(Context ctx, LoginCheckData loginCheckData) {
        if (isLogin(ctx)) {
            if (!TextUtils.isEmpty(loginCheckData.getTargetRoute())) {
                Postcard postcard = ARouter.getInstance().build(loginCheckData.getTargetRoute());
                if (loginCheckData.getTargetActivityBundle() != null) {
                    postcard.with(loginCheckData.getTargetActivityBundle());
                }
                if (loginCheckData.getTargetActivityFlags() != 0) {
                    postcard.withFlags(loginCheckData.getTargetActivityFlags());
                }
                postcard.navigation(ctx);
            }
            return true;
        }

        // The app's third-party login may take the login over.
        if (!LoginCheckerReflectHelper.getInstance().thirdPartyLoginCheck(ctx, loginCheckData)) {
            openLogin(ctx, loginCheckData);
        }
        return false;
    }

    /**
     * Checks the stored login, then the app's third-party login. onStart and onFinish enclose the
     * check; onStateLogin or onStateNonLogin tells the outcome. A failed third-party check shows
     * its message when showFailureMessage is true.
     */
    public static void loginCheckWithThirdPartyCheck(Context ctx, LoginCheckerReflectHelper.MMRMLoginRetryListener listener) {
        loginCheckWithThirdPartyCheck(ctx, listener, true);
    }

    public static void loginCheckWithThirdPartyCheck(Context ctx, LoginCheckerReflectHelper.MMRMLoginRetryListener listener, boolean showFailureMessage) {
        if (!MemberHelper.isLogin(ctx)) {
            listener.onStart();
            listener.onStateNonLogin();
            listener.onFinish();
            return;
        }

        LoginCheckerReflectHelper.getInstance().loginCheckWithThirdPartyCheck(ctx, new BaseLoginCheckerReflectHandler.LoginCheckerThirdPartyLoginListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onSuccess() {
                listener.onStateLogin();
            }

            @Override
            public void onFailure(boolean hasFinished, String resultCode, String message) {
                if (showFailureMessage) {
                    Utility.showRequestFailureDialog(ctx, hasFinished, message);
                }
                listener.onStateNonLogin();
            }
        });
    }

    /**
     * Opens the member portal with the target as extras; for a result when started from an
     * activity.
     */
    private static void openLogin(Context ctx, LoginCheckData loginCheckData) {
        Postcard postcard = ARouter.getInstance().build(ctx.getString(R.string.route_member_portal));
        if (!TextUtils.isEmpty(loginCheckData.getTargetRoute())) {
            postcard.withString("target_route", loginCheckData.getTargetRoute());
        }
        if (loginCheckData.getTargetActivityFlags() != 0) {
            postcard.withInt("target_activity_flags", loginCheckData.getTargetActivityFlags());
        }
        if (loginCheckData.getTargetActivityBundle() != null) {
            postcard.withBundle("target_activity_bundle", loginCheckData.getTargetActivityBundle());
        }
        if (loginCheckData.getTargetLink() != null) {
            postcard.withString("target_link", new Gson().toJson(loginCheckData.getTargetLink()));
        }
        if (ctx instanceof Activity) {
            postcard.navigation((Activity) ctx, LOGIN_REQUEST_CODE);
        } else {
            postcard.navigation(ctx);
        }
    }
}
