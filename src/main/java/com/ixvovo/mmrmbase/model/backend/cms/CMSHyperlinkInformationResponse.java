package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of cms/cms_hyperlink_information: the key/value pairs to add to the link's url.
 */
public class CMSHyperlinkInformationResponse extends BaseResponse<List<KeyValueBean>> {

    /** True when the answer carries no pairs. */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
