package com.ixvovo.mmrmbase.model.backend.cms;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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

        // The news and EDM lists' filters: the list categories and the brands wanted; none: all
        private List<Integer> cms_list_category_ids;
        private List<Integer> brand_ids;

        public List<Integer> getCms_list_category_ids() {
            return cms_list_category_ids == null ? new ArrayList<>() : cms_list_category_ids;
        }

        public void setCms_list_category_ids(List<Integer> cms_list_category_ids) {
            this.cms_list_category_ids = cms_list_category_ids;
        }

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        /**
         * Params are equal when they ask for the same type, categories and brands (the news list
         * tells a filter from its default params by this).
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Params)) {
                return false;
            }
            Params other = (Params) o;
            return Objects.equals(type, other.type)
                    && getCms_list_category_ids().equals(other.getCms_list_category_ids())
                    && getBrand_ids().equals(other.getBrand_ids());
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, getCms_list_category_ids(), getBrand_ids());
        }
    }
}
