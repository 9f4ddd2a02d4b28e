package app.res;

import com.hanlin.app.R;

/**
 * Drawables that the app.view widgets set by resource id.
 */
public final class Drawables {
    public static int information_indicator = R.drawable.information_indicator;
}
