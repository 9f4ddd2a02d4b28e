package com.ixvovo.mmrmbase.model.backend.pointactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One point activity as point_activity/point_activity_information describes it: brand, title,
 * image, redeem period, status (unopened, opening, closed), redeem type (free, redeem_code), the
 * points it gives (obtain_points), how many are left, and with full info its content and meta.
 */
public class PointActivityInformationBean {
    private int point_activity_id;
    private int brand_id;
    private String title;
    private FeatureImage feature_image;
    private String start_datetime;
    private String end_datetime;
    private String status;
    private String redeem_type;
    private int remaining;
    private List<ObtainPointBean> obtain_points;
    private String content;
    private List<KeyValueBean> meta;

    public int getPoint_activity_id() {
        return point_activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public int getRemaining() {
        return remaining;
    }

    public List<ObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public List<KeyValueBean> getMeta() {
        if (meta == null) {
            meta = new ArrayList<>();
        }
        return meta;
    }

    private transient String redeemTypeName;

    /** The name of the redeem type, as the brand home shows it (not from the server). */
    public String getRedeemTypeName() {
        return redeemTypeName == null ? "" : redeemTypeName;
    }

    public void setRedeemTypeName(String redeemTypeName) {
        this.redeemTypeName = redeemTypeName;
    }
}
