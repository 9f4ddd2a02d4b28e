/*
 * Holds ten integer style ids written as numbers, then six ids read from the app's generated
 * R.string class, so not every entry here is a style.
 */
package app.popup;

public final class StyleIds {
    public static int styleA = 2131821452;

    public static int styleB = 2131821511;

    public static int styleC = 2131821512;

    public static int styleD = 2131821567;

    public static int styleE = 2131821589;

    public static int styleF = 2131821614;

    public static int styleG = 2131821615;

    public static int styleH = 2131821616;

    public static int styleI = 2131821657;

    public static int styleJ = 2131821658;

    /**
     * Where a member who logs in from the point page goes next: the my-point route.
     */
    public static int loginCheckText = com.hanlin.app.R.string.route_my_point;
    /**
     * Like loginCheckText above, this and the remaining fields refer to string resources,
     * including the two named style_point_search_result.
     */
    public static int myPointScreenName = com.hanlin.app.R.string.myPointScreenName;
    public static int myPointDetailRoute = com.hanlin.app.R.string.myPointDetailRoute;
    public static int ga_screen_name_my_point_detail_screen = com.hanlin.app.R.string.ga_screen_name_my_point_detail_screen;
    public static int style_point_search_result_b = com.hanlin.app.R.string.style_point_search_result_b;
    public static int style_point_search_result_c = com.hanlin.app.R.string.style_point_search_result_c;
}
