/*
 * Holds dimension resource ids as public static int fields. The literal-valued ones are fixed in
 * source, and the rest are copied from the imported R class when DimenIds first loads.
 * CmsPageFragment reads several of the literal ones.
 */
package app.cmspage;

import com.hanlin.app.R;

public final class DimenIds {
    //region 尺寸/間距資源ID(1~13)
    public static int dimen_7f070066          = 0x7F070066;
    public static int dimen_7f070067          = 0x7F070067;
    /**
     * Subtracted from the screen width in CmsPageFragment to size the section title beside the
     * brand logo.
     */
    public static int sectionTitleOffset      = 0x7F070069;
    public static int dimen_7f07007e          = 0x7F07007E;
    public static int dimen_7f070083          = 0x7F070083;
    /**
     * linkItemSpacing and linkBlockSpacing are read as pixel sizes for the spacers between link
     * rows and between link blocks.
     */
    public static int linkItemSpacing         = 0x7F070094;
    public static int dimen_7f070096          = 0x7F070096;
    public static int dimen_7f070097          = 0x7F070097;
    public static int linkBlockSpacing        = 0x7F07009B;
    public static int dimen_7f0700a0          = 0x7F0700A0;
    /**
     * Text sizes of the link block titles and of the page meta key-value rows.
     */
    public static int linkBlockTitleTextSize  = 0x7F070110;
    public static int keyValueTextSize        = 0x7F0702D1;
    public static int dimen_7f0702f5          = 0x7F0702F5;
    //endregion
    // Sizes of HomeAd's left information items.
    public static int information_top_title_text_size = R.dimen.information_top_title_text_size;
    public static int information_bottom_title_text_size = R.dimen.information_bottom_title_text_size;
    public static int information_item_margin_top = R.dimen.information_item_margin_top;
    public static int information_item_padding = R.dimen.information_item_padding;
    // The page toolbar and the list rows (cmsstd).
    public static int toolbarCenterTextSize = R.dimen.toolbarCenterTextSize;
    public static int contentPadding = R.dimen.contentPadding;
    public static int entryPadding = R.dimen.entryPadding;
    public static int entryCornerRadius = R.dimen.entryCornerRadius;
    public static int page_link_image_size = R.dimen.page_link_image_size;
    // The picture-style cover toolbar and page meta rows (cmspic).
    public static int pageToolbarTextSize = R.dimen.pageToolbarTextSize;
    public static int metaTextSize = R.dimen.metaTextSize;
}
