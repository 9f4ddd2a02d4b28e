package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of term/my_read_term: the term versions the member has read, grouped by type.
 */
public class MyReadTermResponse extends BaseResponse<List<TermInformationBean>> {
}
