package com.ixvovo.mmrmnetwork.model.level;

/**
 * One member level as level/level_information describes it: its id and title ("Gold").
 */
public class LevelInformationBean {
    private int level_id;
    private String title;
    private boolean hide_end_datetime;

    public int getLevel_id() {
        return level_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /** True when the level's end date is not shown to the member. */
    public boolean isHide_end_datetime() {
        return hide_end_datetime;
    }
}
