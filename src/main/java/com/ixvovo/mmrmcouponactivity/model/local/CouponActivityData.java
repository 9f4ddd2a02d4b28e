/*
 * Wraps one CouponActivityInformationBean together with values gathered separately: the brand's
 * title and image URL, the activity content, the coupon and voucher ids, and the server time.
 * Read-only getters forward to the bean, while the extra values are set afterwards, and every
 * setter turns null into "" or an empty list. On top of these it derives display text and flags:
 * the redeem period row, the footer stating the cost, the status label, whether a mask is needed,
 * and the countdown, which measures from server time only after setSystemDatetime has been called.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import format.DateFormatProvider;
import theme.ThemeManager;

/**
 * One coupon activity as the list and detail screens show it: the server's information with the
 * brand's title and image, and the server time the countdown counts from.
 */
public class CouponActivityData {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000; the L suffix keeps the product in
     * long arithmetic.
     */
    private static final long COUNTDOWN_LIMIT_MILLIS = 24L * 60 * 60 * 1000;

    private final int activityId;
    private final CouponActivityInformationBean information;
    private String brandTitle = "";
    private String brandImageUrl = "";
    /**
     * Stays empty until setSystemDatetime is called; getCountdownTimerMillis then falls back to
     * the device clock.
     */
    private String systemDatetime = "";
    private String activityContent = "";
    private List<Integer> activityCouponIdList = new ArrayList<>();
    private List<Integer> activityVoucherIdList = new ArrayList<>();

