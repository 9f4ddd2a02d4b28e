/*
 * Every field copies an R.string id under the resource's own name, and the fields are not final,
 * so they are read at run time and could be reassigned by any code in the app.
 */
package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * String resource ids of the base module: route paths, provider routes and class names read by reflection.
 */
public final class StringResources {

    /**
     * Apart from HOME, the entries down to VOUCHER_INFO point at the same string resources as the
     * matching RouteKeys fields, so changing one of those resources changes both classes' values.
     */
    public static int BRAND_INFO = R.string.BRAND_INFO;
    public static int CMS_SEARCH = R.string.CMS_SEARCH;
    public static int COUPON_ACTIVITY_INFO = R.string.COUPON_ACTIVITY_INFO;
    /**
     * HOME has no counterpart in RouteKeys.
     */
    public static int HOME = R.string.HOME;
    public static int MY_COUPON_INFO = R.string.MY_COUPON_INFO;
    public static int POINT_ACTIVITY_INFO = R.string.POINT_ACTIVITY_INFO;
    public static int POINT_INFO = R.string.POINT_INFO;
    public static int STORE_PROVIDER = R.string.STORE_PROVIDER;
    public static int VOUCHER_INFO = R.string.VOUCHER_INFO;
    public static int appCommentsHandlerClass = R.string.appCommentsHandlerClass;
    public static int cmsIdDirectHandlerClass = R.string.cmsIdDirectHandlerClass;
    /**
     * The AppCreateObserver entries are sorted alphabetically, not by ordinal; all eighteen, from
     * first to eighteenth, are present.
     */
    public static int eighteenthAppCreateObserver = R.string.eighteenthAppCreateObserver;
    public static int eighthAppCreateObserver = R.string.eighthAppCreateObserver;
    public static int eleventhAppCreateObserver = R.string.eleventhAppCreateObserver;
    public static int fifteenthAppCreateObserver = R.string.fifteenthAppCreateObserver;
    public static int fifthAppCreateObserver = R.string.fifthAppCreateObserver;
    public static int firstAppCreateObserver = R.string.firstAppCreateObserver;
    /**
     * Route strings are interleaved with the observer entries; the order of fields carries no
     * meaning.
     */
    public static int forceLogoutRoute = R.string.forceLogoutRoute;
    public static int fourteenthAppCreateObserver = R.string.fourteenthAppCreateObserver;
    public static int fourthAppCreateObserver = R.string.fourthAppCreateObserver;
    /**
     * networkReflectClassName is the one class-name entry that is neither an observer nor a
     * handler.
     */
    public static int networkReflectClassName = R.string.networkReflectClassName;
    public static int ninthAppCreateObserver = R.string.ninthAppCreateObserver;
    public static int route_home = R.string.route_home;
    public static int route_term = R.string.route_term;
    public static int secondAppCreateObserver = R.string.secondAppCreateObserver;
    public static int seventeenthAppCreateObserver = R.string.seventeenthAppCreateObserver;
    public static int seventhAppCreateObserver = R.string.seventhAppCreateObserver;
    public static int sixteenthAppCreateObserver = R.string.sixteenthAppCreateObserver;
    public static int sixthAppCreateObserver = R.string.sixthAppCreateObserver;
    public static int tenthAppCreateObserver = R.string.tenthAppCreateObserver;
    public static int thirdAppCreateObserver = R.string.thirdAppCreateObserver;
    public static int thirteenthAppCreateObserver = R.string.thirteenthAppCreateObserver;
    public static int twelfthAppCreateObserver = R.string.twelfthAppCreateObserver;
}
