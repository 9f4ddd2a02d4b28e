package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of config/brief_copywriting_config: one key/value entry per requested copy key.
 */
public class BriefCopywrtingConfigResponse extends BaseResponse<List<KeyValueBean>> {
}
