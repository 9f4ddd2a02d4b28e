/*
 * Holds string ids. MenuResourceChecker reads these public fields by reflection, and one of them
 * supplies a route path.
 */
package com.ixvovo.mmrmmenu;

public final class MenuStringIds {
    public static int routePathStringId = 2131821238;
    public static int locationsNoServiceStringId = 2131821239;
    public static int productListPath = R.string.productListPath;
}
