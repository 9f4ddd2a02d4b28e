package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/search_cms_list_item: the list item type wanted ("home_ad", "modal_ad" ...)
 * and, when set, the brands whose items are wanted.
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

        private java.util.List<Integer> brand_ids;

        /** Only the items of these brands (all brands when not set). */
        public java.util.List<Integer> getBrand_ids() {
            return brand_ids;
        }

        public void setBrand_ids(java.util.List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }
    }
}
