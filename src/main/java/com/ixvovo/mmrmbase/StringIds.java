/*
 * Holds two mutable static int identifiers with fixed numeric values.
 */
package com.ixvovo.mmrmbase;

public final class StringIds {

    public static int stringFirst = 2131099928;
    public static int stringSecond = 2131099987;
}
