/*
 * Names one layout resource per member form item, each field copying the layout id of the same
 * name. They are plain static ints, so they can be reassigned and cannot be used as switch labels.
 */
package app.lib.member;

import com.hanlin.app.R;

/**
 * Layouts of the member module's form items.
 */
public final class Layouts {
    public static int member_formview_item_invite_code = R.layout.member_formview_item_invite_code;
    public static int member_formview_item_recommend_store = R.layout.member_formview_item_recommend_store;
    public static int member_formview_item_member_home_header = R.layout.member_formview_item_member_home_header;
    public static int member_formview_item_third_party_login_section = R.layout.member_formview_item_third_party_login_section;
    public static int member_formview_item_third_party_divider = R.layout.member_formview_item_third_party_divider;
}
