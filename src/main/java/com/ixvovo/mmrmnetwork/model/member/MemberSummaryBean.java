package com.ixvovo.mmrmnetwork.model.member;

/**
 * Data of MemberSummaryResponse.
 */
public class MemberSummaryBean {
    private LevelSummaryBean level_summary;

    public LevelSummaryBean getLevel_summary() {
        return level_summary == null ? new LevelSummaryBean() : level_summary;
    }
}
