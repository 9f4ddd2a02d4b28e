/*
 * Maps view id names to the R.id values that the menu layouts declare, in public static fields, so
 * activities and adapters look views up through one shared table. Every field reads an R.id
 * constant rather than a fixed literal. The fields are not final, so reassigning one changes every
 * later findViewById that uses that name.
 */
package com.ixvovo.mmrmmenu;

public final class MenuViewIds {
    public static int emptyContentHeaderRelativeLayoutId = R.id.menu_relativeLayout_empty_contentHeader;
    /**
     * MenuProductListActivity.initViews finds its category-path TextView through this id. The
     * content layout must declare it, or titleView stays null and setupViews throws when it sets
     * the text colour.
     */
    public static int titleTextViewId = R.id.productlistTitleViewId;
    public static int contentFooterTabLayoutId = R.id.menu_tabLayout_contentFooter;
    public static int contentContainerConstraintLayoutId = R.id.menu_constraintLayout_contentContainer;
    public static int contentHeaderImageViewId = R.id.menu_imageView_contentHeader;
    public static int contentLinearLayoutId = R.id.menu_contentLinearLayout;
    public static int contentScrollViewId = R.id.menu_contentScrollView;
    public static int itemCornerImageViewId = R.id.menu_cornerImageView_item;
    public static int contentFooterTextViewId = R.id.menu_textView_contentFooter;
    public static int contentFooterConstraintLayoutId = R.id.menu_constraintLayout_contentFooter;
    public static int contentViewPagerId = R.id.menu_contentViewPager;
    public static int lottieAnimationViewId = R.id.menu_lottieAnimationView;
    public static int contentHeaderConstraintLayoutId = R.id.menu_constraintLayout_contentHeader;
    public static int emptyTextViewId = R.id.menu_textView_empty;
    public static int contentHeaderTextViewId = R.id.menu_textView_contentHeader;
    public static int formsShowViewId = R.id.menu_formsShow;
    public static int guidelineId = R.id.guidelineA;
    /**
     * This is the product grid of MenuProductListActivity. Like titleTextViewId, it must exist in
     * the layout named by MenuLayoutIds.contentViewLayoutId.
     */
    public static int recyclerViewId = R.id.menu_contentRecyclerView;
    public static int formsGroupViewId = R.id.menu_formsGroup;
    public static int searchEditTextId = R.id.menu_searchEditText;
    public static int errorLinearLayoutId = R.id.menu_linearLayout_error;
    public static int emptyLinearLayoutId = R.id.menu_linearLayout_empty;
    public static int emptyFrameLayoutId = R.id.menu_frameLayout_empty;
    public static int errorButtonId = R.id.menu_button_error;
    public static int itemCategoryScrollViewId = R.id.menu_scrollView_itemCategory;
    public static int errorFrameLayoutId = R.id.menu_frameLayout_error;
    // The ids the menu screens, adapters and rows look up.
    public static int recyclerView = R.id.recyclerView;
    public static int pager = R.id.pager;
    public static int pageIndicator = R.id.pageIndicator;
    public static int contentView = R.id.contentView;
    public static int scrollView = R.id.scrollView;
    public static int headerLayout = R.id.headerLayout;
    public static int toolbarLayout = R.id.toolbarLayout;
    public static int backButton = R.id.backButton;
    public static int titleText = R.id.titleText;
    public static int summaryText = R.id.summaryText;
    public static int priceText = R.id.priceText;
    public static int contentWebView = R.id.contentWebView;
    public static int itemContainer = R.id.itemContainer;
    public static int contentImage = R.id.contentImage;
    public static int contentTitle = R.id.contentTitle;
    public static int contentSummary = R.id.contentSummary;
    public static int contentPrice = R.id.contentPrice;
    public static int headerTitle = R.id.headerTitle;
    public static int tileImage = R.id.tileImage;
    public static int itemImage = R.id.itemImage;
    public static int itemTitle = R.id.itemTitle;
    public static int itemSummary = R.id.itemSummary;
    public static int itemPrice = R.id.itemPrice;
}
