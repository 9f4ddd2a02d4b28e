/*
 * Holds the display fields of one point-balance entry: title, amount text, image URL, description,
 * unit and a numeric id. Every string getter returns an empty string instead of null, and the int
 * id reads 0 until set.
 */
package com.ixvovo.mmrmpointapi.model.local;

public class MyPointListData {

    public String title;
    /**
     * The point amount is kept as text; nothing in this class parses it as a number.
     */
    public String point;
    public String pointImageUrl;
    public String description;
    public String pointUnit;
    public int pointId;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    public int getPointId() {
        return pointId;
    }

    public String getPointImageUrl() {
        return pointImageUrl == null ? "" : pointImageUrl;
    }

    public String getPointUnit() {
        return pointUnit == null ? "" : pointUnit;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
