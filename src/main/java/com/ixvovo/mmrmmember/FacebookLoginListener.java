package com.ixvovo.mmrmmember;

import app.button.ButtonActions;

/**
 * Sends the Facebook button action back to the login activity that opened it.
 */
public class FacebookLoginListener implements ButtonActions.Listener {

    public final MemberLoginActivity activity;

    public FacebookLoginListener(MemberLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFacebookLogin() {
        activity.startFacebookLogin();
    }
}
