package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;

/**
 * One point a redeem can be paid with: the condition's point and amount, and its type (0 the
 * app's own points, 1 external points).
 */
public class RedeemPointConditionData {
    private final int pointId;
    private final String amount;
    private final int pointType;

    public RedeemPointConditionData(PointConditionBean condition, int pointType) {
        this.pointId = condition.getPoint_id();
        this.amount = condition.getAmount();
        this.pointType = pointType;
    }

    public int getPointId() {
        return pointId;
    }

    public String getAmount() {
        return amount;
    }

    public int getPointType() {
        return pointType;
    }
}
