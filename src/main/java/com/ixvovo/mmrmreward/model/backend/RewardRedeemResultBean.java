/*
 * Holds the coupons and points obtained by a redeem and turns their titles into one localized
 * message. The string ids for the message are looked up by name through ThemeManager.
 */
package com.ixvovo.mmrmreward.model.backend;

import theme.ThemeManager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

public class RewardRedeemResultBean {


    private List<ObtainCouponsBean> obtain_coupons;
    private List<ObtainPointsBean> obtain_points;

    public List<ObtainCouponsBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<ObtainPointsBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    /**
     * 取得兌換回饋訊息
     *
     * @param context 內容文
     * @return 回饋訊息
     */
    public String getRedeemResultMessage(Context context) {
        // Coupon titles come first and point titles after them; each title is wrapped by the
        // quotation format string.
        List<String> obtainList = new ArrayList<>();
        obtainList.addAll(Stream.of(getObtain_coupons())
                .map(coupon ->
                        context.getString(ThemeManager.getInstance().getStringId("g_reward_a_obtain_quotation"), coupon.getTitle()))
                .toList());
        obtainList.addAll(Stream.of(getObtain_points())
                .map(points ->
                        context.getString(ThemeManager.getInstance().getStringId("g_reward_a_obtain_quotation"), points.getTitle()))
                .toList());

        // Example: coupons titled A and B plus a point titled C give three quoted titles joined by
        // the separator string, and that joined text fills the message format. When both lists are
        // empty, the joined argument is an empty string and the message is still built.
        return context.getString(
                ThemeManager.getInstance().getStringId("g_reward_a_obtain_msg"),
                TextUtils.join(
                        context.getString(ThemeManager.getInstance().getStringId("g_reward_a_obtain_seperator")),
                        obtainList

                )
        );
    }

    public void setObtain_coupons(List<ObtainCouponsBean> obtain_coupons) {
        this.obtain_coupons = obtain_coupons;
    }

    public void setObtain_points(List<ObtainPointsBean> obtain_points) {
        this.obtain_points = obtain_points;
    }


}
