/*
 * Read-only holder of one mission. No field has a setter. Each String getter turns null into an
 * empty string and each list getter turns null into an empty list, so callers need no null checks.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A mission as mission/mission_information sends it: its page (title, description, content,
 * progress images, meta), its period and status ("unopened", "in_progress", "finished") and the
 * summary of its milestones in order.
 */
public class MissionInformationBean {
    /**
     * An int, so it stays 0 unless set.
     */
    private int mission_id;
    private String title;
    private String description;
    private String content;
    /**
     * Kept as the raw string. When it is unset, getStatus returns an empty string, so an equals
     * check against a status name fails rather than throwing.
     */
    private String status;
    /**
     * The start and end of the period stay unparsed strings; nothing in this class turns them into
     * dates.
     */
    private String start_datetime;
    private String end_datetime;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private List<MilestoneSummaryInfoBean> milestone_summary_info;

    public int getMission_id() {
        return mission_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    /**
     * When the field is null, each call builds a new empty list, so anything added to the returned
     * list is not kept in the bean.
     */
    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<MilestoneSummaryInfoBean> getMilestone_summary_info() {
        return milestone_summary_info == null ? new ArrayList<>() : milestone_summary_info;
    }
}
