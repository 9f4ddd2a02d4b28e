package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.R;

import timber.log.Timber;

/**
 * The app's floating button on a screen: the BaseFloatingButtonHandler subclass named by the
 * string resource floating_button_handler_class makes the button, which is added over the
 * screen's content. Without a handler the screen has no floating button, and show and hide do
 * nothing.
 */
public class FloatingButtonHelper {

    private BaseFloatingButtonHandler mHandler;

    public FloatingButtonHelper(Context context) {
        try {
            String className = context.getString(R.string.floating_button_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseFloatingButtonHandler) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
        if (mHandler != null && context instanceof Activity) {
            View button = mHandler.initFloatingButtonSetting(context);
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            if (button != null && content != null) {
                content.addView(button);
            }
        }
    }

    public void show() {
        if (mHandler != null) {
            mHandler.show();
        }
    }

    public void hide() {
        if (mHandler != null) {
            mHandler.hide();
        }
    }
}
