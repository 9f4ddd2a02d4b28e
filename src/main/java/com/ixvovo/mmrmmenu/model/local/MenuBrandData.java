/*
 * Pairs a brand id with its menus for the menu screens, and the menu list starts out empty rather
 * than null.
 */
package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand of the menu screens with its menus.
 */
public class MenuBrandData {
    private int brandId;
    private List<BriefMenuListBean> menuBeanList = new ArrayList<>();

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public List<BriefMenuListBean> getMenuBeanList() {
        return menuBeanList;
    }

    /**
     * This keeps the given list itself, and the getter returns that same list, so edits made
     * through it change this object.
     */
    public void setMenuBeanList(List<BriefMenuListBean> menuBeanList) {
        this.menuBeanList = menuBeanList;
    }
}
