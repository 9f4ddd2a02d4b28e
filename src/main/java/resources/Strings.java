package resources;

import com.hanlin.app.R;

/**
 * String resource ids the app's own classes read.
 */
public final class Strings {
    public static int app_id = R.string.app_id;
}
