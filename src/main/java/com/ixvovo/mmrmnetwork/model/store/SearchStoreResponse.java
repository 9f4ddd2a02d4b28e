package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of store/search_store: the ids of the stores that match, in the server's order.
 */
public class SearchStoreResponse extends BaseResponse<List<Integer>> {

    /**
     * True when there is no data or it names no store.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
