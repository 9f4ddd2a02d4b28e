package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import timber.log.Timber;

/**
 * Compares dotted version names ("1.10.2") part by part as numbers, and asks the user to update
 * the app. A version one major or minor step (first or second part) above the installed one is a
 * required update; a higher third part or beyond is an optional one.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * The numeric parts of a version; a part that is not a number counts as 0.
     */
    private static int[] parse(String version) {
        String[] parts = version.trim().split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                numbers[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                numbers[i] = 0;
            }
        }
        return numbers;
    }

    /**
     * Compares the first count parts (all parts when count is negative); missing parts are 0.
     */
    private static int compare(String a, String b, int count) {
        int[] x = parse(a);
        int[] y = parse(b);
        int length = Math.max(x.length, y.length);
        if (count >= 0) {
            length = Math.min(length, count);
        }
        for (int i = 0; i < length; i++) {
            int left = i < x.length ? x[i] : 0;
            int right = i < y.length ? y[i] : 0;
            if (left != right) {
                return left < right ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Whether version is above base, for example 1.3 against 1.2. False when either is empty.
     */
    public static boolean isNewerVersion(String version, String base) {
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(base)) {
            return false;
        }
        return compare(version, base, -1) > 0;
    }

    /**
     * Whether the latest version is above the current one in its major or minor part, for
     * example 2.1.0 or 1.3.0 against 1.2.5. False when either is empty.
     */
    public static boolean isUpdateRequired(String latestVersion, String currentVersion) {
        if (TextUtils.isEmpty(latestVersion) || TextUtils.isEmpty(currentVersion)) {
            return false;
        }
        return compare(latestVersion, currentVersion, 2) > 0;
    }

    /**
     * Shows the update dialog on the activity when the latest version is newer. A required update
     * shows requiredMessage with only the update button and cannot be closed; an optional one
     * shows optionalMessage with the update and cancel buttons. The update button opens appUrl.
     */
    public static void showUpdateDialog(Activity activity, String latestVersion, String currentVersion, String appUrl,
                                        String title, String requiredMessage, String optionalMessage,
                                        String updateText, String cancelText) {
        boolean required = isUpdateRequired(latestVersion, currentVersion);
        if (!required && !isNewerVersion(latestVersion, currentVersion)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(required ? requiredMessage : optionalMessage)
                .setCancelable(!required)
                .setPositiveButton(updateText, null);
        if (!required) {
            builder.setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.show();
        // Set after show so a required update's dialog stays open when the store is opened.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            openUrl(activity, appUrl);
            if (!required) {
                dialog.dismiss();
            }
        });
    }

    private static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app opens %s", url);
        }
    }
}
