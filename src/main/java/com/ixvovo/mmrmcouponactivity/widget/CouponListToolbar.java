package com.ixvovo.mmrmcouponactivity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon activity list's toolbar: the member's current point ("Hanlin Points 1,200") in
 * front of the inherited filter and view-mode buttons; a tap on it tells the listener which point
 * it shows.
 */
public class CouponListToolbar extends BasicListToolbar {

    public interface PointSwitcherClickListener {
        void onPointSwitcherClick(int pointId);
    }

    public TextView pointSwitcher;
    public List<PointSwitcherDataBean> pointList = new ArrayList<>();
    public PointSwitcherClickListener pointSwitcherClickListener;

    public CouponListToolbar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void initView(Context context, AttributeSet attr, int defStyle) {
        super.initView(context, attr, defStyle);
        pointSwitcher = new TextView(context);
        pointSwitcher.setPadding(16, 8, 16, 8);
        pointSwitcher.setVisibility(GONE);
        pointSwitcher.setOnClickListener(v -> {
            if (pointSwitcherClickListener != null && !pointList.isEmpty()) {
                pointSwitcherClickListener.onPointSwitcherClick(pointList.get(0).getId());
            }
        });
        addView(pointSwitcher, 0);
    }

    /**
     * Shows the first point of the list; hidden when the member has none.
     */
    public void setPointList(List<PointSwitcherDataBean> pointList) {
        this.pointList = pointList == null ? new ArrayList<>() : pointList;
        if (this.pointList.isEmpty()) {
            pointSwitcher.setVisibility(GONE);
        } else {
            PointSwitcherDataBean point = this.pointList.get(0);
            pointSwitcher.setText(TextUtils.isEmpty(point.getPointName()) ? point.getPointText()
                    : point.getPointName() + " " + point.getPointText());
            pointSwitcher.setVisibility(VISIBLE);
        }
    }

    public void setPointSwitcherClickListener(PointSwitcherClickListener listener) {
        this.pointSwitcherClickListener = listener;
    }
}
