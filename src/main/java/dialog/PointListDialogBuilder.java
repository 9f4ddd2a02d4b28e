/*
 * Collects a point list and a unit through chained setters. Build then creates a new
 * CurrentPointDialog from them on every call, so one builder can produce several dialogs.
 */
package dialog;

import android.content.Context;

import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.mmrmcouponactivity.widget.CurrentPointDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the dialog of the member's current points (CurrentPointDialog): one row per point, with
 * the point unit.
 */
public class PointListDialogBuilder {
    private final Context context;
    /**
     * Empty defaults let build run even when a setter was never called.
     */
    private List<PointSwitcherDataBean> pointList = new ArrayList<>();
    private String pointUnit = "";

    public PointListDialogBuilder(Context context) {
        this.context = context;
    }

    public PointListDialogBuilder setPointList(List<PointSwitcherDataBean> pointList) {
        this.pointList = pointList;
        return this;
    }

    public PointListDialogBuilder setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
        return this;
    }

    public CurrentPointDialog build() {
        // The unit and list are handed to the dialog first, and setupFormView runs last. The chain
        // works because each of these dialog methods returns the dialog.
        return new CurrentPointDialog(context)
                .setUnitText(pointUnit)
                .setPointSwitcherList(pointList)
                .setupFormView();
    }
}
