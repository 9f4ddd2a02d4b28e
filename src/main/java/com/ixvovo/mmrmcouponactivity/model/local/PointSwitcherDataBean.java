package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One of the member's current points in the list's point switcher: its id, name and amount text.
 */
public class PointSwitcherDataBean {
    private int id;
    private String pointName = "";
    private String pointText = "";

    public PointSwitcherDataBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointText() {
        return pointText;
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
    }
}
