/*
 * Holds R.id values for the message inbox as public static final ints, so unlike the non-final
 * holders elsewhere no code can reassign them after class initialisation.
 */
package res.module.message;

import com.hanlin.app.R;

/**
 * View ids of the message inbox's layouts.
 */
public final class MessageIdRes {
    /**
     * The three tabs each have a matching red dot view further down: left_tab with
     * left_tab_red_dot, center_tab with center_tab_red_dot, right_tab with right_tab_red_dot.
     */
    public static final int left_tab = R.id.left_tab;
    public static final int center_tab = R.id.center_tab;
    public static final int right_tab = R.id.right_tab;
    public static final int message_list = R.id.message_list;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    public static final int left_tab_red_dot = R.id.left_tab_red_dot;
    public static final int center_tab_red_dot = R.id.center_tab_red_dot;
    public static final int right_tab_red_dot = R.id.right_tab_red_dot;
    /**
     * The ids from root_layout on are separate from the tab and list ids above; each copies the
     * R.id entry of the same name.
     */
    public static final int root_layout = R.id.root_layout;
    public static final int message_indicator_image = R.id.message_indicator_image;
    public static final int message_subtitle = R.id.message_subtitle;
    public static final int message_title = R.id.message_title;
    public static final int message_description = R.id.message_description;
    public static final int message_unread_tag = R.id.message_unread_tag;
}
