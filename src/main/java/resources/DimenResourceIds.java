package resources;

import com.hanlin.app.R;

/**
 * Dimensions of the my coupon list's rows.
 */
public final class DimenResourceIds {
    public static int mask_text_size = R.dimen.mask_text_size;
    public static int item_text_size = R.dimen.item_text_size;
    public static int key_value_text_size = R.dimen.key_value_text_size;
}
