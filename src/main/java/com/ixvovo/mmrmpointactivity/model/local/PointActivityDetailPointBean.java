package com.ixvovo.mmrmpointactivity.model.local;

/**
 * One row of the detail's obtain points: the point's name and image, the amount given and the
 * date the point can be used until (hidden for a point without a duration).
 */
public class PointActivityDetailPointBean {
    private final int pointId;
    private String pointAmount = "";
    private String pointName = "";
    private String pointImageUrl = "";
    private String pointEndDate = "";
    private boolean hide_duration;

    public PointActivityDetailPointBean(int pointId) {
        this.pointId = pointId;
    }

    public int getPointId() {
        return pointId;
    }

    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointImageUrl() {
        return pointImageUrl;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    public void setPointEndDate(String pointEndDate) {
        this.pointEndDate = pointEndDate;
    }

    /**
     * The duration text of the row: the point's end date.
     */
    public String getCouponDuration() {
        return pointEndDate;
    }

    public boolean isHide_duration() {
        return hide_duration;
    }

    public void setHide_duration(boolean hide_duration) {
        this.hide_duration = hide_duration;
    }
}
