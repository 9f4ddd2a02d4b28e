package resources;

import com.hanlin.app.R;

/**
 * The my coupon module's resource name arrays, which its resource checker reads.
 */
public final class ArrayResourceIds {
    public static int image_resources = R.array.image_resources;
    public static int string_resources = R.array.string_resources;
}
