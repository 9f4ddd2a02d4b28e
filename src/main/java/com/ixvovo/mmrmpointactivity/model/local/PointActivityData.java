package com.ixvovo.mmrmpointactivity.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import format.DateFormatProvider;
import theme.ThemeManager;

/**
 * One point activity as the list and detail screens show it: the server's information with the
 * brand's title and image, and the server time the countdown counts from.
 */
public class PointActivityData {
    private static final long COUNTDOWN_LIMIT_MILLIS = 24L * 60 * 60 * 1000;

    private final PointActivityInformationBean information;
    private String brandTitle = "";
    private String brandImageUrl = "";
    private String systemDatetime = "";

    /**
     * An empty item, for an id the information did not answer.
     */
    public PointActivityData() {
        this(null);
    }

    public PointActivityData(PointActivityInformationBean information) {
        this.information = information == null ? new PointActivityInformationBean() : information;
    }

    public int getActivityId() {
        return information.getPoint_activity_id();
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
     * free or redeem_code.
     */
    public String getActivityRedeemType() {
        return information.getRedeem_type();
    }

    public String getActivityContent() {
        return information.getContent();
    }

    public List<ObtainPointBean> getActivityObtainPointList() {
        return information.getObtain_points();
    }

    /**
     * The activity's own meta rows (the list itself, so rows added to it stay).
     */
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

    /**
     * The redeem period row: its start and end.
     */
    public List<KeyValueBean> getDurationKeyValue(Context context) {
        List<KeyValueBean> list = new ArrayList<>();
        list.add(new KeyValueBean(context.getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_redeemdurationkey")),
                context.getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_redeemdurationvalue"),
                        getActivityStartDatetime(), getActivityEndDatetime())));
        return list;
    }

    /**
     * What the redeem takes: free or a redeem code.
     */
    public String getListItemFooterText(Context context) {
        switch (getActivityRedeemType()) {
            case "free":
                return context.getString(ThemeManager.getInstance().getStringResId("pointactivitylist_free"));
            case "redeem_code":
                return context.getString(ThemeManager.getInstance().getStringResId("pointactivitylist_redeemcode"));
            default:
                return "";
        }
    }

    /**
     * Activities that cannot be redeemed now (not open yet, closed) get a mask with their status.
     */
    public boolean isNeedTicketImageMask() {
        return !TextUtils.equals(getActivityStatus(), "opening");
    }

    public String getStatusName(Context context) {
        if (TextUtils.equals(getActivityStatus(), "unopened")) {
            return context.getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_b_unopened"));
        }
        return context.getString(ThemeManager.getInstance().getStringResId("pointactivitydetail_b_closed"));
    }

    /**
     * An open activity that ends within a day counts down to its end.
     */
    public boolean isNeedCountdownTimer(Context context) {
        long left = getCountdownTimerMillis(context);
        return TextUtils.equals(getActivityStatus(), "opening") && left > 0 && left <= COUNTDOWN_LIMIT_MILLIS;
    }

    /**
     * The time left until the end, from the server's time, in milliseconds (0 when unknown).
     */
    public long getCountdownTimerMillis(Context context) {
        DateFormat format = DateFormatProvider.getDateFormat(context);
        try {
            Date end = format.parse(getActivityEndDatetime());
            Date now = TextUtils.isEmpty(systemDatetime) ? new Date() : format.parse(systemDatetime);
            return Math.max(0, end.getTime() - now.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
