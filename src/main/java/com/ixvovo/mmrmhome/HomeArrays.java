package com.ixvovo.mmrmhome;

import com.hanlin.app.R;

/**
 * The home module's lists of the image and string resources it needs (for HomeResourceChecker).
 */
public final class HomeArrays {
    public static int IMAGE_RESOURCE_ARRAY = R.array.home_image_resource_array;
    public static int STRING_RESOURCE_ARRAY = R.array.home_string_resource_array;
}
