/*
 * Sends one voucher id as the request parameter, with no member access token. The id is fixed when
 * Params is built.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of store/search_voucher_available_store: the voucher whose stores are wanted.
 */
public class SearchVoucherAvailableStoreBody extends BaseParameterBody<SearchVoucherAvailableStoreBody.Params> {

    public SearchVoucherAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * There is no setter, so asking about another voucher needs a new Params.
         */
        private int voucher_id;

        public Params(int voucher_id) {
            this.voucher_id = voucher_id;
        }

        public int getVoucher_id() {
            return voucher_id;
        }
    }
}
