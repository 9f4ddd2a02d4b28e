package app.res;

import com.hanlin.app.R;

/**
 * Drawables the brand home reads by resource id: the background of the nearest store's distance.
 */
public final class DrawableResIds {
    public static int rightTextBackground = R.drawable.rightTextBackground;
}
