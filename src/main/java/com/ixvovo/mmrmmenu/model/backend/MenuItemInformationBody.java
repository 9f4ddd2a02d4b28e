package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of menu/menu_item_information: the items wanted and whether their full
 * information (images, meta, content) is wanted.
 */
public class MenuItemInformationBody extends BaseParameterBody<MenuItemInformationBody.Params> {

    public MenuItemInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> menu_item_ids;
        private boolean full_info;

        public Params(List<Integer> menuItemIds, boolean fullInfo) {
            this.menu_item_ids = menuItemIds;
            this.full_info = fullInfo;
        }
    }
}
