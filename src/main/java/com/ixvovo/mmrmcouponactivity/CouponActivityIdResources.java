/*
 * Gives named static int fields for view ids, each copied from R.id when the class is first
 * initialized. The fields are non-final, so reassigning one changes what later findViewById calls
 * receive; a layout that lacks the id still yields null. The redeem-result screen reads the status
 * bar, content root, form, header and tab-bar entries.
 */
package com.ixvovo.mmrmcouponactivity;

import com.hanlin.app.R;

public final class CouponActivityIdResources {
    public static int thumbUpIconId = R.id.thumbUpIcon;
    public static int imgIconId = R.id.imgIcon;
    public static int imgEmptyStatusId = R.id.imgEmptyStatus;
    public static int imgVipId = R.id.imgVip;
    public static int imgBgId = R.id.imgBg;
    public static int layoutMainId = R.id.layoutMain;
    public static int listLayoutId = R.id.listLayout;
    public static int buttonLayoutId = R.id.buttonLayout;
    public static int nextIconImageId = R.id.nextIconImage;
    public static int tvPrivilegeEmptyRemainId = R.id.tvPrivilegeEmptyRemain;
    public static int tvPrivilegeCommentId = R.id.tvPrivilegeComment;
    public static int tvPointId = R.id.tvPoint;
    /**
     * Container that the redeem-result screen fills with a FormItemAdapter holding the transaction
     * details.
     */
    public static int formViewId = R.id.formView;
    public static int descriptionTextId = R.id.descriptionText;
    public static int titleTextId = R.id.titleText;
    /**
     * Background image at the top of the redeem-result header; its background is replaced from the
     * theme at runtime.
     */
    public static int topAreaImageId = R.id.topAreaImage;
    /**
     * The three tab images are the click targets of the redeem-result tab bar: left returns to the
     * coupon activity, middle starts the use-coupon flow, right opens the my-coupon page.
     */
    public static int leftTabImageId = R.id.leftTabImage;
    public static int rightTabImageId = R.id.rightTabImage;
    public static int midTabImageId = R.id.midTabImage;
    /**
     * These labels get themed text and a top icon; the click listeners sit on the tab images, not
     * on them.
     */
    public static int useCouponTextId = R.id.useCouponText;
    public static int myCouponTextId = R.id.myCouponText;
    public static int backToActivityTextId = R.id.backToActivityText;
    public static int layoutGrayId = R.id.layoutGray;
    public static int memberCardNumberTextId = R.id.memberCardNumberText;
    /**
     * The redeem-result screen looks this up only on Android 15 or later, where it draws behind
     * the system bars and tints this layout as the status bar.
     */
    public static int statusBarLayoutId = R.id.statusBarLayout;
    public static int memberCardBgLayoutId = R.id.memberCardBgLayout;
    public static int btnBack2Id = R.id.btnBack2;
    public static int tvMemberIntro2Id = R.id.tvMemberIntro2;
    public static int btnBackId = R.id.btnBack;
    public static int tvMemberIntroId = R.id.tvMemberIntro;
    public static int btnBackFilterActivityId = R.id.btnBackFilterActivity;
    public static int tvPrivilegeTitleId = R.id.tvPrivilegeTitle;
    public static int btnShareId = R.id.btnShare;
    public static int btnFaqId = R.id.btnFaq;
    public static int ivCloseId = R.id.ivClose;
    public static int tvLevelId = R.id.tvLevel;
    public static int tvMemberId = R.id.tvMember;
    public static int tvAskId = R.id.tvAsk;
    public static int llTabLayoutId = R.id.ll_tab_layout;
    /**
     * Root of the redeem-result layout; its background takes the theme's content color.
     */
    public static int contentLayoutId = R.id.contentLayout;
    public static int formItemViewId = R.id.formItemView;
    public static int dividerViewId = R.id.dividerView;
    public static int tabLayoutId = R.id.tabLayout;
    public static int viewPagerId = R.id.viewPager;
    public static int tvAssignTagId = R.id.tvAssignTag;
    public static int editAssignId = R.id.editAssign;
    public static int iconAssignId = R.id.iconAssign;
    public static int tvReferralTagId = R.id.tvReferralTag;
    public static int editReferralId = R.id.editReferral;
    public static int iconReferralId = R.id.iconReferral;
    public static int tvShowQRCodeId = R.id.tvShowQRCode;
    public static int tvMyInviteCodeId = R.id.tvMyInviteCode;
    public static int toolBarId = R.id.toolBar;
    public static int dimmingTagId = R.id.dimmingTag;
    public static int dialogLayoutId = R.id.dialogLayout;
    public static int activityTitleId = R.id.activityTitleId;
    public static int backButtonId = R.id.backButtonId;
    public static int brandCardLayoutId = R.id.brandCardLayoutId;
    public static int brandIconId = R.id.brandIconId;
    public static int brandLogoImageId = R.id.brandLogoImageId;
    public static int containerId = R.id.containerId;
    public static int contentViewId = R.id.contentViewId;
    public static int countdownTextId = R.id.countdownTextId;
    public static int couponListExpiredButton = R.id.couponListExpiredButton;
    public static int couponListId = R.id.couponListId;
    public static int couponListRecyclerView = R.id.couponListRecyclerView;
    public static int couponListSwipeRefresh = R.id.couponListSwipeRefresh;
    public static int couponListToolbar = R.id.couponListToolbar;
    public static int dividerId = R.id.dividerId;
    public static int footerTextId = R.id.footerTextId;
    public static int headerImageId = R.id.headerImageId;
    public static int htmlWebViewId = R.id.htmlWebViewId;
    public static int maskFrameId = R.id.maskFrameId;
    public static int pointListId = R.id.pointListId;
    public static int pointTitleId = R.id.pointTitleId;
    /**
     * popupFooterText, popupMessageText, popupRootLayout and popupTitleText drop the Id suffix but
     * hold view ids like the rest.
     */
    public static int popupFooterText = R.id.popupFooterText;
    public static int popupMessageText = R.id.popupMessageText;
    public static int popupRootLayout = R.id.popupRootLayout;
    public static int popupTitleText = R.id.popupTitleText;
    public static int redeemButtonId = R.id.redeemButtonId;
    public static int scrollViewId = R.id.scrollViewId;
    public static int ticketDescriptionId = R.id.ticketDescriptionId;
    public static int ticketImageId = R.id.ticketImageId;
    public static int toolbarLayoutId = R.id.toolbarLayoutId;
    public static int topBarLayoutId = R.id.topBarLayoutId;
    public static int voucherListId = R.id.voucherListId;
}
