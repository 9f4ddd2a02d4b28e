package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of term/brief_term: the latest terms, grouped by type.
 */
public class BriefTermResponse extends BaseResponse<List<TermInformationBean>> {
}
