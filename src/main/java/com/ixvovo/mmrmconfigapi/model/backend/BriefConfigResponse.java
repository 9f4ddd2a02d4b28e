package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of config/brief_config: one key/value entry per requested key the server knows.
 */
public class BriefConfigResponse extends BaseResponse<List<KeyValueBean>> {
}
