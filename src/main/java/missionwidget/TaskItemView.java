/*
 * One task row built on FormField. The constructor finds the row's views and colours the title and
 * description from the theme. The chained setters then fill in the image size, texts, progress,
 * label and click handling. Unlike MilestoneItemView, it keeps no lock flag, and the click
 * listener goes straight onto the root. Once setLabelText has been called, the label over the
 * image stays visible, because nothing here hides it again.
 */
package missionwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import app.formitem2.FormField;
import theme.ThemeManager;

/**
 * Form row of one task: its image on the left, title, description and a progress bar with
 * "progress/complete". The whole row takes the click listener.
 */
public class TaskItemView extends FormField {

    public View rootLayout;
    public TicketImageView ticketImageView;
    public TextView titleView;
    public TextView descriptionView;
    public MissionProgressView progressView;
    public TextView labelView;

    public TaskItemView(Context context) {
        super(context);
        rootLayout = getView().findViewById(R.id.task_item_root);
        ticketImageView = getView().findViewById(R.id.task_item_image);
        titleView = getView().findViewById(R.id.task_item_title);
        descriptionView = getView().findViewById(R.id.task_item_description);
        progressView = getView().findViewById(R.id.task_item_progress);
        labelView = getView().findViewById(R.id.task_item_label);
        titleView.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        descriptionView.setTextColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_second_text"));
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mission_formview_item_task;
    }

    public TaskItemView setImageSize(int width, int height) {
        // Edits the image's existing layout params and sets them back, which requests a new
        // layout. Sizes are in pixels, for example setImageSize(120, 90).
        ViewGroup.LayoutParams params = ticketImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        ticketImageView.setLayoutParams(params);
        return this;
    }

    public TaskItemView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TaskItemView setDescription(String description) {
        descriptionView.setText(description);
        return this;
    }

    public TaskItemView setProgress(int progress, int complete) {
        progressView.setProgress(progress, complete);
        return this;
    }

    public TaskItemView setItemClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener, since a view holds only one click listener.
        rootLayout.setOnClickListener(listener);
        return this;
    }

    public TicketImageView getTicketImageView() {
        return ticketImageView;
    }

    /**
     * The label over the task's image (hidden until a text is set).
     */
    public TaskItemView setLabelText(String text) {
        labelView.setText(text);
        // Made visible on every call, even when the text is empty or null.
        labelView.setVisibility(View.VISIBLE);
        return this;
    }

    public TaskItemView setLabelBackground(android.graphics.drawable.Drawable background) {
        labelView.setBackground(background);
        return this;
    }
}
