package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks that a module's resources are present in the app: every drawable named in the module's
 * image array and every string named in its string array, and the string resource fields whose
 * names the module's rule asks for. Each module supplies its tag, fields and arrays.
 */
public abstract class BaseResourceChecker {

    public abstract String getTag();

    public abstract Field[] getStringResourceFields();

    public abstract int getImageResourceArrayId();

    public abstract int getStringResourceArrayId();

    /**
     * True when the string resource named strResourceField must be present.
     */
    public abstract boolean stringResourceCheckRule(String strResourceField);

    /**
     * The names of the missing resources, each as "tag: type/name"; empty when all are present.
     */
    public List<String> check(Context context) {
        List<String> missing = new ArrayList<>();
        for (String name : context.getResources().getStringArray(getImageResourceArrayId())) {
            if (context.getResources().getIdentifier(name, "drawable", context.getPackageName()) == 0) {
                missing.add(getTag() + ": drawable/" + name);
            }
        }
        List<String> strings = new ArrayList<>();
        for (String name : context.getResources().getStringArray(getStringResourceArrayId())) {
            strings.add(name);
        }
        for (Field field : getStringResourceFields()) {
            if (stringResourceCheckRule(field.getName())) {
                strings.add(field.getName());
            }
        }
        for (String name : strings) {
            if (context.getResources().getIdentifier(name, "string", context.getPackageName()) == 0) {
                missing.add(getTag() + ": string/" + name);
            }
        }
        return missing;
    }
}
