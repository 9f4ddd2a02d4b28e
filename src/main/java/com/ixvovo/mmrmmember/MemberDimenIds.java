/*
 * Holds two public, static, non-final int ids for margin dimensions.
 */
package com.ixvovo.mmrmmember;

public final class MemberDimenIds {
    public static int dimenMarginSmall = 2130903054;
    public static int dimenMarginLarge = 2130903055;
}
