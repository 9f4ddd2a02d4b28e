package com.ixvovo.mmrmmenu.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a menu (menu/brief_menu_item_category): its id, the id of the category above
 * it (previous_id), its title and the ids of the menu items filed directly under it.
 */
public class BriefMenuItemCategoryBean {
    private int category_id;
    private int previous_id;
    private String title;
    private List<Integer> menu_item_ids;

    public int getCategory_id() {
        return category_id;
    }

    public int getPrevious_id() {
        return previous_id;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getMenu_item_ids() {
        return menu_item_ids != null ? menu_item_ids : new ArrayList<>();
    }
}
