/*
 * Collects string resource IDs as public static ints: the app name, a provider path, store-list
 * and coupon-store labels, route names, search keys and a screen name. StoreResourceChecker reads
 * this class's public fields by reflection, so any public field added here joins that check.
 */
package com.ixvovo.mmrmstore;

public final class StoreStringResources {

    /**
     * StoreAppCreateObserver resolves this to the app name it passes to SdkConfig.init.
     */
    public static int appNameString = R.string.app_name;

    /**
     * StoreAppCreateObserver resolves this to the ARouter path it uses to look up the store
     * provider on each theme change.
     */
    public static int providerPathString = R.string.provider_paths;

    public static int stringId03 = R.string.storelist_addr;

    public static int stringId04 = R.string.storelist_county;

    public static int stringId05 = R.string.storelist_district;

    public static int stringId06 = R.string.storelist_keyword;

    public static int stringId07 = R.string.storelist_name;

    public static int stringId08 = R.string.storelist_store_keyword;

    public static int stringId09 = R.string.storelist_addr_choose;

    public static int stringId10 = R.string.storelist_choose;

    public static int stringId11 = R.string.couponavailablestore_keyword;

    public static int stringId12 = R.string.couponavailablestore_keywords;

    public static int couponApplicableStoreScreen = R.string.coupon_applicable_store_screen;
    public static int standardStoreDetailRoute = R.string.route_store_detail_standard;
    public static int simpleStoreDetailRoute = R.string.route_store_detail_simple;
    public static int cityRequestKey = R.string.search_key_city;
    public static int districtRequestKey = R.string.search_key_district;
    public static int storeListScreenName = R.string.store_list_screen_name;
}
