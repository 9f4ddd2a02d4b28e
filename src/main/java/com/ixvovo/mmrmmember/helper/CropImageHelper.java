/*
 * Starts CropImageActivity through one shared result launcher. An activity first calls
 * launchCropImageResult, which registers a launcher with the caller's callback and makes it
 * current. A lifecycle observer makes that launcher current again each time the activity resumes,
 * and clears it on destroy only if it is still the current one. Both start methods build an intent
 * carrying the image Uri, plus aspect-ratio extras in one of them, and launch it through whichever
 * launcher is current. A registered activity that has not been destroyed must therefore exist
 * before either start method is called.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixvovo.mmrmmember.CropImageActivity;

/**
 * Process-wide singleton holding one result launcher, so results go to the registered activity
 * that was resumed last.
 */
public class CropImageHelper {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile CropImageHelper instance;
    private ActivityResultLauncher<Intent> pickCropImage;

    public static CropImageHelper getInstance() {
        if (instance == null) {
            synchronized (CropImageHelper.class) {
                if (instance == null) {
                    instance = new CropImageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this
     * belongs in onCreate or earlier.
     */
    public void launchCropImageResult(AppCompatActivity activity, ActivityResultCallback<ActivityResult> activityResultCallback) {
        final ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), activityResultCallback);
        // Assigned at once so that a launch made before the first ON_RESUME still uses this
        // activity's launcher.
        pickCropImage = launcher;
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    pickCropImage = launcher;
                } else if (event == Lifecycle.Event.ON_DESTROY && pickCropImage == launcher) {
                    pickCropImage = null;
                }
            }
        });
    }

    public void startCropImage(AppCompatActivity activity, Uri originalImageUri) {
        Intent intentCrop = new Intent();
        intentCrop.setClass(activity, CropImageActivity.class);
        intentCrop.putExtra("BUNDLE_KEY_ORIGINAL_IMAGE_URI", originalImageUri);
        pickCropImage.launch(intentCrop);
    }

    /**
     * Passing 1 and 1, for example, asks for a square crop, and the fix flag is always sent as
     * true.
     */
    public void startCropImageWithAspectRatio(AppCompatActivity activity, Uri originalImageUri, int aspectRatioX, int aspectRatioY) {
        Intent intentCrop = new Intent();
        intentCrop.setClass(activity, CropImageActivity.class);
        intentCrop.putExtra("BUNDLE_KEY_ORIGINAL_IMAGE_URI", originalImageUri);
        intentCrop.putExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_X", aspectRatioX);
        intentCrop.putExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_Y", aspectRatioY);
        intentCrop.putExtra("BUNDLE_KEY_CROP_ASPECT_RATIO_FIX", true);
        pickCropImage.launch(intentCrop);
    }

}
