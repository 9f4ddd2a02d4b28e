package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import timber.log.Timber;

/**
 * Calls the app's BasePointReflectHelper subclass, named by the string resource
 * point_reflect_handler_class and created once by reflection. Without it, opening the point page
 * does nothing.
 */
public class PointReflectHelper {
    private static volatile PointReflectHelper sInstance;

    private BasePointReflectHelper mHandler;

    private PointReflectHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.point_reflect_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BasePointReflectHelper) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static PointReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (PointReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PointReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Lets the handler pick the page, and opens it by route.
     */
    public void openMyPointPage(Context context) {
        if (mHandler != null) {
            mHandler.openMyPointPage(context, new BasePointReflectHelper.OnOpenMyPointPageListener() {
                @Override
                public void openMyPoint(Context context) {
                    navigationToMyPoint(context);
                }

                @Override
                public void openMyPointDetail(Context context, int pointId) {
                    navigationToMyPointDetail(context, pointId);
                }
            });
        }
    }

    public static void navigationToMyPoint(Context context) {
        ARouter.getInstance().build(context.getString(R.string.route_my_point)).navigation(context);
    }

    public static void navigationToMyPointDetail(Context context, int pointId) {
        ARouter.getInstance().build(context.getString(R.string.route_my_point_detail))
                .withInt("my_point_detail_point_id", pointId)
                .navigation(context);
    }

    /**
     * Lets the handler pick the page and hands the choice to the caller's listener.
     */
    public void openMyPointPage(Context context, BasePointReflectHelper.OnOpenMyPointPageListener listener) {
        if (mHandler != null) {
            mHandler.openMyPointPage(context, listener);
        }
    }
}
