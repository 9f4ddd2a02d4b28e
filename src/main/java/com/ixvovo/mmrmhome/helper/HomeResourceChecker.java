/*
 * Gives BaseResourceChecker the Home module's values: the tag "Home", the public fields of
 * HomeStrings found by reflection, and the ids of the image and string resource arrays.
 */
package com.ixvovo.mmrmhome.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmhome.HomeArrays;
import com.ixvovo.mmrmhome.HomeStrings;

import java.lang.reflect.Field;

@SuppressWarnings("WeakerAccess")
public class HomeResourceChecker extends BaseResourceChecker {

    @Override
    public String getTag() {
        return "Home";
    }

    @Override
    public Field[] getStringResourceFields() {
        return HomeStrings.class.getFields();
    }

    @Override
    public int getImageResourceArrayId() {
        return HomeArrays.IMAGE_RESOURCE_ARRAY;
    }

    @Override
    public int getStringResourceArrayId() {
        return HomeArrays.STRING_RESOURCE_ARRAY;
    }

    /**
     * Returns false for every field name, whatever it is.
     */
    @Override
    public boolean stringResourceCheckRule(String strResourceField) {
        return false;
    }
}
