/*
 * Republishes the view ids that the mission screens look up from the app's R class as constants.
 * Several fields differ only in spelling style, such as recyclerView and recycler_view. Each of
 * them reads a resource of a different name, so each is a separate id belonging to a different
 * layout's view. Choosing the wrong one of such a pair makes a view lookup miss.
 */
package MissionResources;

import com.hanlin.app.R;

/**
 * View ids of the mission screens.
 */
public final class IdRes {
    /**
     * tabLayoutId, tab_layout and tabLayout read three differently named id resources, so they are
     * three distinct ids and are not interchangeable.
     */
    public static final int tabLayoutId = R.id.tabLayoutId;
    /**
     * fragmentContainerId and fragmentContainer are likewise two separate ids, each matching only
     * the layout that declares it.
     */
    public static final int fragmentContainerId = R.id.fragmentContainerId;
    public static final int overlayContainerId = R.id.overlayContainerId;
    /**
     * recyclerView and recycler_view, and swipeRefreshLayout and swipe_refresh_layout, are pairs
     * of distinct ids from differently named resources; a screen must use the one its own layout
     * declares.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int recycler_view = R.id.recycler_view;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    public static final int tab_layout = R.id.tab_layout;
    public static final int mission_image = R.id.mission_image;
    public static final int mission_title = R.id.mission_title;
    public static final int mission_duration = R.id.mission_duration;
    public static final int mission_description = R.id.mission_description;
    public static final int mission_progress = R.id.mission_progress;
    public static final int item_container = R.id.item_container;
    public static final int achievement_image = R.id.achievement_image;
    /**
     * From here the names follow a view type, screen and role pattern. The field name repeats the
     * resource name exactly, so renaming a view id in a layout must be mirrored here.
     */
    public static final int appcompatimageview_myachievement_background = R.id.appcompatimageview_myachievement_background;
    public static final int recyclerview_myachievement_achievementlist = R.id.recyclerview_myachievement_achievementlist;
    public static final int contentview_missiondetail_content = R.id.contentview_missiondetail_content;
    public static final int formview_milestoneinfo = R.id.formview_milestoneinfo;
    public static final int formview_milestoneprogress_task = R.id.formview_milestoneprogress_task;
    public static final int formview_rewardprogress = R.id.formview_rewardprogress;
    public static final int milestonerewardprogress_rewardprogress_milestone = R.id.milestonerewardprogress_rewardprogress_milestone;
    public static final int mission_imageview_missiondetail_image = R.id.mission_imageview_missiondetail_image;
    public static final int textview_milestoneprogress_description = R.id.textview_milestoneprogress_description;
    public static final int textview_milestoneprogress_milestoneprogress = R.id.textview_milestoneprogress_milestoneprogress;
    public static final int textview_milestoneprogress_title = R.id.textview_milestoneprogress_title;
    public static final int textview_missiondetail_milestone = R.id.textview_missiondetail_milestone;
    public static final int textview_rewardprogress_title = R.id.textview_rewardprogress_title;
    public static final int framelayout_information_root = R.id.framelayout_information_root;
    public static final int webview_information_missioninformation = R.id.webview_information_missioninformation;
    public static final int content_view = R.id.content_view;
    public static final int task_form_view = R.id.task_form_view;
    public static final int task_link_title = R.id.task_link_title;
    public static final int task_ticket_image = R.id.task_ticket_image;
    public static final int task_title = R.id.task_title;
    public static final int task_web_view = R.id.task_web_view;
    public static final int empty_image = R.id.empty_image;
    public static final int empty_text = R.id.empty_text;
    public static final int task_progress_content = R.id.task_progress_content;
    public static final int task_progress_content_view = R.id.task_progress_content_view;
    public static final int task_progress_title = R.id.task_progress_title;
    public static final int task_progress_view = R.id.task_progress_view;
    public static final int formview_selectmilestone_milestonelist = R.id.formview_selectmilestone_milestonelist;
    public static final int relativelayout_selectmilestone_footer = R.id.relativelayout_selectmilestone_footer;
    public static final int relativelayout_selectmilestone_header = R.id.relativelayout_selectmilestone_header;
    public static final int textview_selectmilestone_milestoneposition = R.id.textview_selectmilestone_milestoneposition;
    public static final int task_optional_title = R.id.task_optional_title;
    public static final int task_separator = R.id.task_separator;
    /**
     * These three fields are named differently from the resources they read: ticket_description
     * reads ticketDescriptionView, ticket_image reads ticketImageView, and ticket_mask_layout
     * reads ticketImageContainer.
     */
    public static final int ticket_description = R.id.ticketDescriptionView;
    public static final int ticket_image = R.id.ticketImageView;
    public static final int ticket_mask_layout = R.id.ticketImageContainer;
    public static final int milestone_optional_title = R.id.milestone_optional_title;
    public static final int milestone_title = R.id.milestone_title;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int tabLayout = R.id.tabLayout;
    /**
     * Progress bar and text ids of the mission progress view. The milestone status ids that follow
     * name the status label and its image.
     */
    public static final int missionProgressBar = R.id.missionProgressBar;
    public static final int missionProgressText = R.id.missionProgressText;
    public static final int milestone_status = R.id.milestone_status;
    public static final int milestone_status_image = R.id.milestone_status_image;
    public static final int task_form = R.id.task_form;
}
