package com.ixvovo.mmrmbase;

/**
 * Resource ids kept in non-final static fields. Reassigning one changes every later lookup.
 */
public final class LayoutIds {
    public static int layoutFirst = 2130903041;
    public static int layoutSecond = 2130903042;
}
