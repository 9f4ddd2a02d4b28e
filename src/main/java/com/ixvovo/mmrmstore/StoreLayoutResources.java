/*
 * Collects layout resource IDs as public static ints that are not final. They cover address
 * submission, map browsing and notification, search mode and results, coupon-applicable stores,
 * recommended store items, a simple-style store detail, and the store activity and list fragment.
 */
package com.ixvovo.mmrmstore;

public final class StoreLayoutResources {

    /**
     * layoutId01 to layoutId11 carry only a sequence number, so the referenced layout name is the
     * only record of which layout each one points to.
     */
    public static int layoutId01 = R.layout.activity_submit_address;

    public static int layoutId02 = R.layout.fragment_store_map_browse_list;

    public static int layoutId03 = R.layout.fragment_store_map_notify;

    public static int layoutId04 = R.layout.fragment_store_map_unsign_list;

    public static int layoutId05 = R.layout.fragment_store_search_mode_choose;

    public static int layoutId06 = R.layout.fragment_store_search_result;

    public static int layoutId07 = R.layout.fragment_store_unsing;

    public static int layoutId08 = R.layout.item_store_list_chip_address;

    public static int layoutId09 = R.layout.item_store_menu;

    public static int layoutId10 = R.layout.layout_store_searchbar_based_location_keyin;

    public static int layoutId11 = R.layout.layout_store_searchbar_based_range_keyin;

    public static int couponApplicableStoreLayout = R.layout.activity_coupon_applicable_store;
    public static int recommend_store_item = R.layout.recommend_store_item;

    public static int activitySimpleStyleStoreDetail = R.layout.activity_simple_style_store_detail;

    public static int simpleStyleStoreInfo = R.layout.simple_style_store_info;

    public static int simpleStyleStoreContent = R.layout.simple_style_store_content;

    public static int activityStore = R.layout.activity_store;
    public static int fragmentStoreList = R.layout.fragment_store_list;
}
