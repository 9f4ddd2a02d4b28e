/*
 * Two static integer ids named for span counts.
 */
package com.ixvovo.mmrmedm;

public final class IntegerIds {
    public static int spanCount = 2130903049;
    public static int maxSpanCount = 2130903050;
}
