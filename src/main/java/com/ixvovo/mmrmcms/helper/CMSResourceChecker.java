/*
 * Configures the shared resource check for the CMS module. It points the base checker at this
 * module's string and image resource arrays and at the StringIds constants.
 */
package com.ixvovo.mmrmcms.helper;

import app.cmspage.ArrayIds;
import app.cmspage.StringIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class CMSResourceChecker extends BaseResourceChecker {

    @Override
    public String getTag() {
        return "CMS";
    }

    @Override
    public int getStringResourceArrayId() {
        return ArrayIds.stringResources;
    }

    @Override
    public int getImageResourceArrayId() {
        return ArrayIds.imageResources;
    }

    @Override
    public Field[] getStringResourceFields() {
        return StringIds.class.getFields();
    }

    @Override
    public boolean stringResourceCheckRule(String key) {
        // A key passes when it matches any one prefix, so "picstylecms_title" passes while
        // "cmspage_title" fails.
        return key.startsWith("cmspagetoolbar_")
                || key.startsWith("stdstylecms")
                || key.startsWith("picstylecms");
    }

}
