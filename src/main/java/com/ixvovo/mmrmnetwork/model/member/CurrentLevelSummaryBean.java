package com.ixvovo.mmrmnetwork.model.member;

/**
 * The level the member holds now; level_id 0 when none.
 */
public class CurrentLevelSummaryBean {
    private int level_id;
    private String level_end_datetime;

    public int getLevel_id() {
        return level_id;
    }

    /** The day the level ends, as the server sends it; "" when none. */
    public String getLevel_end_datetime() {
        return level_end_datetime == null ? "" : level_end_datetime;
    }
}
