package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Gets a photo for the member: from the camera (request code 100; the photo is written to
 * getCurrentPhotoPath), from the gallery (request code 200; the result's data is its URI), or
 * through the system photo picker, whose URI goes to the callback given to launchGalleryResult.
 * One process-wide instance, so the picker answers the registered screen that was resumed last.
 */
public class PhotoHelper {
    public static final int REQUEST_TAKE_PHOTO = 100;
    public static final int REQUEST_PICK_PHOTO = 200;

    private static volatile PhotoHelper instance;

    private ActivityResultLauncher<String> pickPhoto;
    private String currentPhotoPath = "";

    public static PhotoHelper getInstance() {
        if (instance == null) {
            synchronized (PhotoHelper.class) {
                if (instance == null) {
                    instance = new PhotoHelper();
                }
            }
        }
        return instance;
    }

    /** Must run before the activity is started, as registerForActivityResult requires. */
    public void launchGalleryResult(AppCompatActivity activity, ActivityResultCallback<Uri> callback) {
        final ActivityResultLauncher<String> launcher =
                activity.registerForActivityResult(new ActivityResultContracts.GetContent(), callback);
        pickPhoto = launcher;
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    pickPhoto = launcher;
                } else if (event == Lifecycle.Event.ON_DESTROY && pickPhoto == launcher) {
                    pickPhoto = null;
                }
            }
        });
    }

    /** The system photo picker is there from Android 13 (API 33) on. */
    public boolean isPhotoPickerAvailable(Context context) {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** Opens the photo picker; the chosen image's URI, or null, goes to the registered callback. */
    public void openGalleryWithNewMethod() {
        pickPhoto.launch("image/*");
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * Opens the camera, which writes the photo to a new file in the app's pictures folder, shared
     * through the app's file provider (authority: package name + ".fileprovider").
     */
    public void dispatchTakePictureIntent(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File file = File.createTempFile(name, ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            currentPhotoPath = file.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (IOException | IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
