/*
 * Supplies the news module's settings to BaseResourceChecker: its image and string array IDs, a
 * rule on string resource names, the string fields to inspect and the log tag used.
 */
package com.ixvovo.mmrmnews.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmnews.NewsArrayIds;
import com.ixvovo.mmrmnews.NewsStringIds;

import java.lang.reflect.Field;

public class NewsResourceChecker extends BaseResourceChecker {
    private static final String TAG = "News";

    @Override
    public int getImageResourceArrayId() {
        return NewsArrayIds.imageArrayId;
    }

    @Override
    public int getStringResourceArrayId() {
        return NewsArrayIds.stringArrayId;
    }

    @Override
    public boolean stringResourceCheckRule(String resName) {
        // Only names beginning with the newslist_ prefix satisfy the rule.
        return resName.startsWith("newslist_");
    }

    @Override
    public Field[] getStringResourceFields() {
        // getFields returns only public fields, here the static IDs declared in NewsStringIds.
        return NewsStringIds.class.getFields();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
