package com.ixvovo.mmrmnetwork.model.point;

/**
 * One kind of point as point/point_information describes it: its id and title ("Hanlin Points").
 */
public class PointInformationResponseBean {
    private int point_id;
    private String title;

    public int getPoint_id() {
        return point_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
