/*
 * Builds the parameters of a cms list category request; Params has no constructor argument, so its
 * type stays null until setType is called.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_list_category_information: the category type wanted ("news" ...).
 */
public class CMSListCategoryInformationBody extends BaseParameterBody<CMSListCategoryInformationBody.Params> {

    public CMSListCategoryInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String type;

        public void setType(String type) {
            this.type = type;
        }
    }
}
