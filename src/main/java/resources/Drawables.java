package resources;

import com.hanlin.app.R;

/**
 * Drawable resource ids the app's own classes set on views.
 */
public final class Drawables {
    public static int header_placeholder = R.drawable.header_placeholder;
    public static int level_detail_right_image = R.drawable.level_detail_right_image;
}
