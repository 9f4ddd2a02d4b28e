package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of inbox/read_message: no payload beyond rc and rm.
 */
public class ReadMessageResponse extends BaseResponse<Object> {
}
