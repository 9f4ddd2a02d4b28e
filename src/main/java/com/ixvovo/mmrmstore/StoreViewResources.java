/*
 * Collects view IDs for the store screens as public static ints that are not final, so any code
 * may reassign them at run time. The numbered viewId fields cover address entry, search bars,
 * filter chips, spinners, tabs, radio buttons and lists. The named fields below cover the store
 * list screen, item rows and other store views.
 */
package com.ixvovo.mmrmstore;

public final class StoreViewResources {

    /**
     * The number in each viewId name is only the field's position in this list and says nothing
     * about which layout holds the view.
     */
    public static int viewId01 = R.id.btn_load_list_data_retry;

    public static int viewId02 = R.id.btn_store_search;

    public static int viewId03 = R.id.btn_store_verify_location;

    public static int viewId04 = R.id.btn_verify_location;

    public static int viewId05 = R.id.checkbox_different_address;

    public static int viewId06 = R.id.chip_filter_store_addr;

    public static int viewId07 = R.id.chip_filter_store_name;

    public static int viewId08 = R.id.chip_group_filter;

    public static int viewId09 = R.id.checkbox_use_same_id_card;

    public static int viewId10 = R.id.edt_home_address;

    public static int viewId11 = R.id.edt_home_address_detail;

    public static int viewId12 = R.id.edt_home_address_edit;

    public static int viewId13 = R.id.edt_home_address_floor;

    public static int viewId14 = R.id.edt_set_location;

    public static int viewId15 = R.id.edt_store_search;

    public static int viewId16 = R.id.fl_map_container;

    public static int viewId17 = R.id.fl_store_filter_type_container;

    public static int viewId18 = R.id.mrFragment;

    public static int viewId19 = R.id.linear_store_search_location;

    public static int viewId20 = R.id.linear_home_address;

    public static int viewId21 = R.id.ll_address_guide;

    public static int viewId22 = R.id.ll_member_profile_address;

    public static int viewId23 = R.id.ll_store_based_location_btn_container;

    public static int viewId24 = R.id.ll_store_based_location_container;

    public static int viewId25 = R.id.ll_store_list_btn_container;

    public static int viewId26 = R.id.ll_top_input_container;

    public static int viewId27 = R.id.sp_store_area;

    public static int viewId28 = R.id.sp_store_based_location;

    public static int viewId29 = R.id.sp_home_address_county;

    public static int viewId30 = R.id.sp_store_type;

    public static int viewId31 = R.id.tab_layout_store_search_mode_choose;

    public static int viewId32 = R.id.radio_based_location;

    public static int viewId33 = R.id.radio_range;

    public static int viewId34 = R.id.rv_address_info_container;

    public static int viewId35 = R.id.rv_address_info_item;

    public static int viewId36 = R.id.rv_address_store_item;

    /**
     * rv_list_store is also exposed as recyclerView below, so both fields start with the same ID.
     */
    public static int viewId37 = R.id.rv_list_store;

    /**
     * IDs for the store list screen's toolbar and its fragment container.
     */
    public static int storeListToolbar = R.id.store_list_toolbar;
    public static int fragmentContainer = R.id.store_list_fragment_container;
    public static int storeInfoForm = R.id.store_info_form;
    /**
     * These snake_case fields match their ID names exactly. address_text here and addressText
     * further down are two different IDs.
     */
    public static int item_layout = R.id.item_layout;
    public static int brand_layout = R.id.brand_layout;
    public static int brand_image = R.id.brand_image;
    public static int title_text = R.id.title_text;
    public static int store_name_text = R.id.store_name_text;
    public static int address_text = R.id.address_text;
    public static int distance_text = R.id.distance_text;
    public static int radio_button = R.id.radio_button;

    public static int contentView = R.id.contentView;

    public static int formView = R.id.formView;

    public static int telText = R.id.telText;

    public static int addressText = R.id.addressText;

    public static int emailText = R.id.emailText;

    public static int webView = R.id.webView;

    /**
     * Same ID as viewId37, so either field finds the same view. Reassigning one field does not
     * change the other.
     */
    public static int recyclerView = R.id.rv_list_store;
    public static int display_image = R.id.display_image;
    public static int phone_text = R.id.phone_text;
}
