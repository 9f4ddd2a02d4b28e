package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * A row of the menu list: a category's section title (view type 10) or a menu item.
 */
public class MenuListData {
    private int viewType;
    private int menuItemId;
    private String title;
    private String summary;
    private String price;
    private FeatureImage featureImage;

    /** A section title row. */
    public MenuListData(String title) {
        this.viewType = 10;
        this.title = title;
    }

    /** A menu item row. */
    public MenuListData(MenuItemInformationBean bean) {
        this.menuItemId = bean.getMenu_item_id();
        this.title = bean.getTitle();
        this.summary = bean.getSummary();
        this.price = bean.getPrice();
        this.featureImage = bean.getFeature_image();
    }

    public int getViewType() {
        return viewType;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPrice() {
        return price;
    }

    public FeatureImage getFeatureImage() {
        return featureImage;
    }
}
