package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A mission category (mission/category): its tab title and the missions in it.
 */
public class MissionCategoryBean {
    private int id;
    private String title;
    private List<Integer> mission_ids;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<Integer> getMission_ids() {
        return mission_ids == null ? new ArrayList<>() : mission_ids;
    }
}
