package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of menu/brief_menu_item_category: the menu whose categories are wanted.
 */
public class BriefMenuItemCategoryBody extends BaseParameterBody<BriefMenuItemCategoryBody.Params> {

    public BriefMenuItemCategoryBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int menu_id;

        public Params(int menuId) {
            this.menu_id = menuId;
        }
    }
}
