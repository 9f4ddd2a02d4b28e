package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of cms/cms_list_category_information: the categories, grouped by type.
 */
public class CMSListCategoryInformationResponse extends BaseResponse<List<CMSListCategoryInformationBean>> {

    /**
     * True when the answer holds no category group.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
