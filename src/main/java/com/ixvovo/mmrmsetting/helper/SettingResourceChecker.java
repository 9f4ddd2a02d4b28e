/*
 * Supplies the shared resource checker with what the setting module checks: the string resource
 * array id, the public fields of RouteStringIds, and a rule that keeps only fields whose names
 * start with "setting" (case-sensitive).
 */
package com.ixvovo.mmrmsetting.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

import res.RouteStringIds;
import settingres.SettingResourceArrays;

public class SettingResourceChecker extends BaseResourceChecker {

    @Override
    public int getStringResourceArrayId() {
        return SettingResourceArrays.stringResources;
    }

    @Override
    public Field[] getStringResourceFields() {
        return RouteStringIds.class.getFields();
    }

    @Override
    public boolean stringResourceCheckRule(String fieldName) {
        return fieldName.startsWith("setting");
    }

    @Override
    public String getTag() {
        return "Setting";
    }

    @Override
    public int getImageResourceArrayId() {
        return 0;
    }
}
