package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of store/search_voucher_available_store: the ids of the stores where the voucher can be used,
 * and whether it is good at every brand.
 */
public class SearchVoucherAvailableStoreResponse extends BaseResponse<SearchVoucherAvailableStoreResponse.Results> {

    /**
     * True when there is no data or it names no store.
     */
    public boolean isEmpty() {
        return getData() == null || getData().getStore_ids().isEmpty();
    }

    public static class Results {
        private List<Integer> store_ids;
        private boolean all_brands_avaliable;

        public List<Integer> getStore_ids() {
            return store_ids == null ? new ArrayList<>() : store_ids;
        }

        public boolean isAll_brands_avaliable() {
            return all_brands_avaliable;
        }
    }
}