    public CouponActivityData(int activityId, CouponActivityInformationBean information) {
        this.activityId = activityId;
        // A null bean is replaced by an empty one so the forwarding getters always have an object
        // to call.
        this.information = information == null ? new CouponActivityInformationBean() : information;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getBrandId() {
        return information.getBrand_id();
    }

    public String getActivityTitle() {
        return information.getTitle();
    }

    public String getActivityImageUrl() {
        return information.getFeature_image().getUrl();
    }

    public String getActivityStartDatetime() {
        return information.getStart_datetime();
    }

    public String getActivityEndDatetime() {
        return information.getEnd_datetime();
    }

    /**
     * unopened, opening or closed (ended, or none left).
     */
    public String getActivityStatus() {
        return information.getStatus();
    }

    /**
     * free, point or redeem_code.
     */
    public String getActivityRedeemType() {
        return information.getRedeem_type();
    }

    public List<PointConditionBean> getPointCondition() {
        return information.getPoint_condition();
    }

    public List<PointConditionBean> getExternalPointCondition() {
        return information.getExternal_point_condition();
    }

    public List<KeyValueBean> getMeta() {
        return information.getMeta();
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle == null ? "" : brandTitle;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl == null ? "" : brandImageUrl;
    }

    public void setSystemDatetime(String systemDatetime) {
        this.systemDatetime = systemDatetime == null ? "" : systemDatetime;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent == null ? "" : activityContent;
    }

    public List<Integer> getActivityCouponIdList() {
        return activityCouponIdList;
    }

    public void setActivityCouponIdList(List<Integer> activityCouponIdList) {
        this.activityCouponIdList = activityCouponIdList == null ? new ArrayList<>() : activityCouponIdList;
    }

    public List<Integer> getActivityVoucherIdList() {
        return activityVoucherIdList;
    }

    public void setActivityVoucherIdList(List<Integer> activityVoucherIdList) {
        this.activityVoucherIdList = activityVoucherIdList == null ? new ArrayList<>() : activityVoucherIdList;
    }

    /**
     * The redeem period row: its start and end in the app's date format.
     */
    public List<KeyValueBean> getDurationKeyValue(Context context) {
        List<KeyValueBean> list = new ArrayList<>();
        // The pattern comes from the theme's string resource; Locale.US keeps month names and
        // digits the same whatever the device language.
        SimpleDateFormat displayFormat = new SimpleDateFormat(context.getString(ThemeManager.getInstance().getStringResId("couponactivity_datetimeformat")), Locale.US);
        // One row: the key string, and the value string formatted with the start and end dates,
        // each converted from the response format by Utility.getDisplayDateFromResponse.
        list.add(new KeyValueBean(context.getString(ThemeManager.getInstance().getStringResId("couponactivitydetail_redeemdurationkey")),
                context.getString(ThemeManager.getInstance().getStringResId("couponactivitydetail_redeemdurationvalue"),
                        Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), displayFormat),
                        Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), displayFormat))));
        return list;
    }

    /**
     * What the redeem takes: free, a redeem code, or the points of the first condition
     * ("300 Hanlin Points"), the point's title from the internal or else the external points.
     */
    public String getFooterText(Context context, Map<Integer, PointInformationResponseBean> pointInformation,
                                Map<Integer, PointInformationResponseBean> externalPointInformation) {
        // Any redeem type other than these three yields "".
        switch (getActivityRedeemType()) {
            case "free":
                return context.getString(ThemeManager.getInstance().getStringResId("couponactivitylist_free"));
            case "redeem_code":
                return context.getString(ThemeManager.getInstance().getStringResId("couponactivitylist_redeemcode"));
            case "point": {
                PointConditionBean condition = null;
                PointInformationResponseBean info = null;
                // Internal point conditions win; the external list is looked at only when there is
                // no internal one, and only the first entry of either is used.
                if (!getPointCondition().isEmpty()) {
                    condition = getPointCondition().get(0);
                    // Each list is matched against its own map by point id; a point missing from
                    // the map leaves info null.
                    info = pointInformation.get(condition.getPoint_id());
                } else if (!getExternalPointCondition().isEmpty()) {
                    condition = getExternalPointCondition().get(0);
                    info = externalPointInformation.get(condition.getPoint_id());
                }
                // Neither list had a condition, so there is no cost to show.
                if (condition == null) {
                    return "";
                }
                // With amount "300" and a point titled "Points" this gives "300 Points"; with no
                // point information it is just "300".
                return info == null ? condition.getAmount() : condition.getAmount() + " " + info.getTitle();
            }
            default:
                return "";
        }
    }

    /**
     * Activities that cannot be redeemed now (not open yet, closed) get a mask with their
     * status.
     */
    public boolean isNeedTicketImageMask() {
        // Only opening clears the mask; unopened, closed and any other or empty status are masked.
        return !TextUtils.equals(getActivityStatus(), "opening");
    }

    public String getStatusName(Context context) {
        // Only unopened has its own label; every other status, opening included, gets the closed
        // label.
        if (TextUtils.equals(getActivityStatus(), "unopened")) {
            return context.getString(ThemeManager.getInstance().getStringResId("couponactivitydetail_b_unopened"));
        }
        return context.getString(ThemeManager.getInstance().getStringResId("couponactivitydetail_b_closed"));
    }

    /**
     * An open activity that ends within a day counts down to its end.
     */
    public boolean isNeedCountdownTimer(Context context) {
        long left = getCountdownTimerMillis(context);
        // Status must be opening and the time left within (0, one day]: 2 hours left is 7,200,000
        // ms and counts down; 30 hours is 108,000,000 ms, above 86,400,000, so it does not; 0,
        // from an ended or unparsable time, never does.
        return TextUtils.equals(getActivityStatus(), "opening") && left > 0 && left <= COUNTDOWN_LIMIT_MILLIS;
    }

    /**
     * The time left until the end, from the server's time, in milliseconds (0 when unknown).
     */
    public long getCountdownTimerMillis(Context context) {
        // Both the end time and the server time are parsed with the app's format from
        // DateFormatProvider.
        DateFormat format = DateFormatProvider.getDateFormat(context);
        try {
            Date end = format.parse(getActivityEndDatetime());
            // Without a server time the device clock stands in, and it may differ from the
            // server's.
            Date now = TextUtils.isEmpty(systemDatetime) ? new Date() : format.parse(systemDatetime);
            // Past the end the difference is negative and is clamped to 0.
            return Math.max(0, end.getTime() - now.getTime());
        } catch (ParseException e) {
            // An unparsable end or server time gives 0, which isNeedCountdownTimer treats as no
            // countdown.
            return 0;
        }
    }
}
