package com.ixvovo.mmrmnetwork.model.member;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's points within the member summary: one entry per kind of point the member holds.
 */
public class PointSummaryBean {
    private List<CurrentPointSummaryBean> current_point;

    public List<CurrentPointSummaryBean> getCurrent_point() {
        return current_point == null ? new ArrayList<>() : current_point;
    }
}
