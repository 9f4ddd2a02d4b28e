package com.ixvovo.mmrmnetwork.model.member;

/**
 * The member's level state within the member summary.
 */
public class LevelSummaryBean {
    private CurrentLevelSummaryBean current_level;

    public CurrentLevelSummaryBean getCurrent_level() {
        return current_level == null ? new CurrentLevelSummaryBean() : current_level;
    }
}
