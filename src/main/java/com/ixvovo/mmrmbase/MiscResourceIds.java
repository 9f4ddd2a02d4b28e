/*
 * Holds two icon ids as fixed integer literals in non-final static fields.
 */
package com.ixvovo.mmrmbase;

public final class MiscResourceIds {

    public static int icActionBarShare = 2131230839;
    public static int icBottomNavigationScanBarcode = 2131230855;
}
