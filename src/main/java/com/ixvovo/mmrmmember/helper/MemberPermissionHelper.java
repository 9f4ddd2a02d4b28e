/*
 * Routes the member screens' camera and gallery permission checks through one shared instance. A
 * screen first calls registerPermissionResult, which registers a RequestPermission launcher, keeps
 * it keyed by that activity and drops the entry on ON_DESTROY. check then either answers at once
 * when the permission is already granted, or parks the listener in pendingListener and launches
 * the request, behind a rationale dialog when Android asks for one. The launcher's callback takes
 * pendingListener, clears it and reports the result. Only one listener is held at a time, so a
 * second check made before the first answer replaces the first listener.
 */
package com.ixvovo.mmrmmember.helper;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ixvovo.mmrmbase.common.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera and gallery permissions of the member screens. A granted permission answers at once;
 * otherwise the message explains why it is needed first (when Android says to), and the answer to
 * the request goes to the listener. One process-wide instance: each screen's request goes through
 * the launcher that screen registered.
 */
public class MemberPermissionHelper {

    public interface MemberPermissionListener {
        void onPermissionDenied();

        void onPermissionGranted();
    }

    /**
     * volatile is needed by the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile MemberPermissionHelper instance;

    /**
     * The launcher from the most recent registerPermissionResult; check uses it only when the
     * activity has no entry in launchers.
     */
    private ActivityResultLauncher<String> requestPermission;
    /**
     * Set by check and taken and cleared by the launcher callback; a later check overwrites it
     * before the earlier answer arrives.
     */
    private MemberPermissionListener pendingListener;
    /**
     * Each registering activity maps to its own launcher, so a request is launched from the screen
     * that asked; entries leave on ON_DESTROY, so destroyed activities are not kept.
     */
    private final Map<AppCompatActivity, ActivityResultLauncher<String>> launchers = new HashMap<>();

    public static MemberPermissionHelper getInstance() {
        // The first test avoids taking the lock once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (MemberPermissionHelper.class) {
                if (instance == null) {
                    instance = new MemberPermissionHelper();
                }
            }
        }
        return instance;
    }

    /** Must run before the activity is started, as registerForActivityResult requires. */
    public void registerPermissionResult(AppCompatActivity activity) {
        // The listener is read and cleared before it is called, so each answer goes to at most one
        // listener; an answer arriving with nothing pending is dropped.
        requestPermission = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            MemberPermissionListener listener = pendingListener;
            pendingListener = null;
            if (listener == null) {
                return;
            }
            if (granted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        });
        launchers.put(activity, requestPermission);
        // The observer removes this activity's launcher when it is destroyed; requestPermission
        // still refers to the last registered launcher.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                launchers.remove(activity);
            }
        });
    }

    public void checkCamera(AppCompatActivity activity, String message, MemberPermissionListener listener) {
        check(activity, Manifest.permission.CAMERA, message, listener);
    }

    public void checkGallery(AppCompatActivity activity, String message, MemberPermissionListener listener) {
        check(activity, Manifest.permission.READ_EXTERNAL_STORAGE, message, listener);
    }

    private void check(AppCompatActivity activity, String permission, String message, MemberPermissionListener listener) {
        // An already granted permission calls onPermissionGranted synchronously, without touching
        // pendingListener or any launcher.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
            return;
        }
        pendingListener = listener;
        ActivityResultLauncher<String> launcher = launchers.containsKey(activity) ? launchers.get(activity) : requestPermission;
        // Android returns true here when the user has denied the permission before without
        // choosing not to be asked again; the request is then launched only from the dialog's
        // click.
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            Utility.showCommonDialog(activity, message, v -> launcher.launch(permission));
        } else {
            launcher.launch(permission);
        }
    }
}
