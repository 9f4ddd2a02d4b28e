/*
 * Maps a feature id to a server config key, fetches that value through the config cache and turns
 * it into an Intent: a dial screen, an e-mail draft with a subject, or a view of a URL. The
 * listener brackets the fetch with start and finish calls, and the intent is started only when
 * some installed activity can take it.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a feature that acts on one of the server's config values (config/brief_config): dial the
 * customer service phone, write the feedback e-mail, or open the app's store page. The value is
 * read through ConfigCacheHelper; an empty value does nothing.
 */
public class ConfigHandler {

    public static final int CONFIG_CUSTOMER_SERVICE_PHONE = 1;
    public static final int CONFIG_FEEDBACK_EMAIL = 2;
    public static final int CONFIG_APP_URL = 3;

    public interface ConfigHandlerLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    /**
     * Unknown ids return before onStartLoad, so the listener hears nothing; for a known id the
     * listener must be non-null, as it is called without a check.
     */
    public static void handleConfig(Context context, int configId, ConfigHandlerLoadListener listener) {
        String key;
        switch (configId) {
            case CONFIG_CUSTOMER_SERVICE_PHONE:
                key = "customer_service_phone";
                break;
            case CONFIG_FEEDBACK_EMAIL:
                key = "feedback_email_address";
                break;
            case CONFIG_APP_URL:
                key = "android_app_url";
                break;
            default:
                return;
        }
        listener.onStartLoad();
        List<String> keys = new ArrayList<>();
        keys.add(key);
        // The subject key is fetched in the same request as the address, so the single callback
        // has both values.
        if (configId == CONFIG_FEEDBACK_EMAIL) {
            keys.add("feedback_email_subject");
        }
        ConfigCacheHelper.getInstance().getConfigs(context, keys, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigValues configValues) {
                // Finish is signalled before the value is checked, so a loading indicator closes
                // even when an empty value makes the call do nothing.
                listener.onFinishLoad();
                String value = configValues.getValue(key);
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                Intent intent;
                if (configId == CONFIG_CUSTOMER_SERVICE_PHONE) {
                    // For example, a value of 12345 becomes the URI tel:12345, which opens the
                    // dialer with the number filled in but does not place the call.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                } else if (configId == CONFIG_FEEDBACK_EMAIL) {
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value));
                    intent.putExtra(Intent.EXTRA_SUBJECT, configValues.getFeedbackEmailSubject());
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                }
                // Without a matching activity startActivity would throw ActivityNotFoundException;
                // here the request is dropped silently instead.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }

            @Override
            public void onLoadFail(boolean isApiException, String code, String message) {
                listener.onFinishLoad();
                Utility.showRequestFailureDialog(context, isApiException, message);
            }
        });
    }
}
