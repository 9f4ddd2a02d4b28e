package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of menu/brief_menu_item_category: the menu's categories, the root category first.
 */
public class BriefMenuItemCategoryResponse extends BaseResponse<List<BriefMenuItemCategoryBean>> {

    /**
     * True when there is no data or it holds no category.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
