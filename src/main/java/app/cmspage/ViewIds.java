/*
 * Holds view ids as public static int fields. The literal group is fixed in source, and the later
 * groups are copied from the imported R class when ViewIds first loads. CmsPageFragment finds its
 * views with the named literal ids, but in different places: some in its root layout, some in the
 * sub-layouts it inflates, and one in the hosting activity.
 */
package app.cmspage;

import com.hanlin.app.R;

public final class ViewIds {
    //region 元件ID
    public static int id_7f0901dc                     = 0x7F0901DC;
    public static int id_7f0901f0                     = 0x7F0901F0;
    /**
     * Found in the fragment root. The circle indicator is bound to the image pager and hidden when
     * there is a single page.
     */
    public static int pageIndicatorId                 = 0x7F09023E;
    public static int id_7f090260                     = 0x7F090260;
    /**
     * Looked up inside the inflated link-block layout, not the fragment root; the link rows'
     * adapter is set on it.
     */
    public static int formViewId                      = 0x7F09026D;
    /**
     * toolbarId and headerLayoutId are found in the fragment root. The toolbar fades in with
     * scrolling, and the header gets status bar padding.
     */
    public static int toolbarId                       = 0x7F090307;
    public static int headerLayoutId                  = 0x7F090308;
    public static int id_7f09034b                     = 0x7F09034B;
    public static int id_7f09034c                     = 0x7F09034C;
    public static int id_7f09034d                     = 0x7F09034D;
    public static int id_7f09034e                     = 0x7F09034E;
    public static int id_7f090350                     = 0x7F090350;
    public static int id_7f090351                     = 0x7F090351;
    public static int id_7f090363                     = 0x7F090363;
    public static int id_7f090364                     = 0x7F090364;
    public static int id_7f090365                     = 0x7F090365;
    public static int id_7f090366                     = 0x7F090366;
    public static int id_7f090367                     = 0x7F090367;
    public static int id_7f0903d7                     = 0x7F0903D7;
    public static int id_7f0903da                     = 0x7F0903DA;
    /**
     * The back button drawn over the image header; its click calls goBack.
     */
    public static int backButtonTransparentId         = 0x7F090400;
    public static int id_7f090419                     = 0x7F090419;
    public static int id_7f09041a                     = 0x7F09041A;
    /**
     * sectionFormId and sectionTitleId are looked up inside the inflated section layout. The form
     * shows the page meta and the title shows the page title.
     */
    public static int sectionFormId                   = 0x7F090436;
    /**
     * Found in the fragment root; its measured height sets the scroll range of the toolbar fade.
     */
    public static int imagePagerId                    = 0x7F090437;
    public static int sectionTitleId                  = 0x7F090438;
    public static int id_7f090070                     = 0x7F090070;
    public static int id_7f09045d                     = 0x7F09045D;
    public static int id_7f090071                     = 0x7F090071;
    /**
     * videoImageId and playIconId are looked up in each inflated video tile, for its preview image
     * and its themed play icon.
     */
    public static int videoImageId                    = 0x7F09049D;
    public static int id_7f090072                     = 0x7F090072;
    public static int playIconId                      = 0x7F09049E;
    public static int id_7f090073                     = 0x7F090073;
    public static int id_7f0904a9                     = 0x7F0904A9;
    public static int id_7f090074                     = 0x7F090074;
    /**
     * The toolbar title, set to the page title with the themed title text colour.
     */
    public static int titleTextId                     = 0x7F0904C7;
    public static int id_7f090075                     = 0x7F090075;
    public static int id_7f090076                     = 0x7F090076;
    public static int id_7f090077                     = 0x7F090077;
    public static int id_7f090078                     = 0x7F090078;
    public static int id_7f090079                     = 0x7F090079;
    /**
     * Looked up in the hosting activity, not the fragment. When it is absent, the header keeps its
     * status bar padding.
     */
    public static int statusBarViewId                 = 0x7F0900A8;
    /**
     * brandLogoId and brandFrameId: the frame is hidden in single-brand mode, and otherwise its
     * right margin narrows the section title.
     */
    public static int brandLogoId                     = 0x7F0900BD;
    public static int brandFrameId                    = 0x7F0900BE;
    /**
     * The standard back button, which goes back through the activity's OnBackPressedDispatcher.
     */
    public static int backButtonId                    = 0x7F0900CB;
    public static int id_7f0900cc                     = 0x7F0900CC;
    public static int id_7f090107                     = 0x7F090107;
    /**
     * Looked up inside the inflated HTML layout; the page content is loaded into this web view.
     */
    public static int webViewId                       = 0x7F090108;
    /**
     * The scroll view whose scroll offset drives the toolbar and header alpha.
     */
    public static int scrollViewId                    = 0x7F090109;
    public static int id_7f09010a                     = 0x7F09010A;
    public static int id_7f09010b                     = 0x7F09010B;
    public static int id_7f09010c                     = 0x7F09010C;
    public static int id_7f09010d                     = 0x7F09010D;
    public static int id_7f090120                     = 0x7F090120;
    public static int id_7f090124                     = 0x7F090124;
    /**
     * The ContentView that receives the section, HTML and link-block sub-layouts in
     * buildContentViews.
     */
    public static int contentViewId                   = 0x7F09012C;
    public static int id_7f09018e                     = 0x7F09018E;
    //endregion
    // Views of HomeAd's layouts.
    public static int root_view = R.id.root_view;
    public static int pager_container = R.id.pager_container;
    public static int indicator = R.id.indicator;
    public static int total_page_number = R.id.total_page_number;
    public static int page_number = R.id.page_number;
    public static int pager_background = R.id.pager_background;
    public static int view_pager = R.id.view_pager;
    public static int information_guide = R.id.information_guide;
    public static int left_information = R.id.left_information;
    // Views of the standard-style page list and page, the toolbar and the list rows (cmsstd).
    public static int standardPageList = R.id.standardPageList;
    public static int pageContainer = R.id.pageContainer;
    public static int pageToolbar = R.id.pageToolbar;
    public static int previousPageButtonId = R.id.previousPageButtonId;
    public static int nextPageButtonId = R.id.nextPageButtonId;
    public static int centerTextId = R.id.centerTextId;
    public static int itemRootId = R.id.itemRootId;
    public static int pageImageId = R.id.pageImageId;
    public static int pageTitleId = R.id.pageTitleId;
    public static int pageNumberId = R.id.pageNumberId;
    public static int entryContainerId = R.id.entryContainerId;
    public static int indicatorId = R.id.indicatorId;
    public static int entryTitleId = R.id.entryTitleId;
    public static int title_text = R.id.title_text;
    public static int subtitle_text = R.id.subtitle_text;
    // Views of the picture-style and simple-style page lists and pages (cmspic).
    public static int recyclerViewId = R.id.recyclerViewId;
    public static int pageToolbarId = R.id.pageToolbarId;
    public static int pageCoverViewPagerId = R.id.pageCoverViewPagerId;
    public static int moreButtonId = R.id.moreButtonId;
    public static int pictureId = R.id.pictureId;
    public static int metaFormViewId = R.id.metaFormViewId;
    public static int bottomLinkButtonId = R.id.bottomLinkButtonId;
    public static int contentContainerId = R.id.contentContainerId;
    public static int simplePageList = R.id.simplePageList;
}
