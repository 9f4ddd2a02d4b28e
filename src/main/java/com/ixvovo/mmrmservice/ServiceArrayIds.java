/*
 * Holds two fixed integer array resource ids in static fields that are not final.
 */
package com.ixvovo.mmrmservice;

/*
 * 陣列資源 id
 */
public final class ServiceArrayIds {
    public static int serviceArrayOne = 2130903072;
    public static int serviceArrayTwo = 2130903073;
}
