package resources;

import com.hanlin.app.R;

/**
 * Drawable resource ids the app's own classes read.
 */
public final class Images {
    public static int coupon_image = R.drawable.coupon_image;
    public static int level_progress_bar = R.drawable.level_progress_bar;
}
