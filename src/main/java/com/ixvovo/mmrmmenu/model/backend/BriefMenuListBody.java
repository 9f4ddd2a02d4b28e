/*
 * Builds the request body for the brands' menu list by putting the brand ids into Params, which
 * the body then holds as its request parameter.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of menu/brief_menu_list: the brands whose menus are wanted.
 */
public class BriefMenuListBody extends BaseParameterBody<BriefMenuListBody.Params> {

    public BriefMenuListBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;

        /**
         * The given list itself is stored under brand_ids, without a copy or a check.
         */
        public Params(List<Integer> brandIds) {
            this.brand_ids = brandIds;
        }
    }
}
