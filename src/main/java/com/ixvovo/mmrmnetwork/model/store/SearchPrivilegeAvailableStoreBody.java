/*
 * Sends one privilege id as the request parameter, with no member access token. Params has no
 * setter or getter, so the id is fixed once Params is built.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of store/search_privilege_available_store: the subscription privilege whose stores
 * are wanted.
 */
public class SearchPrivilegeAvailableStoreBody extends BaseParameterBody<SearchPrivilegeAvailableStoreBody.Params> {

    public SearchPrivilegeAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int privilege_id;

        public Params(int privilege_id) {
            this.privilege_id = privilege_id;
        }
    }
}
