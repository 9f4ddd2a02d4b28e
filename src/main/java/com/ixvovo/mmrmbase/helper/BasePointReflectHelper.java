package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * What the point module does for the rest of the app. The app names its subclass in the string
 * resource point_reflect_handler_class, and PointReflectHelper calls it.
 */
public abstract class BasePointReflectHelper {

    /**
     * Which point page to open: the overview, or the detail of one point type.
     */
    public interface OnOpenMyPointPageListener {
        void openMyPoint(Context context);

        void openMyPointDetail(Context context, int pointId);
    }

    public abstract void openMyPointPage(Context context, OnOpenMyPointPageListener listener);
}
