package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One achievement of the member (mission/my_achievement): the mission completed, when, and its
 * images (the list image and the detail image).
 */
public class MyAchievementBean {
    private int mission_id;
    private String title;
    private String complete_datetime;
    private FeatureImage image;
    private FeatureImage detail_image;

    public int getMission_id() {
        return mission_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getComplete_datetime() {
        return complete_datetime == null ? "" : complete_datetime;
    }

    public FeatureImage getImage() {
        return image == null ? new FeatureImage() : image;
    }

    public FeatureImage getDetail_image() {
        return detail_image == null ? new FeatureImage() : detail_image;
    }
}
