package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of point/point_history: one page of records, and next, the offset of the page after it
 * (not above the asked offset when none follows).
 */
public class PointHistoryResponse extends BaseResponse<List<PointHistoryBean>> {
    private int next;

    public int getNext() {
        return next;
    }

    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
