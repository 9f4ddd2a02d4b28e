/*
 * Supplies the mission module's values to the base resource checker: the tag "Mission", the public
 * fields of StringRes, and the ids of its string and image arrays. The string check rule returns
 * false for every key.
 */
package com.ixvovo.mmrmmission.helper;

import MissionResources.ArrayResourceIds;
import MissionResources.StringRes;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class MissionResourceChecker extends BaseResourceChecker {
    
    @Override
    public String getTag() {
        return "Mission";
    }

    @Override
    public Field[] getStringResourceFields() {
        return StringRes.class.getFields();
    }

    @Override
    public int getStringResourceArrayId() {
        return ArrayResourceIds.stringArray;
    }

    @Override
    public int getImageResourceArrayId() {
        return ArrayResourceIds.imageArray;
    }

    @Override
    public boolean stringResourceCheckRule(String key) {
        return false;
    }
}
