package com.ixvovo.mmrmreward.model.backend;

/**
 * Points a reward gives: the point id, its title and the amount.
 */
public class ObtainPointsBean {
    private int point_id;
    private String title;
    private int amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getAmount() {
        return amount;
    }
}
