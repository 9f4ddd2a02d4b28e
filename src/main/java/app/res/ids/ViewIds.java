/*
 * Gives the base form items' and screens' bindings one place to fetch view ids, each a non-final
 * copy of the resource id of the same name, listed alphabetically. Several names, such as badge,
 * image, root_layout and title, also appear in app.res.values.ViewIds and copy the same entries,
 * so both classes yield equal values unless one of them is reassigned.
 */
package app.res.ids;

import com.hanlin.app.R;

/**
 * View ids bound by the base form items' and screens' _ViewBinding classes.
 */
public final class ViewIds {

    public static int badge = R.id.badge;
    public static int barcode_bottom_text = R.id.barcode_bottom_text;
    public static int barcode_image = R.id.barcode_image;
    public static int barcode_top_text = R.id.barcode_top_text;
    /**
     * The top_ and bottom_ fields come in matching pairs: icon, indicator, prefix, suffix and
     * title.
     */
    public static int bottom_icon = R.id.bottom_icon;
    public static int bottom_indicator = R.id.bottom_indicator;
    public static int bottom_prefix = R.id.bottom_prefix;
    public static int bottom_suffix = R.id.bottom_suffix;
    public static int bottom_title = R.id.bottom_title;
    public static int btn_back = R.id.btn_back;
    public static int container = R.id.container;
    public static int content_view = R.id.content_view;
    public static int description = R.id.description;
    public static int form = R.id.form;
    public static int image = R.id.image;
    public static int indicator = R.id.indicator;
    public static int key = R.id.key;
    public static int key_value_container = R.id.key_value_container;
    public static int left_image = R.id.left_image;
    public static int loading_text = R.id.loading_text;
    public static int login_cover = R.id.login_cover;
    public static int pager = R.id.pager;
    public static int pager_indicator = R.id.pager_indicator;
    /**
     * point and point_unit copy the same entries as the coupon activity Ids fields of those names.
     */
    public static int point = R.id.point;
    public static int point_image = R.id.point_image;
    public static int point_unit = R.id.point_unit;
    public static int register_privacy_agree = R.id.register_privacy_agree;
    public static int register_term_content = R.id.register_term_content;
    public static int register_term_content_container = R.id.register_term_content_container;
    public static int register_term_scroll = R.id.register_term_scroll;
    public static int right_image = R.id.right_image;
    /**
     * root_layout copies the entry that the member and coupon activity Ids classes also copy, so a
     * lookup with any of them finds the same view within one layout.
     */
    public static int root_layout = R.id.root_layout;
    public static int separator = R.id.separator;
    public static int splash_image = R.id.splash_image;
    public static int term_header = R.id.term_header;
    public static int terms_update_check = R.id.terms_update_check;
    public static int terms_update_form = R.id.terms_update_form;
    /**
     * title is also declared in app.res.brand.BrandViewIds; both copy one entry.
     */
    public static int title = R.id.title;
    public static int top_bottom_barrier = R.id.top_bottom_barrier;
    public static int top_icon = R.id.top_icon;
    public static int top_indicator = R.id.top_indicator;
    public static int top_prefix = R.id.top_prefix;
    public static int top_suffix = R.id.top_suffix;
    public static int top_title = R.id.top_title;
    public static int value = R.id.value;
    public static int wallthrough_view_pager = R.id.wallthrough_view_pager;
    public static int web_next = R.id.web_next;
    public static int web_previous = R.id.web_previous;
    public static int web_progress = R.id.web_progress;
    public static int web_reload = R.id.web_reload;
    public static int web_status_container = R.id.web_status_container;
    public static int webview = R.id.webview;
}
