/*
 * Integer layout ids for the popups and point screens; ExpiringPointPopup and KeyValuePopup return
 * the expiring and keyValue entries from their header, content and footer layout methods. Fields
 * are public static and not final, so any code can reassign them.
 */
package app.popup;

public final class LayoutIds {
    public static int emptyLayout = 2131493025;

    public static int keyValueContentLayout = 2131493208;

    public static int keyValueHeaderLayout = 2131493209;

    public static int popupLayoutA = 2131493198;

    public static int popupLayoutB = 2131493199;

    public static int popupLayoutC = 2131493200;

    public static int popupLayoutD = 2131493201;

    public static int popupLayoutE = 2131493202;

    public static int popupLayoutF = 2131493203;

    public static int popupLayoutG = 2131493207;

    public static int expiringContentLayout = 2131493204;

    public static int expiringFooterLayout = 2131493205;

    public static int expiringHeaderLayout = 2131493206;

    public static int rowLayout = 2131493287;
    /**
     * From here on the values are read from the app's generated R.layout class when this class
     * initialises, instead of being written as numbers.
     */
    public static int myPointLayout = com.hanlin.app.R.layout.my_point_layout;
    public static int activity_my_point_detail = com.hanlin.app.R.layout.activity_my_point_detail;
    public static int activityPointDetail = com.hanlin.app.R.layout.activity_point_detail;
    public static int pointInformationLayout = com.hanlin.app.R.layout.point_information_layout;
    public static int rowPointDetail = com.hanlin.app.R.layout.row_point_detail;
    public static int rowSectionHeader = com.hanlin.app.R.layout.section_header;
    public static int pointDataLayout = com.hanlin.app.R.layout.point_data_layout;
}
