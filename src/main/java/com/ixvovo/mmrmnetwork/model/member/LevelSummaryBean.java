/*
 * Groups the current level with the next and renewal levels, both typed NewLevelSummaryBean.
 */
package com.ixvovo.mmrmnetwork.model.member;

/**
 * The member's level state within the member summary.
 */
public class LevelSummaryBean {
    private CurrentLevelSummaryBean current_level;
    private NewLevelSummaryBean next_level;
    private NewLevelSummaryBean renew_level;

    public CurrentLevelSummaryBean getCurrent_level() {
        // Absent parts come back as new empty beans, so callers need no null checks; a missing
        // current level reads level_id 0.
        return current_level == null ? new CurrentLevelSummaryBean() : current_level;
    }

    public NewLevelSummaryBean getNext_level() {
        return next_level == null ? new NewLevelSummaryBean() : next_level;
    }

    public NewLevelSummaryBean getRenew_level() {
        return renew_level == null ? new NewLevelSummaryBean() : renew_level;
    }
}
