package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of point_activity/search_point_activity: a page of activity ids, and the offset of the
 * next page (beside data; equal to the request's offset on the last page).
 */
public class SearchPointActivityResponse extends BaseResponse<SearchPointActivityBean> {
    private int next;

    public int getNext() {
        return next;
    }

    public boolean isEmpty() {
        return getData() == null || getData().getPoint_activity_ids().isEmpty();
    }
}
