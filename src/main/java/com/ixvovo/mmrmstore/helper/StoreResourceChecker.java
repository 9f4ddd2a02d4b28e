/*
 * Supplies the Store module's inputs to BaseResourceChecker: the tag, the public fields of
 * StoreStringResources found by reflection, the two array IDs and a prefix rule for string values.
 */
package com.ixvovo.mmrmstore.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmstore.StoreArrayResources;
import com.ixvovo.mmrmstore.StoreStringResources;

import java.lang.reflect.Field;

public class StoreResourceChecker extends BaseResourceChecker {

    @Override
    public String getTag() {
        return "Store";
    }

    @Override
    public Field[] getStringResourceFields() {
        return StoreStringResources.class.getFields();
    }

    @Override
    public int getImageResourceArrayId() {
        return StoreArrayResources.imageArrayRes;
    }

    @Override
    public int getStringResourceArrayId() {
        return StoreArrayResources.stringArrayRes;
    }

    @Override
    public boolean stringResourceCheckRule(String value) {
        // Returns true only for the three prefixes: storelist_addr passes and app_name fails.
        // couponavailablestore has no trailing underscore, so couponavailablestore_keyword also
        // passes.
        return value.startsWith("storelist_") || value.startsWith("couponavailablestore") || value.startsWith("storedetail_");
    }
}
