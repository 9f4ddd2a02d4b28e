package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/search_cms_list_item: the list item type wanted ("home_ad", "modal_ad" ...).
 */
public class CMSSearchListItemBody extends BaseParameterBody<CMSSearchListItemBody.Params> {

    public CMSSearchListItemBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
