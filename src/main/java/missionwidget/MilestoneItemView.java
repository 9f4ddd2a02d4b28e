/*
 * One milestone row of the milestone picker, built on FormField. The constructor finds the row's
 * views, colours the title and status text from the theme, and installs one click handler on the
 * root. The chained setters fill in the texts and progress. setLocked records the lock and dims
 * the row to half opacity.
 */
package missionwidget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import app.formitem2.FormField;
import theme.ThemeManager;

/**
 * Row of the milestone picker: the milestone's title, its status text and task progress. A
 * locked row is dimmed and takes no taps.
 */
public class MilestoneItemView extends FormField {

    /**
     * Told when an unlocked row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

    public View rootLayout;
    public TextView titleView;
    public TextView statusView;
    public MissionProgressView progressView;
    public boolean locked;
    public OnItemClickListener listener;

    public MilestoneItemView(Context context) {
        super(context);
        rootLayout = getView().findViewById(R.id.milestone_item_root);
        titleView = getView().findViewById(R.id.milestone_item_title);
        statusView = getView().findViewById(R.id.milestone_item_status);
        progressView = getView().findViewById(R.id.milestone_item_progress);
        titleView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        statusView.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_second_text"));
        // Reads locked and listener at tap time, so both can be set or changed after construction.
        // A locked row, or one with no listener, ignores the tap.
        rootLayout.setOnClickListener(v -> {
            if (!locked && listener != null) {
                listener.onItemClick();
            }
        });
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mission_formview_item_milestone;
    }

    public MilestoneItemView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public MilestoneItemView setStatusText(String statusText) {
        statusView.setText(statusText);
        return this;
    }

    public MilestoneItemView setLocked(boolean locked) {
        this.locked = locked;
        // Half opacity shows the locked state; unlocking restores full opacity.
        rootLayout.setAlpha(locked ? 0.5f : 1f);
        return this;
    }

    public MilestoneItemView setProgress(int progress, int complete) {
        progressView.setProgress(progress, complete);
        return this;
    }

    public MilestoneItemView setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
