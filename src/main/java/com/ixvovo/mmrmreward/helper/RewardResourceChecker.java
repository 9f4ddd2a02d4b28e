/*
 * Gives BaseResourceChecker what it needs for the reward module: the tag "Reward", the public
 * fields of StringResourceIds, and the image and string array ids from ResourceArrayIds. Its
 * string check rule returns false for every name.
 */
package com.ixvovo.mmrmreward.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import resource.ResourceArrayIds;
import resource.StringResourceIds;

import java.lang.reflect.Field;

public class RewardResourceChecker extends BaseResourceChecker {

    @Override
    public String getTag() {
        return "Reward";
    }

    @Override
    public Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }

    @Override
    public int getImageResourceArrayId() {
        return ResourceArrayIds.imageArrayId;
    }

    @Override
    public int getStringResourceArrayId() {
        return ResourceArrayIds.stringArrayId;
    }

    @Override
    public boolean stringResourceCheckRule(String stringName) {
        return false;
    }
}
