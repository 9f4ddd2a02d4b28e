package com.ixvovo.mmrmnetwork.model.member;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of the member summary: the member's level summary.
 */
public class MemberSummaryResponse extends BaseResponse<MemberSummaryBean> {
}
