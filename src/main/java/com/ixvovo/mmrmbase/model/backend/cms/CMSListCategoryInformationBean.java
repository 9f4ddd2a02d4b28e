package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.IdTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The CMS list categories of one type.
 */
public class CMSListCategoryInformationBean {
    private String type;

    public String getType() {
        return type == null ? "" : type;
    }

    // The categories of this type (news: the news list's tabs)
    private List<IdTitleBean> cms_list_category;

    public List<IdTitleBean> getCms_list_category() {
        return cms_list_category == null ? new ArrayList<>() : cms_list_category;
    }
}
