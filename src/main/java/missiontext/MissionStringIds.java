package missiontext;

import theme.ThemeManager;

/**
 * The mission module's theme strings (string resource ids looked up by name through ThemeManager):
 * the milestone button of the mission detail and the texts of the milestone picker.
 */
public final class MissionStringIds {

    private static final MissionStringIds INSTANCE = new MissionStringIds();

    private MissionStringIds() {
    }

    public static MissionStringIds getInstance() {
        return INSTANCE;
    }

    public Integer getMilestoneButtonTextId() {
        return ThemeManager.getInstance().getStringResId("missiondetail_milestonebutton");
    }

    public int getInProgressStatusTextId() {
        return ThemeManager.getInstance().getStringResId("missiondetail_milestoneinprogress");
    }

    public int getFinishedStatusTextId() {
        return ThemeManager.getInstance().getStringResId("missiondetail_milestonefinished");
    }

    /**
     * Takes the previous milestone's title as its argument.
     */
    public int getLockedStatusTextId() {
        return ThemeManager.getInstance().getStringResId("missiondetail_milestonelocked");
    }

    public int getSelectMilestoneTitleId() {
        return ThemeManager.getInstance().getStringResId("missiondetail_selectmilestone");
    }

    public int getMilestoneDetailTitle() {
        return ThemeManager.getInstance().getStringResId("milestonedetail_title");
    }

    /**
     * Takes the task count text (getTaskCountFormat) as its argument.
     */
    public int getFinishedStatusFormat() {
        return ThemeManager.getInstance().getStringResId("milestonedetail_finished");
    }

    /**
     * Takes the task count text (getTaskCountFormat) as its argument.
     */
    public int getInProgressStatusFormat() {
        return ThemeManager.getInstance().getStringResId("milestonedetail_inprogress");
    }

    /**
     * Takes the previous milestone's title as its argument.
     */
    public int getLockedStatusFormat() {
        return ThemeManager.getInstance().getStringResId("milestonedetail_locked");
    }

    /**
     * Takes the done and the needed task counts as its arguments.
     */
    public int getTaskCountFormat() {
        return ThemeManager.getInstance().getStringResId("g_mission_progressformat");
    }

    public int getLockedLabel() {
        return ThemeManager.getInstance().getStringResId("milestonedetail_lockedlabel");
    }
}
