package com.ixvovo.mmrmbase.model.backend.cms;

/**
 * The CMS list categories of one type.
 */
public class CMSListCategoryInformationBean {
    private String type;

    public String getType() {
        return type == null ? "" : type;
    }
}
