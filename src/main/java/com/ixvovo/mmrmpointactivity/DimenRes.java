/*
 * Maps names to the module's dimension resource ids. The fields are public and not final, so other
 * code can point them at other dimensions.
 */
package com.ixvovo.mmrmpointactivity;

/**
 * Dimensions of the point activity detail and redeem result screens.
 */
public final class DimenRes {
    public static int keyValueTextSize = R.dimen.pa_key_value_text_size;
    public static int sectionSpacing = R.dimen.pa_section_spacing;
    public static int pointItemPadding = R.dimen.pa_point_item_padding;
    public static int titleWidthOffset = R.dimen.pa_title_width_offset;
    public static int spacerHeight = R.dimen.pa_spacer_height;
    public static int transactionInfoTextSize = R.dimen.pa_transaction_info_text_size;
}
