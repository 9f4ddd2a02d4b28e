package com.ixvovo.mmrmpointactivity.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of point_activity/search_point_activity: the activity ids and the server's time.
 */
public class SearchPointActivityBean {
    private List<Integer> point_activity_ids;
    private String system_datetime;

    public List<Integer> getPoint_activity_ids() {
        return point_activity_ids == null ? new ArrayList<>() : point_activity_ids;
    }

    public String getSystem_datetime() {
        return system_datetime == null ? "" : system_datetime;
    }
}
