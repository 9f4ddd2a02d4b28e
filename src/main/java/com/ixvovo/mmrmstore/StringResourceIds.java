package com.ixvovo.mmrmstore;

import com.hanlin.app.R;

/**
 * Strings of the voucher's available stores screen: the area filter's request keys and the store
 * detail routes.
 */
public final class StringResourceIds {
    public static int cityRequestKey = R.string.search_key_city;
    public static int districtRequestKey = R.string.search_key_district;
    public static int standardStoreDetailPath = R.string.route_store_detail_standard;
    public static int simpleStoreDetailPath = R.string.route_store_detail_simple;
}
