package com.ixvovo.mmrmbase.helper;

import android.content.res.Resources;
import android.text.TextUtils;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.BaseMyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * The app's theme settings, read once from the app's resources (values/b_theme_config.xml).
 * ThemeManager hands this out as its config.
 */
public class LocalConfigHelper {

    private static LocalConfigHelper sInstance;

    private final boolean mMemberCardShakeMotionDisabled;
    private final List<String> mCheckReadTermsTypes;
    private final boolean mFixedFontScale;
    private final boolean mParallaxImageDetailStatusBarPaddingEnabled;
    private final Integer mWalkthroughVersion;
    private final boolean mLaunchBlocked;
    private final String mMemberDefaultSecurityQuestion;
    private final Calendar mBirthdayMinDate;
    private final Calendar mBirthdayMaxDate;
    private final Calendar mBirthdayDefaultDate;
    private final Resources mRes;

    private LocalConfigHelper(Resources res) {
        mRes = res;
        mMemberCardShakeMotionDisabled = res.getBoolean(R.bool.theme_member_card_shake_motion_disabled);
        mCheckReadTermsTypes = Collections.unmodifiableList(new ArrayList<>(
                Arrays.asList(res.getStringArray(R.array.theme_check_read_terms_types))));
        mFixedFontScale = res.getBoolean(R.bool.theme_fixed_font_scale);
        mParallaxImageDetailStatusBarPaddingEnabled = res.getBoolean(R.bool.theme_parallax_image_detail_status_bar_padding_enabled);
        int walkthroughVersion = res.getInteger(R.integer.theme_walkthrough_version);
        mWalkthroughVersion = walkthroughVersion < 0 ? null : walkthroughVersion;
        mLaunchBlocked = res.getBoolean(R.bool.theme_launch_blocked);
        mMemberDefaultSecurityQuestion = res.getString(R.string.theme_member_default_security_question);
        String datePattern = res.getString(R.string.theme_birthday_date_pattern);
        mBirthdayMinDate = parseDate(res.getString(R.string.theme_birthday_min_date), datePattern);
        mBirthdayMaxDate = parseDate(res.getString(R.string.theme_birthday_max_date), datePattern);
        mBirthdayDefaultDate = parseDate(res.getString(R.string.theme_birthday_default_date), datePattern);
    }

