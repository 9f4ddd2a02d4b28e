package com.ixvovo.mmrmmember.model.local;

/**
 * One kind of point the member home shows: its point id, the member's amount as the server
 * formats it, and the point's name (from the point information).
 */
public class MemberHomePointData {
    private int pointID;
    private String point = "";
    private String name = "";

    public int getPointID() {
        return pointID;
    }

    public void setPointID(int pointID) {
        this.pointID = pointID;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
