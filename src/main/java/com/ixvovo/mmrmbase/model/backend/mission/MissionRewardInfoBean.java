package com.ixvovo.mmrmbase.model.backend.mission;

import java.util.ArrayList;
import java.util.List;

/**
 * What a task or a milestone reward gives: its coupons and its points.
 */
public class MissionRewardInfoBean {
    private List<MissionObtainCouponBean> obtain_coupons;
    private List<MissionObtainPointBean> obtain_points;

    public List<MissionObtainCouponBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<MissionObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }
}
