package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of store/search_store: the brands to search, an optional keyword (matched against
 * the store's name and address) and an optional city and district. The search drawer's answer is
 * read straight into Params by Gson, so the field names are the drawer's request keys.
 */
public class SearchStoreBody extends BaseParameterBody<SearchStoreBody.Params> {

    public SearchStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;
        private String keyword;
        private String city;
        private String district;

        public List<Integer> getBrand_ids() {
            if (brand_ids == null) {
                brand_ids = new ArrayList<>();
            }
            return brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
