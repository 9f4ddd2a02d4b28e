package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the user to confirm the device lock (PIN, pattern, fingerprint) before a sensitive action.
 * The confirmation runs for request code 2048; BaseActivity.onActivityResult hands its result back
 * through result().
 */
public class KeyguardHelper {
    public static final int REQUEST_CODE = 2048;

    private static volatile KeyguardHelper sInstance;

    private KeyguardListener mListener;

    public interface KeyguardListener {
        void onSuccess();

        void onFailure();
    }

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
     * Shows the device lock confirmation. A device without a secure lock passes at once.
     */
    public void confirmDeviceCredential(Activity activity, String title, String description, KeyguardListener listener) {
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = (keyguardManager != null && keyguardManager.isKeyguardSecure())
                ? keyguardManager.createConfirmDeviceCredentialIntent(title, description) : null;
        if (intent == null) {
            listener.onSuccess();
            return;
        }
        mListener = listener;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Reports the confirmation's result to the waiting listener, once.
     */
    public void result(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        KeyguardListener listener = mListener;
        mListener = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
