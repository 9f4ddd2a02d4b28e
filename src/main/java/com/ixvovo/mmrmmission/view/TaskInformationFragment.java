/*
 * Shows a task's details: the task arrives as a JSON string in the arguments, is parsed with Gson,
 * and fills an image, a title, a key-value list, an optional link button and an HTML body.
 * onViewCreated runs the steps in a fixed order: parse, inflate the title and body views, fill
 * them, then hand both to the ContentView container. The annotated fields and the link button's
 * click are wired by TaskInformationFragment_ViewBinding. When no task was passed, the
 * hand-inflated views are never filled or handed over.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.wmaformview.FormView;

import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import lib.common.ui.util.HtmlLoader;
import lib.common.form.adapter.FormAdapter;
import lib.common.res.ColorRes;
import lib.common.res.DimenRes;
import lib.common.res.IdRes;
import lib.common.res.LayoutRes;
import lib.common.res.StringResources;

import java.util.ArrayList;
import java.util.List;

public class TaskInformationFragment extends BaseFragment {

    @BindView(IdRes.task_image)
    public TicketImageView mTaskImage;

    @BindView(IdRes.content_view)
    public ContentView mContentView;

    @BindView(IdRes.task_link_block)
    public TextView mLinkBlockButton;

    public RelativeLayout titleView;
    public TextView titleText;
    public FormView formView;

    public FrameLayout contentContainer;
    public WebView contentWebView;

    /**
     * This holds the parsed task, or null when the arguments carry no task string. The bind and
     * load steps below read it without their own null check, so they may only run after the check
     * in onViewCreated.
     */
    public TaskInformationBean taskInformation;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first so that the null check below sees the parsed task. initView must
        // come before the bind steps because they write into titleText, formView and
        // contentWebView.
        initData();
        initView();

        if (taskInformation != null) {
            bindTaskInformation();
            bindExtra();

            // loadContent may hide the body container, and it runs before setupContentViews so
            // that the container is handed over with its visibility already set.
            loadContent();
            setupContentViews();
        }
    }

    @Override
    public int getContentView() {
        return LayoutRes.mission_fragment_task_information;
    }

    public final void initData() {
        if (getArguments() != null) {
            String taskInformationString = getArguments().getString("task_detail_task_information");

            if (!TextUtils.isEmpty(taskInformationString)) {
                // An empty or absent string leaves taskInformation null, which skips all binding
                // in onViewCreated.
                taskInformation = new Gson().fromJson(taskInformationString,
                                                               TaskInformationBean.class);
            }
        }
    }

    public final void initView() {
        // The view is inflated with mContentView as its parent but is not attached, so the parent
        // supplies layout params while the view itself is added later through setupContentViews.
        titleView = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_view_task_detail_task_title,
                                                                           mContentView,
                                                                           false);
        titleText = titleView.findViewById(IdRes.task_title);
        formView = titleView.findViewById(IdRes.task_keyvalue_form);

        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutRes.mission_view_task_detail_task_content,
                                                                               mContentView,
                                                                               false);
        contentWebView = contentContainer.findViewById(IdRes.task_content);
    }

    public final void setupContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        // The title view goes first, tagged 101, and the body container second, tagged 102; this
        // list is what mContentView builds from.
        ContentViewBean titleViewBean = new ContentViewBean(titleView, 101);
        contentViewBeanList.add(titleViewBean);

        ContentViewBean contentViewBean = new ContentViewBean(contentContainer, 102);
        contentViewBeanList.add(contentViewBean);

        mContentView.setContentViewList(contentViewBeanList);
        mContentView.build();
    }

    public final void loadContent() {
        // With no HTML content the body container is hidden, but setupContentViews still adds it
        // to the list.
        if (!TextUtils.isEmpty(taskInformation.getContent())) {
            HtmlLoader.loadHtml(mContext,
                                contentWebView,
                                taskInformation.getContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    public final void bindTaskInformation() {
        // The link button is made visible only when the block has at least one link; otherwise its
        // visibility is left as the layout set it.
        if (!taskInformation.getLink_block().getLinks().isEmpty()) {
            mLinkBlockButton.setVisibility(View.VISIBLE);
            mLinkBlockButton.setText(taskInformation.getLink_block().getTitle());
        }

        ImageHelper.loadImage(mContext,
                              mTaskImage.getImageView(),
                              taskInformation.getFeature_image().getUrl());

        titleText.setText(taskInformation.getTitle());

        FormAdapter adapter = new FormAdapter();
        // The task's meta entries become key-value rows shown with a colon separator, wrapped as
        // one item in the adapter that formView displays.
        adapter.add(new KeyValueView(mContext).setKeyValueTextSize(DimenRes.s)
                            .setKeyValueTextColor(ContextCompat.getColor(mContext,
                                                                         ColorRes.common_detail_content_background_second_text))
                            .setSeparator(StringResources.g_colon)
                            .addKeyValueDataList(taskInformation.getMeta())
                            .build());

        formView.setAdapter(adapter);
    }

    public final void bindExtra() {

    }

    /**
     * This is called through the listener set by the view binding. LinkBlockHelper reports when
     * loading starts and finishes, which shows and then dismisses the progress dialog.
     */
    @OnClick(IdRes.task_link_block)
    public void linkBlockClick() {
        LinkBlockHelper.linkBlock(mContext,
                                  taskInformation.getLink_block(),
                                  new LinkBlockHelper.LinkBlockLoadListener() {
                                      @Override
                                      public void onStartLoad() {
                                          showProgressDialog();
                                      }

                                      @Override
                                      public void onFinishLoad() {
                                          dismissProgressDialog();
                                      }
                                  });
    }
}
