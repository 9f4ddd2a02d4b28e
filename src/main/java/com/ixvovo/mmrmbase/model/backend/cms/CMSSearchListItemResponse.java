package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of cms/search_cms_list_item: the items of the requested type.
 */
public class CMSSearchListItemResponse extends BaseResponse<List<CMSSearchListItemBean>> {

    /**
     * True when the answer holds no item.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
