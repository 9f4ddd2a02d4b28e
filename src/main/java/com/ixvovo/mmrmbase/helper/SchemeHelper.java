package com.ixvovo.mmrmbase.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.R;

import timber.log.Timber;

/**
 * Opens a scheme url (a deep link or a CMS "app" link). The url's path is taken as an ARouter
 * route, e.g. app://host/point/MyPointActivity?x=1 opens /point/MyPointActivity. Its query
 * parameters do not become extras: ARouter hands the screen only the raw link (ARouter.RAW_URI),
 * as no screen has @Autowired parameter fields, so the screen gets no x. A url no route matches goes to Android as an ACTION_VIEW intent (a web
 * page opens in the browser). The app's own links name the route with their host:
 * hanlin://point/MyPointActivity opens /point/MyPointActivity, and an app link
 * (https://app.hanlin.com/applink?scheme=...) opens the link in its "scheme" parameter. The
 * listener brackets the loading.
 */
public class SchemeHelper {

    public interface SchemeLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    public static void openScheme(Context context, String scheme, SchemeLoadListener listener) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Uri parsed = Uri.parse(scheme);
        Context app = context.getApplicationContext();
        if (TextUtils.equals(parsed.getHost(), app.getString(R.string.applink_host))
                && TextUtils.equals(parsed.getPath(), app.getString(R.string.applink_path))) {
            openScheme(context, parsed.getQueryParameter("scheme"), listener);
            return;
        }
        Uri uri = TextUtils.equals(parsed.getScheme(), app.getString(R.string.app_scheme))
                ? parsed.buildUpon().path("/" + parsed.getHost() + parsed.getPath()).build()
                : parsed;
        if (listener != null) {
            listener.onStartLoad();
        }
        String scheme1 = uri.getScheme();
        boolean isWebUrl = "http".equalsIgnoreCase(scheme1) || "https".equalsIgnoreCase(scheme1);
        if (isWebUrl || TextUtils.isEmpty(uri.getPath()) || "/".equals(uri.getPath())) {
            openWithSystem(context, uri);
            if (listener != null) {
                listener.onFinishLoad();
            }
            return;
        }
        ARouter.getInstance().build(uri).navigation(context, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                openWithSystem(context, uri);
                if (listener != null) {
                    listener.onFinishLoad();
                }
            }

            @Override
            public void onArrival(Postcard postcard) {
                if (listener != null) {
                    listener.onFinishLoad();
                }
            }
        });
    }

    private static void openWithSystem(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.d(e);
        }
    }
}
