/*
 * Builds a popup that lists a mission's milestones and reports which one the user taps. The
 * constructor looks up the header, title, footer and list views in the root layout and then themes
 * them, so findViews must run before initView. Callers then chain g, which turns each overview
 * record into a list row with spacer dividers and hands the shared adapter to the list, and h,
 * which stores the listener that onMilestoneSelected forwards taps to.
 */
package app.mission.ui;

import MissionResources.DimenIds;
import MissionResources.IdRes;
import MissionResources.LayoutRes;

import missionwidget.MilestoneItemView;

import app.formitem2.DividerField;

import formadapter.FormItemAdapter;

import missiontext.MissionStringIds;

import popuptheme.ThemeProvider;

import theme.ThemeManager;

import com.annimon.stream.IntStream;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.wmaformview.FormView;

import java.util.List;

public class MilestoneOverviewPopup extends PointPopupRootView {
    /**
     * Rows build up in this one adapter across calls to g, and it is attached to the list only at
     * the end of g.
     */
    public FormItemAdapter adapter = new FormItemAdapter();
    public Context context;

    /**
     * Callback that receives the overview record of the row the user tapped.
     */
    public interface OnMilestoneSelectedListener {
        void onSelected(MissionDetailMilestoneOverviewData milestone);
    }

    public RelativeLayout headerLayout;
    public TextView titleView;
    public RelativeLayout footerLayout;
    public FormView milestoneList;
    public OnMilestoneSelectedListener listener;

    public MilestoneOverviewPopup(Context context) {
        super(context);
        this.context = context;
        findViews();
        initView();
    }

    public void findViews() {
        headerLayout = getRootLayout().findViewById(IdRes.relativelayout_selectmilestone_header);
        titleView = getRootLayout().findViewById(IdRes.textview_selectmilestone_milestoneposition);
        footerLayout = getRootLayout().findViewById(IdRes.relativelayout_selectmilestone_footer);
        milestoneList = getRootLayout().findViewById(IdRes.formview_selectmilestone_milestonelist);
    }

    @Override
    public int getHeaderLayoutId() {
        return LayoutRes.mission_popup_select_milestone_header;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutRes.mission_popup_select_milestone_content;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    /**
     * Returns this so h and show can be chained. Each row gets the title, a status text chosen by
     * the status string, a lock flag, progress counts and a click handler. Any status other than
     * in_progress, finished or locked sets neither the status text nor the lock flag.
     */
    public MilestoneOverviewPopup g(List<MissionDetailMilestoneOverviewData> milestoneList) {
        // Read once before the loop and reused as the height of every divider.
        int spacerSize = getContext().getResources().getDimensionPixelSize(DimenIds.popup_divider_height);
        IntStream.range(0, milestoneList.size()).forEach(index -> {
            MissionDetailMilestoneOverviewData data = milestoneList.get(index);
            MilestoneItemView itemView = new MilestoneItemView(getContext());
            itemView.setTitle(data.getMilestoneTitle());
            switch (data.getStatus()) {
                case "in_progress":
                    itemView.setStatusText(context.getString(MissionStringIds.getInstance().getInProgressStatusTextId()));
                    itemView.setLocked(false);
                    break;
                case "finished":
                    itemView.setStatusText(context.getString(MissionStringIds.getInstance().getFinishedStatusTextId()));
                    itemView.setLocked(false);
                    break;
                case "locked":
                    // The locked text is a format string filled with the previous milestone's
                    // title, and only this case marks the row as locked.
                    itemView.setStatusText(context.getString(MissionStringIds.getInstance().getLockedStatusTextId(), data.getPreviousTitle()));
                    itemView.setLocked(true);
                    break;
            }
            itemView.setProgress(data.getMilestoneTaskProgressCount(), data.getMilestoneTaskCompleteAmount());
            // The click captures this row's record, so the listener receives exactly the milestone
            // shown on that row.
            itemView.setOnItemClickListener(() -> onMilestoneSelected(data));
            // A divider goes before every row except the first, so three milestones give row,
            // divider, row, divider, row, with dividers only between rows.
            if (index != 0) {
                adapter.addItem(new DividerField(getContext()).setSpacerHeight(spacerSize));
            }
            adapter.addItem(itemView);
        });
        this.milestoneList.setAdapter(adapter);
        return this;
    }

    /**
     * Stores the selection listener, replacing any earlier one, and returns this for chaining.
     */
    public MilestoneOverviewPopup h(OnMilestoneSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public final void initView() {
        headerLayout.setBackground(ThemeProvider.getInstance().getExpiringHeaderBackground());
        titleView.setText(MissionStringIds.getInstance().getSelectMilestoneTitleId());
        titleView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_header_text"));
        footerLayout.setBackground(ThemeProvider.getInstance().getExpiringFooterBackground());
    }

    /**
     * Taps made before h has set a listener are ignored instead of failing.
     */
    public final void onMilestoneSelected(MissionDetailMilestoneOverviewData milestone) {
        if (this.listener != null) {
            this.listener.onSelected(milestone);
        }
    }
}
