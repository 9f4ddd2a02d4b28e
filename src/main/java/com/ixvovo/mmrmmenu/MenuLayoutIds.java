/*
 * Collects the menu module's layout resource ids as public static int fields, so screens refer to
 * layouts through these names. The first group holds fixed integer literals, and the second reads
 * R.layout fields. None of the fields is final, so any code can reassign one, and every later
 * reader then gets the new value.
 */
package com.ixvovo.mmrmmenu;

public final class MenuLayoutIds {
    public static int discreteMenuContentLayoutId = 2131493091;
    public static int discreteMenuFooterLayoutId = 2131493092;
    public static int emptyContentHeaderLayoutId = 2131493093;
    /**
     * MenuProductListActivity returns this id from getContentView, so the layout it names must
     * declare the title TextView and RecyclerView ids that the activity looks up in initViews.
     */
    public static int contentViewLayoutId = 2131493094;
    public static int locationsNoServiceLayoutId = 2131493095;
    public static int selectDeliveryItemLayoutId = 2131493096;
    public static int categoryGridItemLayoutId = 2131493097;
    public static int emptyLayoutId = 2131493098;
    public static int productItemLayoutId = 2131493099;
    public static int formShowLayoutId = 2131493100;
    public static int discreteMenuActivityLayoutId = 2131493101;
    public static int errorLayoutId = 2131493102;
    public static int selectDeliveryErrorItemLayoutId = 2131493287;
    // The layouts of the category list, the detail and the list rows (R fields).
    public static int menuCategoryList = R.layout.menu_category_list;
    public static int activityMenuDetail = R.layout.activity_menu_detail;
    public static int menuDetailTitle = R.layout.menu_detail_title;
    public static int menuDetailMeta = R.layout.menu_detail_meta;
    public static int menuDetailContent = R.layout.menu_detail_content;
    public static int listHeader = R.layout.list_header;
    public static int sectionHeader = R.layout.section_header;
    public static int menuTileItem = R.layout.menu_tile_item;
    public static int menuItemInformation = R.layout.menu_item_information;
    public static int imageContent = R.layout.image_content;
    public static int imageContentImage = R.layout.image_content_image;
}
