package com.ixvovo.mmrmnetwork.model.member;

import java.util.ArrayList;
import java.util.List;

/**
 * A level the member can reach (the next level) or keep (the renewal of the current one): its
 * level id and the progress of each of its conditions; no progress when there is no such level.
 */
public class NewLevelSummaryBean {
    private int level_id;
    private List<LevelSummaryProgressBean> progress;

    public int getLevel_id() {
        return level_id;
    }

    public List<LevelSummaryProgressBean> getProgress() {
        return progress == null ? new ArrayList<>() : progress;
    }

    /**
     * The condition closest to being met (the highest progress; the first of equals), or an empty
     * one when there is none.
     */
    public LevelSummaryProgressBean getTopProgress() {
        LevelSummaryProgressBean top = null;
        for (LevelSummaryProgressBean bean : getProgress()) {
            if (top == null || bean.getProgress() > top.getProgress()) {
                top = bean;
            }
        }
        return top == null ? new LevelSummaryProgressBean() : top;
    }
}
