package com.ixvovo.mmrmbase.model.backend.mission;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import java.util.ArrayList;
import java.util.List;
import util.AmountParser;

/**
 * A mission task as the mission API (mission/task_information) sends it: what the member does
 * (once or accumulatively, up to its max amounts), its page and what it gives.
 */
public class TaskInformationBean {
    private int task_id;
    private String task_type;
    private String title;
    private String description;
    private String content;
    private FeatureImage feature_image;
    private LinkBlockBean link_block;
    private List<KeyValueBean> meta;
    private String progress_mode;
    private String max_complete_amount;
    private String max_progress_amount;
    private MissionRewardInfoBean reward_info;

    public int getTask_id() {
        return task_id;
    }

    public String getTask_type() {
        return task_type == null ? "" : task_type;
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

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public LinkBlockBean getLink_block() {
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getProgress_mode() {
        return progress_mode == null ? "" : progress_mode;
    }

    public String getMax_complete_amount() {
        return max_complete_amount == null ? "" : max_complete_amount;
    }

    public String getMax_progress_amount() {
        return max_progress_amount == null ? "" : max_progress_amount;
    }

    public MissionRewardInfoBean getReward_info() {
        return reward_info == null ? new MissionRewardInfoBean() : reward_info;
    }

    /**
     * How many times the task can be completed as a number ("1,200" gives 1200; 0 when empty).
     */
    public int getMaxCompleteAmountNumeric() {
        return AmountParser.parse(max_complete_amount);
    }

    /**
     * The progress amount that completes an accumulative task as a number ("1,200" gives 1200; 0 when empty).
     */
    public int getMaxProgressAmountNumeric() {
        return AmountParser.parse(max_progress_amount);
    }
}
