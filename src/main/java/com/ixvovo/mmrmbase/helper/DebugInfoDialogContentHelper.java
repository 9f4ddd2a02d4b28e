/*
 * Forwards requests for extra debug content to an optional handler, which is built once by
 * reflection inside a lazily created singleton. With no handler, both list methods return a new
 * empty list instead of null.
 */
package com.ixvovo.mmrmbase.helper;

import app.debugmenu.BaseOptionsDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Calls the app's BaseDebugInfoDialogContentHandler subclass, named by the string resource
 * debug_info_dialog_content_handler_class and created once by reflection. Without it the debug
 * sheet and the version info get no extra rows.
 */
public class DebugInfoDialogContentHelper {
    /**
     * Volatile so that a thread skipping the lock still sees a fully constructed instance.
     */
    private static volatile DebugInfoDialogContentHelper sInstance;

    private BaseDebugInfoDialogContentHandler mHandler;

    private DebugInfoDialogContentHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.debug_info_dialog_content_handler_class);
            if (!TextUtils.isEmpty(className)) {
                // The named class needs an accessible no-argument constructor. A missing class, a
                // wrong type or a failed construction is only logged, and mHandler stays null.
                mHandler = (BaseDebugInfoDialogContentHandler) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static DebugInfoDialogContentHelper getInstance() {
        if (sInstance == null) {
            synchronized (DebugInfoDialogContentHelper.class) {
                // Checked again under the lock so two threads racing past the first check build
                // only one instance.
                if (sInstance == null) {
                    sInstance = new DebugInfoDialogContentHelper();
                }
            }
        }
        return sInstance;
    }

    public List<View> getBottomSheetViewList(Context ctx, BaseOptionsDialog dialog) {
        if (mHandler != null) {
            return mHandler.getBottomSheetViewList(ctx, dialog);
        }
        return new ArrayList<>();
    }

    public List<String> getDebugInfoList() {
        if (mHandler != null) {
            return mHandler.getDebugInfoList();
        }
        return new ArrayList<>();
    }
}
