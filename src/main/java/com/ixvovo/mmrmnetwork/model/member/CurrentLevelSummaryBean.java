package com.ixvovo.mmrmnetwork.model.member;

/**
 * The level the member holds now; level_id 0 when none.
 */
public class CurrentLevelSummaryBean {
    private int level_id;

    public int getLevel_id() {
        return level_id;
    }
}
