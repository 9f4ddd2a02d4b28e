package com.ixvovo.mmrmbase.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixvovo.mmrmbase.BaseMyApplication;

/**
 * Build facts of the installed app, read from its package info.
 */
public final class BuildConfigManager {

    private BuildConfigManager() {
    }

    /**
     * The installed version name; empty when the package info cannot be read.
     */
    public static String getVersionName() {
        Context context = BaseMyApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the app is a debuggable build.
     */
    public static boolean isDebug() {
        Context context = BaseMyApplication.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * "debug" for a debuggable build, else "release".
     */
    public static String getBuildType() {
        return isDebug() ? "debug" : "release";
    }
}
