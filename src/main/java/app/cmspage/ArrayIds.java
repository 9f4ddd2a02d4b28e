package app.cmspage;

import com.hanlin.app.R;

/**
 * Fields are non-final statics, so they are not compile-time constants and any code can reassign
 * them.
 */
public final class ArrayIds {
    //region 陣列資源ID
    public static int array_7f030005                  = 0x7F030005;
    public static int array_7f030006                  = 0x7F030006;
    //endregion
    // The images and texts the CMS module needs (CMSResourceChecker, cmslink).
    public static int stringResources = R.array.cms_string_resources;
    public static int imageResources = R.array.cms_image_resources;
}
