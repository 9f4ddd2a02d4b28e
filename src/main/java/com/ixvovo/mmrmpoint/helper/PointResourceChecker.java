/*
 * Supplies the base resource checker with this module's settings: a log tag, the public fields of
 * StyleIds as the string resources to inspect, two array resource ids, and a rule that keeps only
 * string names with a point-related prefix.
 */
package com.ixvovo.mmrmpoint.helper;

import app.popup.AttrIds;
import app.popup.StyleIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class PointResourceChecker extends BaseResourceChecker {
    @Override
    public String getTag() {
        return "Point";
    }

    @Override
    public Field[] getStringResourceFields() {
        return StyleIds.class.getFields();
    }

    @Override
    public int getStringResourceArrayId() {
        return AttrIds.marginAttr;
    }

    @Override
    public int getImageResourceArrayId() {
        return AttrIds.paddingAttr;
    }

    @Override
    public boolean stringResourceCheckRule(String stringName) {
        // For example "mypoint_title" passes and "member_title" does not, and the prefix match is
        // case-sensitive.
        return stringName.startsWith("point_")
                || stringName.startsWith("mypoint_")
                || stringName.startsWith("expiringpoint_")
                || stringName.startsWith("pointsearchresult_")
                || stringName.startsWith("pointinformation_");
    }

}
