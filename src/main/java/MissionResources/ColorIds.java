/*
 * Republishes the mission screens' colour resource ids from the app's R class as compile-time
 * constants, so mission code reads them through ColorIds.
 */
package MissionResources;

import com.hanlin.app.R;

/**
 * Colours of the mission screens.
 */
public final class ColorIds {
    public static final int mask = R.color.mask;
    public static final int mask_text = R.color.mask_text;
    public static final int mask_color = R.color.mask_color;
    public static final int mask_text_color = R.color.mask_text_color;
    public static final int locked_mask = R.color.locked_mask;
}
