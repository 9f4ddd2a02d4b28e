package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the category tree of the menu the category list loaded, for the product list it opens
 * (which gets only a category id), and reads paths and items from its nodes.
 */
public class MenuDataHolder {

    private static MenuDataHolder sInstance;

    private MenuCategoryTree categoryTree;

    public static synchronized MenuDataHolder getInstance() {
        if (sInstance == null) {
            sInstance = new MenuDataHolder();
        }
        return sInstance;
    }

    public MenuCategoryTree getCategoryTree() {
        return categoryTree;
    }

    public void setCategoryTree(MenuCategoryTree categoryTree) {
        this.categoryTree = categoryTree;
    }

    /**
     * The first menu item id at the deepest level below the node, following the first child down
     * (the node's own first item when it has no children); 0 when that category has no item.
     */
    public int getMaxLevelFirstMenuItemId(Tree<BriefMenuItemCategoryBean>.Node node) {
        Tree<BriefMenuItemCategoryBean>.Node current = node;
        while (!current.getChildList().isEmpty()) {
            current = current.getChildList().get(0);
        }
        List<Integer> ids = current.getData().getMenu_item_ids();
        return ids.isEmpty() ? 0 : ids.get(0);
    }

    /**
     * The titles from the top-level category down to the node (the root left out), joined by
     * joinFormat, e.g. "Drinks > Tea".
     */
    public String getPath(Tree.Node node, String joinFormat) {
        List<String> titles = new ArrayList<>();
        Tree.Node current = node;
        while (current != null && current.getLevel() != 0) {
            titles.add(0, ((BriefMenuItemCategoryBean) current.getData()).getTitle());
            current = current.getParent();
        }
        return android.text.TextUtils.join(joinFormat, titles);
    }
}
