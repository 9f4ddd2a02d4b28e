package com.ixvovo.mmrmbase.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions the start needs. On Android 13 and later the notification permission is
 * asked for when not granted yet; the app goes on whatever the answer, so the callback runs at
 * once.
 */
public class PermissionHelper {
    public static final int NOTIFICATION_REQUEST_CODE = 1001;

    private static volatile PermissionHelper sInstance;

    public interface OnPermissionCheckedListener {
        void onChecked();
    }

    public static PermissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (PermissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new PermissionHelper();
                }
            }
        }
        return sInstance;
    }

    public void checkNotification(Activity activity, OnPermissionCheckedListener listener) {
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_REQUEST_CODE);
        }
        if (listener != null) {
            listener.onChecked();
        }
    }
}
