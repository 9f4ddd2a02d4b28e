package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of brand/brand_information: the brands of the ids asked for that exist.
 */
public class BrandInformationResponse extends BaseResponse<List<BrandInformationBean>> {
}
