package com.ixvovo.mmrmbase.helper;

import android.content.Intent;

/**
 * Receives the result of a device lock confirmation (request code 2048), which
 * BaseActivity.onActivityResult hands on through result(). Nothing in the app starts such a
 * confirmation, so no result is waited for.
 */
public class KeyguardHelper {
    private static volatile KeyguardHelper sInstance;

    public static KeyguardHelper getInstance() {
        if (sInstance == null) {
            synchronized (KeyguardHelper.class) {
                if (sInstance == null) {
                    sInstance = new KeyguardHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes the result of a confirmation; with none started there is no one to report it to.
     */
    public void result(int requestCode, int resultCode, Intent data) {
    }
}
