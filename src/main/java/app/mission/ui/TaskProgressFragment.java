/*
 * Shows a task's completion progress followed by the user's completion history, both read from
 * JSON strings in the fragment arguments. onViewCreated finds the content view, parses the
 * arguments and inflates the progress header. When the task bean parsed, it binds the progress
 * bar, appends history rows and hands the collected list to the ContentView. bindProgress and
 * addHistoryContent share contentViewList and append to it in call order, so the header comes
 * before the history rows. Depending on the task's progress mode, progress is counted either from
 * an accumulated amount or from the number of history entries.
 */
package app.mission.ui;

import MissionResources.IdRes;
import MissionResources.LayoutRes;

import style.ViewStyler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBean;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

/**
 * Registers the fragment with ARouter under this path.
 */
@Route(path = "/mission/TaskProgressFragment")
public class TaskProgressFragment
    extends BaseFragment
{
    public ContentView contentView;

    /**
     * Filled by bindProgress and addHistoryContent and not cleared anywhere in this class;
     * buildContentList hands it to contentView as it stands.
     */
    public List<ContentViewBean> contentViewList = new ArrayList<>();

    public LinearLayout progressContainer;

    public MissionProgressView progressView;

    public TaskInformationBean taskInformation;

    /**
     * Not null once readArguments has found an arguments bundle: a missing or empty history string
     * yields a new empty Results.
     */
    public MyTaskHistoryResponse.Results taskHistory;

    private void readArguments()
    {
        // With no arguments bundle both beans stay null, and onViewCreated skips all binding.
        if (getArguments() != null)
        {
            String taskInformationString = getArguments().getString("task_detail_task_information");
            String taskHistoryString = getArguments().getString("task_detail_my_task_history");
            if (!TextUtils.isEmpty(taskInformationString))
            {
                Gson gson = new Gson();
                taskInformation = gson.fromJson(taskInformationString, TaskInformationBean.class);
            }
            if (!TextUtils.isEmpty(taskHistoryString))
            {
                Gson gson = new Gson();
                taskHistory = gson.fromJson(taskHistoryString, MyTaskHistoryResponse.Results.class);
            } else
            {
                taskHistory = new MyTaskHistoryResponse.Results();
            }
        }
    }

    private void initProgressView()
    {
        // Inflated against contentView for layout params only; bindProgress adds it to the list as
        // the first entry.
        progressContainer = (LinearLayout)LayoutInflater.from(mContext)
                                                        .inflate(LayoutRes.task_progress_header,
                                                                 contentView,
                                                                 false);
        progressView = progressContainer.findViewById(IdRes.task_progress_view);
        TextView progressTitle = progressContainer.findViewById(IdRes.task_progress_title);
        // setText receives a string resource id from the theme, so the text is resolved from
        // resources.
        progressTitle.setText(theme.ThemeManager.getInstance().getStringResId("taskdetail_progresstitle"));
        progressTitle.setTextColor(
            theme.ThemeManager.getInstance().getColor("common_detail_content_background_main_text"));
    }

    private void buildContentList()
    {
        contentView.setContentViewList(contentViewList);
        contentView.build();
    }

    public final View createHistoryRow(String key, String value)
    {
        // Builds one two-column row, with the key on the left in the main text colour and the
        // value on the right in the secondary text colour; the caller wraps it in a
        // ContentViewBean.
        View view = LayoutInflater.from(mContext)
                                  .inflate(LayoutRes.task_progress_history_item,
                                           contentView,
                                           false);
        TextView left = view.findViewById(IdRes.task_progress_title);
        TextView right = view.findViewById(IdRes.task_progress_content);
        left.setTextColor(
            theme.ThemeManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        right.setTextColor(theme.ThemeManager.getInstance()
                                               .getColor("common_detail_content_foreground_second_text"));
        left.setText(key);
        right.setText(value);
        return view;
    }

    @Override
    public int getContentView()
    {
        return LayoutRes.fragment_task_progress;
    }

    public void findViews()
    {
        contentView = getRootView().findViewById(IdRes.task_progress_content_view);
    }

    public final void addHistoryItem(int i, MyTaskHistoryBean history)
    {
        // forEachIndexed passes zero-based indices, so labels are numbered from one: the third
        // entry (i = 2) is formatted with 3, and its value is the completion datetime.
        View view = createHistoryRow(
            getString(theme.ThemeManager.getInstance().getStringResId("taskdetail_progressformat"), i + 1),
            history.getComplete_datetime());
        ContentViewBean bean = new ContentViewBean(view, 102);
        contentViewList.add(bean);
    }

    public final void addHistoryContent()
    {
        // There are three cases. With no history, a themed empty view is tagged 101. A task whose
        // maximum completion amount is 1 gets a single done row, but only when there is exactly
        // one entry, and any other count adds no row. Otherwise every entry gets a numbered row
        // tagged 102.
        if (taskHistory.getMy_task_history().isEmpty())
        {
            View view = LayoutInflater.from(mContext)
                                      .inflate(LayoutRes.empty_view,
                                               contentView,
                                               false);
            ImageView icon = view.findViewById(IdRes.empty_image);
            TextView text = view.findViewById(IdRes.empty_text);
            view.setBackgroundColor(theme.ThemeManager.getInstance().getPalette().getBackgroundColor());
            icon.setImageResource(
                theme.ThemeManager.getInstance().getDrawableResId("img_mission_submission_progress_empty"));
            text.setText(
                getString(theme.ThemeManager.getInstance().getStringResId("taskdetail_progressempty")));
            ViewStyler.applyStyle(text);
            view.setVisibility(View.VISIBLE);
            ContentViewBean bean = new ContentViewBean(view, 101);
            contentViewList.add(bean);
        } else if (taskInformation.getMaxCompleteAmountNumeric() == 1)
        {
            if (taskHistory.getMy_task_history().size() == 1)
            {
                View view = createHistoryRow(
                    getString(theme.ThemeManager.getInstance().getStringResId("taskdetail_progressdone")),
                    taskHistory.getMy_task_history().get(0).getComplete_datetime());
                ContentViewBean bean = new ContentViewBean(view, 102);
                contentViewList.add(bean);
            }
        } else
        {
            Stream.of(taskHistory.getMy_task_history()).forEachIndexed(this::addHistoryItem);
        }
    }

    public final void bindProgress()
    {
        progressView.setTextChangeWithProgress(false);
        // A String switch throws NullPointerException on a null value, so getProgress_mode() must
        // be non-null; any value other than accumulatively falls into the once branch.
        switch (taskInformation.getProgress_mode())
        {
            case "accumulatively":
            {
                // Accumulated mode compares the history's progress amount with the task's maximum
                // progress amount; for example, 40 of 100 gives setProgress(40, 100) and a text
                // formatted with 40 and 100.
                int currentProgress = taskHistory.getProgressAmountNumeric();
                int maxProgress = taskInformation.getMaxProgressAmountNumeric();
                progressView.setProgress(currentProgress, maxProgress);
                progressView.setProgressText(
                    getString(theme.ThemeManager.getInstance().getStringResId("g_mission_progressformat"),
                                            currentProgress,
                                            maxProgress));
                break;
            }
            case "once":
            default:
            {
                // Count mode compares the number of history entries with the maximum completion
                // amount: two entries with a maximum of 3 give setProgress(2, 3) and a text
                // formatted with 2 and 3.
                int currentProgress = taskHistory.getMy_task_history().size();
                int maxProgress = taskInformation.getMaxCompleteAmountNumeric();
                progressView.setProgress(currentProgress, maxProgress);
                progressView.setProgressText(
                    getString(theme.ThemeManager.getInstance().getStringResId("g_mission_progressformat"),
                                            currentProgress,
                                            maxProgress));
                break;
            }
        }

        // The header is added after binding and before addHistoryContent runs, which keeps it
        // first in contentViewList.
        ContentViewBean contentViewBean = new ContentViewBean(progressContainer, 101);
        contentViewList.add(contentViewBean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        readArguments();
        initProgressView();
        if (taskInformation != null)
        {
            bindProgress();
            addHistoryContent();
            buildContentList();
        }
    }
}
