/*
 * Exposes one boolean config resource ID as a public static int that is not final.
 */
package com.ixvovo.mmrmstore;

public final class StoreConfigResources {

    public static int storeConfigRes01 = R.bool.config_is_nearset_first;

}
