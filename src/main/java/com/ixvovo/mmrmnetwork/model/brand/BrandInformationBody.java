package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of brand/brand_information: the brands wanted (brand_ids) and whether their full
 * records are wanted (full_info).
 */
public class BrandInformationBody extends BaseParameterBody<BrandInformationBody.Params> {

    public BrandInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;
        private boolean full_info;

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
