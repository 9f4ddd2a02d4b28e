/*
 * Republishes the mission screens' dimension resource ids from the app's R class as constants:
 * sizes and corner radius for masks, text sizes, divider heights, ticket image bounds and
 * milestone dot and line sizes.
 */
package MissionResources;

import com.hanlin.app.R;

/**
 * Dimensions of the mission screens.
 */
public final class DimenIds {
    public static final int mask_text_size = R.dimen.mask_text_size;
    public static final int mask_corner_radius = R.dimen.mask_corner_radius;
    public static final int key_value_text_size = R.dimen.key_value_text_size;
    public static final int list_divider_height = R.dimen.list_divider_height;
    public static final int progress_padding = R.dimen.progress_padding;
    public static final int task_image_size = R.dimen.task_image_size;
    public static final int popup_divider_height = R.dimen.popup_divider_height;
    public static final int task_ticket_left_height = R.dimen.task_ticket_left_height;
    public static final int task_ticket_left_width = R.dimen.task_ticket_left_width;
    public static final int milestone_ticket_left_height = R.dimen.milestone_ticket_left_height;
    public static final int milestone_ticket_left_width = R.dimen.milestone_ticket_left_width;
    /**
     * These two fields use camel-case names while the resources they read are named with
     * underscores, so a search by resource name finds only the right-hand side.
     */
    public static final int milestoneDotSize = R.dimen.milestone_dot_size;
    public static final int milestoneLineWidth = R.dimen.milestone_line_width;
    public static final int spacing_small = R.dimen.spacing_small;
}
