/*
 * Holds layout resource ids as public static int fields. The literal group is fixed in source, and
 * the later groups come from the imported R class. CmsPageFragment inflates the named literal
 * layouts, while the later groups serve other page styles.
 */
package app.cmspage;

import com.hanlin.app.R;

public final class LayoutIds {
    //region 版面配置ID
    public static int layout_7f0c0034                 = 0x7F0C0034;
    public static int layout_7f0c0035                 = 0x7F0C0035;
    public static int layout_7f0c0036                 = 0x7F0C0036;
    public static int layout_7f0c0037                 = 0x7F0C0037;
    public static int layout_7f0c0038                 = 0x7F0C0038;
    public static int layout_7f0c0039                 = 0x7F0C0039;
    public static int layout_7f0c003a                 = 0x7F0C003A;
    public static int layout_7f0c003b                 = 0x7F0C003B;
    public static int layout_7f0c003c                 = 0x7F0C003C;
    /**
     * Returned by CmsPageFragment.getContentView. bindViews expects the toolbar, pager, scroll
     * view, content view, brand logo and back buttons inside this layout.
     */
    public static int cmsPageLayout                   = 0x7F0C003D;
    public static int layout_7f0c003e                 = 0x7F0C003E;
    public static int layout_7f0c003f                 = 0x7F0C003F;
    public static int layout_7f0c0040                 = 0x7F0C0040;
    public static int layout_7f0c0041                 = 0x7F0C0041;
    public static int layout_7f0c0042                 = 0x7F0C0042;
    public static int layout_7f0c0043                 = 0x7F0C0043;
    public static int layout_7f0c0044                 = 0x7F0C0044;
    public static int layout_7f0c0045                 = 0x7F0C0045;
    public static int layout_7f0c0046                 = 0x7F0C0046;
    /**
     * htmlLayout, linkBlockLayout and sectionLayout are inflated by CmsPageFragment.setupToolbar
     * without attaching. They must contain the web view, the form view, and the section title and
     * form ids that it then looks up.
     */
    public static int htmlLayout                      = 0x7F0C0047;
    public static int linkBlockLayout                 = 0x7F0C0048;
    public static int sectionLayout                   = 0x7F0C0049;
    /**
     * Each non-image feature becomes one copy of this layout in the image pager, so it needs the
     * video image and play icon views.
     */
    public static int videoItemLayout                 = 0x7F0C004A;
    public static int layout_7f0c004b                 = 0x7F0C004B;
    public static int layout_7f0c008b                 = 0x7F0C008B;
    public static int layout_7f0c01a7                 = 0x7F0C01A7;
    //endregion
    // HomeAd's layouts.
    public static int home_ad = R.layout.home_ad;
    public static int home_ad_pager = R.layout.home_ad_pager;
    public static int home_ad_pager_side_info = R.layout.home_ad_pager_side_info;
    // The standard-style page list and page (cmsstd).
    public static int standardStyleCmsPageList = R.layout.standard_style_cms_page_list;
    public static int standardStyleCmsPage = R.layout.standard_style_cms_page;
    public static int sectionHeaderLayout = R.layout.section_header;
    public static int pageListItemLayout = R.layout.page_list_item_layout;
    public static int entryItemLayout = R.layout.entry_item_layout;
    public static int pageThumbnailLayout = R.layout.page_thumbnail_layout;
    public static int page_link_content = R.layout.page_link_content;
    // The picture-style and simple-style page lists and pages (cmspic).
    public static int pictureStyleListLayout = R.layout.picture_style_list_layout;
    public static int pictureStyleCoverLayout = R.layout.picture_style_cover_layout;
    public static int pictureStyleCmsPage = R.layout.picture_style_cms_page;
    public static int metaLayout = R.layout.meta_layout;
    public static int contentLayout = R.layout.content_layout;
    public static int linkBlocksLayout = R.layout.link_blocks_layout;
    public static int photoPageLayout = R.layout.photo_page_layout;
    public static int simpleStyleCmsPageList = R.layout.simple_style_cms_page_list;
    public static int simpleStylePageLayout = R.layout.simple_style_page_layout;
}
