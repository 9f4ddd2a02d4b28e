/*
 * Holds string resource ids as public static int fields, some as fixed literals and the rest taken
 * from the imported R class when StringIds loads. routeStringId is used as a navigation route
 * rather than as visible text.
 */
package app.cmspage;

import com.hanlin.app.R;

public final class StringIds {
    //region 字串資源ID
    public static int routeStringId                       = 0x7F11004A;

    public static int string_7f11004b                     = 0x7F11004B;
    public static int string_7f11004c                     = 0x7F11004C;
    public static int string_7f11004d                     = 0x7F11004D;
    public static int string_7f11004e                     = 0x7F11004E;
    public static int string_7f11004f                     = 0x7F11004F;
    public static int string_7f110050                     = 0x7F110050;
    public static int string_7f110051                     = 0x7F110051;
    public static int string_7f11045c                     = 0x7F11045C;
    public static int string_7f11045d                     = 0x7F11045D;
    public static int string_7f110463                     = 0x7F110463;
    public static int string_7f110464                     = 0x7F110464;
    //endregion
    // The standard-style page list and page (cmsstd).
    public static int standardStyleCmsPageListScreen = R.string.standardStyleCmsPageListScreen;
    public static int standardStyleCmsPageRoute = R.string.standardStyleCmsPageRoute;
    public static int standardStyleCmsPageScreen = R.string.standardStyleCmsPageScreen;
    // The picture-style and simple-style routes and screen names (cmspic).
    public static int pageListRoute = R.string.pageListRoute;
    public static int pageRoute = R.string.pageRoute;
    public static int coverScreenName = R.string.coverScreenName;
    public static int pictureStyleCmsPageScreen = R.string.pictureStyleCmsPageScreen;
    public static int simpleStyleCmsPageRoute = R.string.simpleStyleCmsPageRoute;
    // The routes CMSIdDirectHandler opens a book in (cmslink).
    public static int routeSimpleStylePageList = R.string.routeSimpleStylePageList;
    public static int routeStandardStylePageList = R.string.routeStandardStylePageList;
    public static int routeSimpleStylePage = R.string.routeSimpleStylePage;
    public static int routeStandardStylePage = R.string.routeStandardStylePage;
    public static int routePictureStylePageCover = R.string.routePictureStylePageCover;
}
