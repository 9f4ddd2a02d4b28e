/*
 * Holds the fixed color resource id used for the service home status bar.
 */
package com.ixvovo.mmrmservice;

/*
 * 顏色資源 id
 */
public final class ServiceColorIds {
    public static int serviceStatusBarColor = 2131099928;
}
