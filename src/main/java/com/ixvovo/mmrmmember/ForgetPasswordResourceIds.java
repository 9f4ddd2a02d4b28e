/*
 * Holds one mutable public static integer resource identifier.
 */
package com.ixvovo.mmrmmember;

public final class ForgetPasswordResourceIds {

    public static int resId = 2131886387;
}
