package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of store/store_information: the stores asked for that exist.
 */
public class StoreInformationResponse extends BaseResponse<List<StoreInformationBean>> {
}
