/*
 * Holds the array resource id that MenuResourceChecker returns for string checks.
 */
package com.ixvovo.mmrmmenu;

public final class MenuArrayIds {

    public static int stringArrayId = 2130903056;
}
