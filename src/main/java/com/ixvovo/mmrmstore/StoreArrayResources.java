/*
 * Holds the image and string array IDs that StoreResourceChecker returns.
 */
package com.ixvovo.mmrmstore;

public final class StoreArrayResources {

    public static int imageArrayRes = R.array.store_image_array;

    public static int stringArrayRes = R.array.store_string_array;

}
