package com.ixvovo.mmrmmenu.model.backend;

/**
 * One menu of menu/brief_menu_list: its id, the brand it belongs to and its title.
 */
public class BriefMenuListBean {
    private int menu_id;
    private int brand_id;
    private String title;

    public int getMenu_id() {
        return menu_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title;
    }
}
