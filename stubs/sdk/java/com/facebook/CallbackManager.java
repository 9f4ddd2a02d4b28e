// Stand-in for com.facebook.CallbackManager of the Facebook SDK (facebook-core): see AccessToken.
package com.facebook;

import android.content.Intent;

/**
 * Hands the login activity's result to the registered callback; the stand-in login starts no
 * activity, so there is never a result for it.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
