/*
 * Collects dimension resource IDs as public static ints that are not final. They cover store
 * search item size, location pin size, brand image size, separator margins and brand button text
 * size, plus three IDs named only by a dp value.
 */
package com.ixvovo.mmrmstore;

public final class StoreDimenResources {

    public static int storeDimenRes01 = R.dimen.dimen_store_search_item_item_width;

    public static int storeDimenRes02 = R.dimen.dimen_store_search_item_item_height;

    public static int storeDimenRes03 = R.dimen.dimen_store_search_location_pin_picture_width;

    public static int storeDimenRes04 = R.dimen.dimen_store_search_location_pin_picture_height;

    public static int storeDimenRes05 = R.dimen.dp_192p5;

    public static int storeDimenRes06 = R.dimen.dp_317;

    public static int storeDimenRes07 = R.dimen.dp_317p5;

    public static int brandImageSize = R.dimen.brandImageSize;

    public static int separatorHorizontalMargin = R.dimen.separatorHorizontalMargin;
    public static int separatorVerticalMargin = R.dimen.separatorVerticalMargin;
    public static int brandButtonTextSize = R.dimen.brandButtonTextSize;
}
