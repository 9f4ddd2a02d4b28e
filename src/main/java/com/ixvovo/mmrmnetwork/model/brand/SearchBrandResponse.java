package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of brand/search_brand: the ids of the brands, in the server's order.
 */
public class SearchBrandResponse extends BaseResponse<List<Integer>> {
}
