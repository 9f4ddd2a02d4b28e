package com.ixvovo.mmrmnetwork.model.level;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of level/level_information: the levels asked for that exist.
 */
public class LevelInformationResponse extends BaseResponse<List<LevelInformationBean>> {
}
