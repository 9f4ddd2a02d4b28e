/*
 * Shows a task's completion progress: a bar and caption comparing the number of completed entries
 * with the task's maximum, followed by one row per completion or a single empty-state row. The
 * task and its history come from two argument strings, which initData parses into fields.
 * onViewCreated rebuilds the contentViewBeans list in order, title first and then rows, and hands
 * it to the ContentView container in setupContent, so that method must run last.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBean;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import lib.common.ui.util.HtmlLoader;
import lib.common.res.IdRes;
import lib.common.res.LayoutRes;
import lib.common.res.StringResources;

import java.util.ArrayList;
import java.util.List;

public class TaskProgressFragment extends BaseFragment {

    @BindView(IdRes.task_progress_content)
    public ContentView mTaskProgressContent;

    public LinearLayout titleLayout;
    public MissionProgressView progressView;

    public TaskInformationBean taskInformation;
    /**
     * This is non-null whenever arguments exist, and empty when the history string is missing. It
     * is only read inside the taskInformation check, which can pass only when arguments existed.
     */
    public List<MyTaskHistoryBean> taskHistory;

    /**
     * setupProgress, addHistoryViews and setupContent all share this list. It lives on the
     * fragment, not on its view, so it is cleared before each rebuild.
     */
    public List<ContentViewBean> contentViewBeans = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();

        if (taskInformation != null) {
            // Without this clear, a second onViewCreated on the same fragment would append a new
            // title and new rows after the old ones.
            contentViewBeans.clear();
            setupProgress();
            addHistoryViews();

            setupContent();
        }
    }

    @Override
    public int getContentView() {
        return LayoutRes.mission_fragment_task_progress;
    }

    public final void initData() {
        if (getArguments() != null) {
            String taskInformationString = getArguments().getString("task_detail_task_information");
            String taskHistoryString = getArguments().getString("task_detail_my_task_history");

            if (!TextUtils.isEmpty(taskInformationString)) {
                taskInformation = new Gson().fromJson(taskInformationString,
                                                               TaskInformationBean.class);
            }

            if (!TextUtils.isEmpty(taskHistoryString)) {
                taskHistory = HtmlLoader.parseList(taskHistoryString,
                                                   MyTaskHistoryBean.class);
            } else {
                taskHistory = new ArrayList<>();
            }
        }
    }

    public final void initView() {
        titleLayout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(LayoutRes.mission_view_task_progress_title,
                         mTaskProgressContent,
                         false);

        progressView = titleLayout.findViewById(IdRes.task_progress);
    }

    public final void setupProgress() {
        // Example: with 3 history entries and a maximum of 5, the bar gets 3 of 5, and the caption
        // is formatted from the same 3 and 5.
        progressView.setTextChangeWithProgress(false);

        progressView.setProgress(taskHistory.size(), taskInformation.getMaxCompleteAmountNumeric());

        progressView.setProgressText(getString(StringResources.g_mission_progressformat,
                                               taskHistory.size(),
                                               taskInformation.getMaxCompleteAmountNumeric()));

        ContentViewBean titleContentViewBean = new ContentViewBean(titleLayout, 101);
        contentViewBeans.add(titleContentViewBean);
    }

    public final void addHistoryViews() {
        // With no history, a single empty-state row replaces the list and is tagged 101, like the
        // title.
        if (taskHistory.isEmpty()) {
            View emptyView = LayoutInflater.from(mContext).inflate(LayoutRes.mission_view_task_progress_empty,
                                                                   mTaskProgressContent,
                                                                   false);
            emptyView.setVisibility(View.VISIBLE);

            ContentViewBean emptyContentViewBean = new ContentViewBean(emptyView, 101);
            contentViewBeans.add(emptyContentViewBean);
        } else {
            Stream.of(taskHistory)
                    .forEachIndexed((integer, myTaskHistoryBean) -> {
                        View progressView = LayoutInflater.from(mContext).inflate(LayoutRes.mission_view_task_progress_task_history,
                                                                                   mTaskProgressContent,
                                                                                   false);

                        TextView progressTitle = progressView.findViewById(IdRes.task_progress_title);
                        TextView progressDatetime = progressView.findViewById(IdRes.task_progress_datetime);

                        progressTitle.setText(getString(StringResources.taskdetail_progressformat,
                                                        integer + 1));

                        progressDatetime.setText(myTaskHistoryBean.getComplete_datetime());

                        ContentViewBean task_progressContentViewBean = new ContentViewBean(progressView, 102);
                        contentViewBeans.add(task_progressContentViewBean);
                    });
        }
    }

    public final void setupContent() {
        mTaskProgressContent.setContentViewList(contentViewBeans);
        mTaskProgressContent.build();
    }
}
