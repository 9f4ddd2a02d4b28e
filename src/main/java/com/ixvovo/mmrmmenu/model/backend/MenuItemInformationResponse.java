package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of menu/menu_item_information: the items asked for that exist.
 */
public class MenuItemInformationResponse extends BaseResponse<List<MenuItemInformationBean>> {

    /**
     * True when there is no data or it holds no item.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
