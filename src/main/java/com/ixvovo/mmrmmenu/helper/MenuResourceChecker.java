/*
 * Supplies the menu module's settings to BaseResourceChecker: a tag, the MenuStringIds fields
 * found by reflection, the string array id, and a rule that keeps only keys beginning with
 * "menulist_" or "discretemenu". Two more lists name keys excluded by default for the fusion style
 * and the discrete style. Each list holds keys from the other style's prefix family.
 */
package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmenu.MenuArrayIds;
import com.ixvovo.mmrmmenu.MenuStringIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Menu Resource Checker
 */
public class MenuResourceChecker extends BaseResourceChecker {

    @Override
    public String getTag() {
        return "Menu";
    }

    @Override
    public Field[] getStringResourceFields() {
        // getFields returns only public fields, so a non-public id in MenuStringIds would not be
        // checked.
        return MenuStringIds.class.getFields();
    }

    @Override
    public int getStringResourceArrayId() {
        return MenuArrayIds.stringArrayId;
    }

    @Override
    public boolean stringResourceCheckRule(String keyName) {
        // Keys beginning "discretemenuitemlist_" also pass, because they start with
        // "discretemenu".
        return keyName.startsWith("menulist_") || keyName.startsWith("discretemenu");
    }

    @Override
    public int getImageResourceArrayId() {
        return 0;
    }

    public List<String> getFusionStyleDefaultExcludeList() {
        // Each call builds a new anonymous ArrayList subclass, so a caller can change the result
        // without affecting later calls.
        return new ArrayList<String>() {
            {
                this.add("discretemenu_title");
                this.add("discretemenu_b_brandmenu");
                this.add("discretemenu_brandmenutitle");
                this.add("discretemenu_header");
                this.add("discretemenuitemlist_title");
                this.add("discretemenuitemlist_categoryjoinformat");
            }
        };

    }

    public List<String> getDiscreteStyleDefaultExcludeList() {
        return new ArrayList<String>() {
            {
                this.add("menulist_title");
                this.add("menulist_b_brandmenu");
                this.add("menulist_brandmenutitle");
                this.add("menulist_categoryjoinformat");
                this.add("menulist_categoryall");
                this.add("menulist_header");
                this.add("menulist_categorypickertitle");
            }
        };

    }


}
