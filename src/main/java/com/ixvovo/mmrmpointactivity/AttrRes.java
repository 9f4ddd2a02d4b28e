package com.ixvovo.mmrmpointactivity;

/**
 * The resource lists the point activity module's resource checker reads: the images and the texts
 * the module needs.
 */
public final class AttrRes {
    public static int imageResourceArray = R.array.pa_image_resources;
    public static int stringResourceArray = R.array.pa_string_resources;
}
