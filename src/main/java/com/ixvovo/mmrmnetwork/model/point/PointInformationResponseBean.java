package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of point as point/point_information describes it: its id and title ("Hanlin Points"),
 * image, circulation period, and with full info its rules and information page.
 */
public class PointInformationResponseBean {
    private int point_id;
    private String title;
    private FeatureImage feature_image;
    private boolean hide_duration;
    private String point_circulate_start_datetime;
    private String point_circulate_end_datetime;
    private List<KeyValueBean> meta;
    private String content;

    public int getPoint_id() {
        return point_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    /**
     * Whether the point has no circulation period to show (a regular point).
     */
    public boolean isHide_duration() {
        return hide_duration;
    }

    public String getPoint_circulate_start_datetime() {
        return point_circulate_start_datetime;
    }

    public String getPoint_circulate_end_datetime() {
        return point_circulate_end_datetime;
    }

    /**
     * The point's rules as key and value rows (full info only).
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    /**
     * The point's information page, HTML (full info only).
     */
    public String getContent() {
        return content;
    }
}
