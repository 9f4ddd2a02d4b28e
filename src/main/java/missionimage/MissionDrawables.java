package missionimage;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import theme.ThemeManager;

/**
 * The mission module's theme drawables (looked up by name through ThemeManager): the milestone's
 * lock icons and the mask and label of a locked task.
 */
public final class MissionDrawables {

    private static final MissionDrawables INSTANCE = new MissionDrawables();

    private MissionDrawables() {
    }

    public static MissionDrawables getInstance() {
        return INSTANCE;
    }

    public int getUnlockedIcon() {
        return ThemeManager.getInstance().getDrawableResId("img_mission_milestone_unlock");
    }

    public int getLockedIcon() {
        return ThemeManager.getInstance().getDrawableResId("img_mission_milestone_lock");
    }

    public int getLockedMask() {
        return ThemeManager.getInstance().getDrawableResId("img_mission_task_lock_mask");
    }

    /**
     * A new background for the "locked" label of a task, in the theme's label colour.
     */
    public Drawable getLockedLabelBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("mission_locked_label_background"));
    }
}
