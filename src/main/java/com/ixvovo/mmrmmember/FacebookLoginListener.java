/*
 * Adapts ButtonClickHandler's Facebook login callback to the login screen: onFacebookLogin just
 * calls startFacebookLogin on the activity passed in.
 */
package com.ixvovo.mmrmmember;

import buttonaction.ButtonClickHandler;

public class FacebookLoginListener implements ButtonClickHandler.FacebookLoginListener {

    public final MemberLoginActivity activity;

    public FacebookLoginListener(MemberLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFacebookLogin() {
        activity.startFacebookLogin();
    }
}
