package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * A row of the category list: a title row (view type 10) or a category, shown with the feature
 * image of its first menu item.
 */
public class MenuCategoryListData {
    private int viewType;
    private String title;
    private int categoryId;
    private int menuItemId;
    private FeatureImage featureImage;

    /** A title row. */
    public MenuCategoryListData(String title) {
        this.viewType = 10;
        this.title = title;
    }

    /** A category row; menuItemId is the item whose image it shows. */
    public MenuCategoryListData(String title, int categoryId, int menuItemId) {
        this.title = title;
        this.categoryId = categoryId;
        this.menuItemId = menuItemId;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public FeatureImage getFeatureImage() {
        return featureImage;
    }

    public void setFeatureImage(FeatureImage featureImage) {
        this.featureImage = featureImage;
    }
}
