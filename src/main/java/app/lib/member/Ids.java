/*
 * Collects view ids for the member form items, each a final copy of the resource id of the same
 * name. The prefixes match the invite code, recommend store, header and divider layout names in
 * Layouts.
 */
package app.lib.member;

import com.hanlin.app.R;

/**
 * View ids of the member module's form items.
 */
public final class Ids {
    /**
     * Being final, these fields cannot be reassigned, unlike the int fields of the sibling Colors,
     * Layouts and Strings classes.
     */
    public static final int invite_code_image = R.id.invite_code_image;
    public static final int invite_code_note = R.id.invite_code_note;
    public static final int invite_code_title = R.id.invite_code_title;
    public static final int invite_code_edit_text = R.id.invite_code_edit_text;
    public static final int invite_code_input_container = R.id.invite_code_input_container;
    public static final int invite_code_register_award_container = R.id.invite_code_register_award_container;
    public static final int invite_code_tx_award_container = R.id.invite_code_tx_award_container;
    public static final int recommend_store_image = R.id.recommend_store_image;
    public static final int recommend_store_note = R.id.recommend_store_note;
    public static final int recommend_store_title = R.id.recommend_store_title;
    public static final int recommend_store_text = R.id.recommend_store_text;
    public static final int recommend_store_input_container = R.id.recommend_store_input_container;
    public static final int header_photo_image = R.id.header_photo_image;
    public static final int header_pic = R.id.header_pic;
    public static final int header_left = R.id.header_left;
    public static final int header_right = R.id.header_right;
    public static final int header_level_form = R.id.header_level_form;
    /**
     * root_layout copies the same entry as the root_layout fields of the other modules' Ids
     * classes, so a lookup with any of them finds the same view within one layout.
     */
    public static final int root_layout = R.id.root_layout;
    public static final int divider_left_line_view = R.id.divider_left_line_view;
    public static final int divider_or_view = R.id.divider_or_view;
    public static final int divider_right_line_view = R.id.divider_right_line_view;
}