    public static synchronized LocalConfigHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocalConfigHelper(BaseMyApplication.getContext().getResources());
        }
        return sInstance;
    }

    /**
     * An empty or unreadable date is no date (null).
     */
    private static Calendar parseDate(String value, String pattern) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(value);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            Timber.w(e, "Config date %s does not match %s", value, pattern);
            return null;
        }
    }

    /**
     * Whether shaking the phone no longer opens the member card.
     */
    public boolean isMemberCardShakeMotionDisabled() {
        return mMemberCardShakeMotionDisabled;
    }

    /**
     * The term types whose updates the app checks for; empty turns the check off.
     */
    public List<String> getCheckReadTermsTypes() {
        return mCheckReadTermsTypes;
    }

    /**
     * Whether screens ignore the system font size.
     */
    public boolean isFixedFontScale() {
        return mFixedFontScale;
    }

    public boolean isParallaxImageDetailStatusBarPaddingEnabled() {
        return mParallaxImageDetailStatusBarPaddingEnabled;
    }

    /**
     * The walkthrough version to show, or null when there is no walkthrough.
     */
    public Integer getWalkthroughVersion() {
        return mWalkthroughVersion;
    }

    public boolean isLaunchBlocked() {
        return mLaunchBlocked;
    }

    /**
     * The code the member card shows first: "linear" (barcodes) or "qrcode".
     */
    public String getMemberCardDefaultBarcodeType() {
        return BaseMyApplication.getContext().getString(R.string.theme_member_card_default_barcode_type);
    }

    /**
     * The code the coupon code screen shows first: "linear" (barcodes) or "qrcode".
     */
    public String getMyCouponCardDefaultBarcodeType() {
        return BaseMyApplication.getContext().getString(R.string.theme_my_coupon_card_default_barcode_type);
    }

    /**
     * The information config (InformationHelper), whose member_home section holds the member
     * home's information blocks.
     */
    public InformationHelper getMemberData() {
        return InformationHelper.getInstance(BaseMyApplication.getContext());
    }

    /**
     * The button config (ButtonHelper), whose member_home section holds the member home's main
     * buttons.
     */
    public ButtonHelper getHomeData() {
        return ButtonHelper.getInstance(BaseMyApplication.getContext());
    }

    /**
     * The member home's settings, which this config holds.
     */
    public LocalConfigHelper getMemberHomeConfig() {
        return this;
    }

    /**
     * The member home's level card leaves out the level progress when true (then the level is
     * looked up only for an information block that shows it).
     */
    public boolean getMemberHomeHeaderLevelHidden() {
        return BaseMyApplication.getContext().getResources().getBoolean(R.bool.theme_member_home_header_level_hidden);
    }

    /**
     * The security question value preselected in forms; empty for none.
     */
    public String getMemberDefaultSecurityQuestion() {
        return mMemberDefaultSecurityQuestion;
    }

    public Calendar getBirthdayMinDate() {
        return copy(mBirthdayMinDate);
    }

    public Calendar getBirthdayMaxDate() {
        return copy(mBirthdayMaxDate);
    }

    public Calendar getBirthdayDefaultDate() {
        return copy(mBirthdayDefaultDate);
    }

    // region Home

    /**
     * The home layout: "1", "2", "3" or "custom".
     */
    public String getHomeStyle() {
        return mRes.getString(R.string.theme_home_style);
    }

    /**
     * How the links of a home ad open (LinkBlockHelper's style).
     */
    public String getHomeADStyle() {
        return mRes.getString(R.string.theme_home_ad_style);
    }

    /**
     * How the links of the modal ad open (LinkBlockHelper's style).
     */
    public String getModalADStyle() {
        return mRes.getString(R.string.theme_modal_ad_style);
    }

    /**
     * How the link of the FAQ opens (LinkBlockHelper's style).
     */
    public String getFAQStyle() {
        return mRes.getString(R.string.theme_faq_style);
    }

    /**
     * "transparent" lays the home over the navigation bar; anything else gives the bar its colour.
     */
    public String getHomeNavigationBarType() {
        return mRes.getString(R.string.theme_home_navigation_bar_type);
    }

    /**
     * "light" or "dark" status bar icons on the home; anything else leaves them.
     */
    public String getHomeStatusBarStyle() {
        return mRes.getString(R.string.theme_home_status_bar_style);
    }

    /**
     * Whether the app has one brand only, so that the home ads show no brand.
     */
    public boolean isSingleBrand() {
        return mRes.getBoolean(R.bool.theme_single_brand);
    }

    public boolean getHomeAdBrandImageHidden() {
        return mRes.getBoolean(R.bool.theme_home_ad_brand_image_hidden);
    }

    public boolean getHomeAdCaptionHidden() {
        return mRes.getBoolean(R.bool.theme_home_ad_caption_hidden);
    }

    /**
     * "number" shows the home ad's page numbers; anything else its dots.
     */
    public String getHomeAdPageControlStyle() {
        return mRes.getString(R.string.theme_home_ad_page_control_style);
    }

    /**
     * The main buttons per row of the multi-row home (style "3").
     */
    public int getHomeMainButtonsNumberPerRow() {
        return mRes.getInteger(R.integer.theme_home_main_buttons_number_per_row);
    }

    /**
     * Seconds a verify screen waits before it offers to send the code again; 0 or less: at once.
     */
    public Integer getPelneNiaResendSeconds() {
        return mRes.getInteger(R.integer.theme_pelne_nia_resend_seconds);
    }

    /**
     * Whether login, password and account forms leave out their format checks, so that values
     * kept in an older format are not refused before they are sent.
     */
    public boolean isAuthRelatedFormValidationDisabledForOldData() {
        return mRes.getBoolean(R.bool.theme_auth_related_form_validation_disabled_for_old_data);
    }

    /**
     * The id of the app's string named name; 0 when there is none.
     */
    public int getText(String name) {
        return mRes.getIdentifier(name, "string", R.class.getPackage().getName());
    }

    /**
     * Layout of the member portal's third-party login buttons (ButtonGroupView: "full_width",
     * "two_column" or "icon").
     */
    public String getMemberPortalThirdPartyLoginSectionStyle() {
        return mRes.getString(R.string.theme_member_portal_third_party_login_section_style);
    }

    /**
     * Layout of the login screen's third-party login buttons (as the portal's).
     */
    public String getMemberLoginThirdPartyLoginSectionStyle() {
        return mRes.getString(R.string.theme_member_login_third_party_login_section_style);
    }

    /**
     * Which store detail screen a store opens: "standard" (StandardStyleStoreDetailActivity) or
     * "simple" (SimpleStyleStoreDetailActivity); any other value opens none.
     */
    public String getStoreDetailType() {
        return mRes.getString(R.string.theme_store_detail_type);
    }

    /**
     * "hide" leaves out the shadows over a detail screen's feature image; anything else shows them.
     */
    public String getFeatureImageShadowSettings() {
        return mRes.getString(R.string.theme_feature_image_shadow_settings);
    }

    /**
     * The store detail screen leaves out the brand image when true.
     */
    public boolean getStoreBrandImageHidden() {
        return mRes.getBoolean(R.bool.theme_store_brand_image_hidden);
    }

    /**
     * The view a coupon's, voucher's or subscription privilege's store list opens in: "map" or
     * "list".
     */
    public String getCouponAvailableStoreListDefaultViewMode() {
        return mRes.getString(R.string.theme_coupon_available_store_list_default_view_mode);
    }

    public String getVoucherAvailableStoreListDefaultViewMode() {
        return mRes.getString(R.string.theme_voucher_available_store_list_default_view_mode);
    }

    public String getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return mRes.getString(R.string.theme_subscription_privilege_available_store_list_default_view_mode);
    }

    /**
     * The image a store list row shows: "store" (the store's image), "brand" (the brand's) or
     * "none".
     */
    public String getStoreListImageType() {
        return mRes.getString(R.string.theme_store_list_image_type);
    }

    /**
     * The view the store list opens in: "map" or "list".
     */
    public String getStoreListDefaultViewMode() {
        return mRes.getString(R.string.theme_store_list_default_view_mode);
    }

    // endregion

    private static Calendar copy(Calendar calendar) {
        return calendar == null ? null : (Calendar) calendar.clone();
    }

    /**
     * Whether the my-point list rows hide the point's image.
     */
    public boolean getPointViewImageHidden() {
        return mRes.getBoolean(R.bool.theme_point_view_image_hidden);
    }

    /**
     * The point detail's bottom bar style: "text" or "icon".
     */
    public String getMyPointDetailBottomBarStyle() {
        return mRes.getString(R.string.theme_my_point_detail_bottom_bar_style);
    }

    /**
     * The reward list leaves out its refunded rewards' tab when true.
     */
    public boolean getMyRewardRefundFeatureHidden() {
        return mRes.getBoolean(R.bool.theme_my_reward_refund_feature_hidden);
    }

    /**
     * The view the coupon activity list opens in: "card" or "list".
     */
    public String getCouponActivityListDefaultViewMode() {
        return mRes.getString(R.string.theme_coupon_activity_list_default_view_mode);
    }

    /**
     * Whether a tap on the coupon activity list's current point leaves the point dialog closed.
     */
    public boolean isCouponActivityListPointMarqueeClickDisable() {
        return mRes.getBoolean(R.bool.theme_coupon_activity_list_point_marquee_click_disable);
    }

    /**
     * How many copies of a point coupon activity one redeem may ask for (1: no quantity picker).
     */
    public int getCoupon_activity_redeem_qty_limit() {
        return mRes.getInteger(R.integer.theme_coupon_activity_redeem_qty_limit);
    }

    /**
     * Whether the coupon screens hide whether a coupon can be transferred.
     */
    public boolean getMyCouponTransferHidden() {
        return mRes.getBoolean(R.bool.theme_my_coupon_transfer_hidden);
    }

    /**
     * The view the point activity list opens in: "card" or "list".
     */
    public String getPointActivityListDefaultViewMode() {
        return mRes.getString(R.string.theme_point_activity_list_default_view_mode);
    }

    /**
     * Whether the point activity detail leaves out the images of the points it gives.
     */
    public boolean getPointActivityPointViewImageHidden() {
        return mRes.getBoolean(R.bool.theme_point_activity_point_view_image_hidden);
    }

    /**
     * Whether the my coupon detail shows the coupon's number.
     */
    public boolean getMyCouponNumber() {
        return mRes.getBoolean(R.bool.theme_my_coupon_number);
    }

    /**
     * Whether the mission detail hides its share button.
     */
    public boolean getMissionSharedHidden() {
        return mRes.getBoolean(R.bool.theme_mission_shared_hidden);
    }

    /**
     * How a mission's progress is counted: "unique" (each task once) or "sum" (every completion).
     */
    public String getMissionProgressType() {
        return mRes.getString(R.string.theme_mission_progress_type);
    }

    /**
     * Whether the mission list shows without its category tabs.
     */
    public boolean getMissionCategoryHidden() {
        return mRes.getBoolean(R.bool.theme_mission_category_hidden);
    }

    /**
     * Whether the mission screen leaves out the member's achievements tab.
     */
    public boolean getMissionAchievementsHidden() {
        return mRes.getBoolean(R.bool.theme_mission_achievements_hidden);
    }

    /**
     * Whether the setting home hides the member void (close account) entry.
     */
    public boolean isDisableMemberVoid() {
        return mRes.getBoolean(R.bool.theme_disable_member_void);
    }

    /**
     * The brand home's summary block: "fill" stretches the brand's title and summary to the screen
     * space left below the image; anything else keeps their own height.
     */
    public String getBrandHomeSummaryContentMode() {
        return mRes.getString(R.string.theme_brand_home_summary_content_mode);
    }

    /** Whether the brand home leaves out the nearest store. */
    public boolean getBrandHomeNearestStoreHidden() {
        return mRes.getBoolean(R.bool.theme_brand_home_nearest_store_hidden);
    }

    /** Whether the brand home leaves out the brand's news. */
    public boolean getBrandHomeNewsHidden() {
        return mRes.getBoolean(R.bool.theme_brand_home_news_hidden);
    }

    /** Whether the brand home leaves out the brand's coupon activities. */
    public boolean getBrandHomeCouponActivityHidden() {
        return mRes.getBoolean(R.bool.theme_brand_home_coupon_activity_hidden);
    }

    /** Whether the brand home leaves out the brand's point activities. */
    public boolean getBrandHomePointActivityHidden() {
        return mRes.getBoolean(R.bool.theme_brand_home_point_activity_hidden);
    }

    /** Whether the brand home leaves out the brand's contact block. */
    public boolean getBrandHomeContactHidden() {
        return mRes.getBoolean(R.bool.theme_brand_home_contact_hidden);
    }

    /** Whether the brand home leaves out the brand's HTML description. */
    public boolean getBrandHomeBrandContentHidden() {
        return mRes.getBoolean(R.bool.theme_brand_home_brand_content_hidden);
    }

    /**
     * How the links of a news item open (LinkBlockHelper's style).
     */
    public String getNewsStyle() {
        return mRes.getString(R.string.theme_news_style);
    }

    /**
     * How the links of an EDM open (LinkBlockHelper's style).
     */
    public String getEDMStyle() {
        return mRes.getString(R.string.theme_edm_style);
    }

    /**
     * Whether the news list shows without its category tabs.
     */
    public boolean getNewsListCategoryBarHidden() {
        return mRes.getBoolean(R.bool.theme_news_list_category_bar_hidden);
    }

    /**
     * The view the news list opens in: "card" or "list".
     */
    public String getNewsListDefaultViewMode() {
        return mRes.getString(R.string.theme_news_list_default_view_mode);
    }

    /** Whether the brand slide menu (several brands) stops at its ends instead of going round. */
    public boolean isBrandSlideMenuInfiniteScrollDisable() {
        return mRes.getBoolean(R.bool.theme_brand_slide_menu_infinite_scroll_disable);
    }

    /**
     * The menu list's view mode when it opens: "card" (tiles, 103) or "list" (rows, 104); any
     * other value keeps the list's default.
     */
    public String getMenuListDefaultViewMode() {
        return mRes.getString(R.string.theme_menu_list_default_view_mode);
    }
}
