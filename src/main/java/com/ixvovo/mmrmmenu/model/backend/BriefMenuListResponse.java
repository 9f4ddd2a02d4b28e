package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of menu/brief_menu_list: the menus of the brands asked for.
 */
public class BriefMenuListResponse extends BaseResponse<List<BriefMenuListBean>> {

    /**
     * True when there is no data or it holds no menu.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
