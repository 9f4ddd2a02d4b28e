package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps screens at the default font scale (1.0) whatever the system font size is, for themes that
 * fix the font scale.
 */
public class FontScaleHelper {

    /**
     * A context whose configuration has font scale 1.0; the context itself when it has already.
     */
    public static Context changeActivityFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.fontScale == 1.0f) {
            return context;
        }
        Configuration fixed = new Configuration(configuration);
        fixed.fontScale = 1.0f;
        return context.createConfigurationContext(fixed);
    }

    /**
     * Sets the resources' font scale back to 1.0 when it differs, and returns them.
     */
    @SuppressWarnings("deprecation")
    public static Resources changeActivityFontScale(Context context, Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            Configuration fixed = new Configuration(configuration);
            fixed.fontScale = 1.0f;
            resources.updateConfiguration(fixed, resources.getDisplayMetrics());
        }
        return resources;
    }
}
