package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of brand/search_brand: no parameters, every brand is searched.
 */
public class SearchBrandBody extends BaseParameterBody<Object> {
}
