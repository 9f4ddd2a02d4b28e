/*
 * Maps names to dimension resource ids for the member views. Each value is the R.dimen id itself,
 * not a size, so turning one into pixels takes a Resources lookup such as getDimensionPixelSize.
 */
package com.ixvovo.mmrmmember;

import com.hanlin.app.R;

/**
 * Sizes that the member views (app.memberview) read by resource id.
 */
public final class DimenIds {
    /**
     * The fields are public, static and not final, so each is an ordinary variable rather than a
     * compile-time constant, and code that reads one gets whatever value it holds at that moment.
     */
    public static int information_title_text_size = R.dimen.information_title_text_size;
    public static int information_text_size = R.dimen.information_text_size;
    public static int spacer_height = R.dimen.spacer_height;
    public static int button_group_spacing = R.dimen.button_group_spacing;
    public static int button_padding_horizontal = R.dimen.button_padding_horizontal;
    public static int button_padding_vertical = R.dimen.button_padding_vertical;
    public static int button_corner_radius = R.dimen.button_corner_radius;
    public static int button_text_size = R.dimen.button_text_size;
    public static int form_margin = R.dimen.form_margin;
    public static int form_content_padding = R.dimen.form_content_padding;
    public static int note_text_size = R.dimen.note_text_size;
    public static int form_section_spacing = R.dimen.form_section_spacing;
    /**
     * This camel-case group points at resources separate from the snake-case ones above, so pairs
     * such as button_text_size and buttonTextSize can resolve to different sizes.
     */
    public static int formSpacing = R.dimen.formSpacing;
    public static int buttonVerticalPadding = R.dimen.buttonVerticalPadding;
    public static int buttonTextSize = R.dimen.buttonTextSize;
    public static int buttonTopSpacing = R.dimen.buttonTopSpacing;
    public static int spacingSmall = R.dimen.spacingSmall;
    public static int spacingNormal = R.dimen.spacingNormal;
    public static int spacingMedium = R.dimen.spacingMedium;
    public static int textSizeSmall = R.dimen.textSizeSmall;
    public static int formItemHorizontalPadding = R.dimen.formItemHorizontalPadding;
    public static int formSpacerHeight = R.dimen.formSpacerHeight;
    public static int referralNoteTextSize = R.dimen.referralNoteTextSize;
    public static int barcode_type_gap = R.dimen.barcode_type_gap;
    public static int barcode_top_text_size = R.dimen.barcode_top_text_size;
    public static int barcode_bottom_text_size = R.dimen.barcode_bottom_text_size;
  public static int portal_item_spacing = R.dimen.portal_item_spacing;
  public static int portal_button_horizontal_padding = R.dimen.portal_button_horizontal_padding;
  public static int portal_button_vertical_padding = R.dimen.portal_button_vertical_padding;
  public static int portal_button_corner_radius = R.dimen.portal_button_corner_radius;
  public static int portal_button_title_size = R.dimen.portal_button_title_size;
  /**
   * The number in each common_padding name is part of the resource name; the field holds the
   * resource id, not that many pixels.
   */
  public static int common_padding_5 = R.dimen.common_padding_5;
  public static int common_padding_10 = R.dimen.common_padding_10;
  public static int common_padding_14 = R.dimen.common_padding_14;
  public static int common_padding_20 = R.dimen.common_padding_20;
  public static int m = R.dimen.m;
}
