/*
 * Adapts the button handler's Facebook-login callback to the portal activity, so choosing that
 * button starts the activity's Facebook sign-in.
 */
package com.ixvovo.mmrmmember;

import buttonaction.ButtonClickHandler;

public class LoginCallback implements ButtonClickHandler.FacebookLoginListener {
    public final MemberPortalActivity activity;

    public LoginCallback(MemberPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFacebookLogin() {
        activity.startFacebookLogin();
    }
}
