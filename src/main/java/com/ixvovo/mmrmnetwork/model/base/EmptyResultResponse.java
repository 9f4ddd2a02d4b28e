package com.ixvovo.mmrmnetwork.model.base;

/**
 * Answer of endpoints that return no data, only rc and rm.
 */
public class EmptyResultResponse extends BaseResponse<Object> {
}
