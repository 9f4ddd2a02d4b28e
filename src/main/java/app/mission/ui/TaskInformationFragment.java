/*
 * Shows one task's details from a JSON bean passed in the fragment arguments: a detail block with
 * title, feature image, optional link title and a key-value meta form, followed by an HTML block.
 * onViewCreated fixes the order. findViews takes views from the root layout, readArguments parses
 * the bean, and initViews inflates the two sub-layouts. Only when a bean was parsed do bindData,
 * loadHtmlContent and buildContentList fill both blocks and hand them to the ContentView. A click
 * on the link title runs openLinkBlock, which shows a progress dialog on the helper's start
 * callback and dismisses it on its finish callback.
 */
package app.mission.ui;

import MissionResources.DimenIds;
import MissionResources.IdRes;
import MissionResources.LayoutRes;

import style.ViewStyler;

import androidx.core.content.ContextCompat;

import utils.CommonUtils;

import formadapter.FormItemAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the fragment with ARouter under this path, so it can be created from the path string.
 */
@Route(path = "/mission/TaskInformationFragment")
public class TaskInformationFragment
    extends BaseFragment
{
    public ContentView contentView;

    public RelativeLayout detailContainer;

    public FrameLayout htmlContainer;

    public TextView titleView;

    public FormView formView;

    public TextView linkTitleView;

    public TicketImageView ticketImage;

    public WebView htmlView;

    /**
     * Null until readArguments parses a non-empty argument; while it stays null, onViewCreated
     * binds nothing.
     */
    public TaskInformationBean taskInformation;

    private void readArguments()
    {
        if (getArguments() != null)
        {
            // The whole task arrives as one JSON string; a missing arguments bundle or an empty
            // string leaves taskInformation null.
            String string = getArguments().getString("task_detail_task_information");
            if (!TextUtils.isEmpty(string))
            {
                Gson gson = new Gson();
                taskInformation = gson.fromJson(string, TaskInformationBean.class);
            }
        }
    }

    private void initViews()
    {
        // Inflated with contentView as parent only for layout params (attachToRoot false); the
        // views are attached later through the list that buildContentList passes to contentView.
        detailContainer = (RelativeLayout)LayoutInflater.from(mContext).inflate(LayoutRes.task_information_detail, contentView, false);
        titleView = (TextView)detailContainer.findViewById(IdRes.task_title);
        formView = (FormView)detailContainer.findViewById(IdRes.task_form_view);
        titleView.setTextColor(theme.ThemeManager.getInstance()
                                                  .getColor("common_detail_content_background_main_text"));
        htmlContainer = (FrameLayout)LayoutInflater.from(mContext).inflate(LayoutRes.task_information_html, contentView, false);
        htmlView = (WebView)htmlContainer.findViewById(IdRes.task_web_view);
        htmlContainer.setBackgroundColor(theme.ThemeManager.getInstance().getColor("html_background"));
        // linkTitleView comes from findViews, so findViews must run before this method.
        ViewStyler.styleLinkText(linkTitleView);
        linkTitleView.setOnClickListener(this::onLinkClick);
    }

    private void onLinkClick(View view)
    {
        openLinkBlock();
    }

    private void buildContentList()
    {
        List<ContentViewBean> contentViewList = new ArrayList<>();
        // The detail block goes first and the HTML block second, tagged 101 and 102; the HTML
        // block is added even when loadHtmlContent has set it GONE.
        contentViewList.add(new ContentViewBean(detailContainer, 101));
        contentViewList.add(new ContentViewBean(htmlContainer, 102));
        contentView.setContentViewList(contentViewList);
        contentView.build();
    }

    private void bindData()
    {
        // The link title is made visible only when the link block has at least one link;
        // getLink_block() and getFeature_image() are read without null checks, so the bean must
        // carry both.
        if (!taskInformation.getLink_block().getLinks().isEmpty())
        {
            linkTitleView.setVisibility(View.VISIBLE);
            linkTitleView.setText(taskInformation.getLink_block().getTitle());
        }
        ImageHelper.loadImage(mContext, ticketImage.getImageView(), taskInformation.getFeature_image().getUrl());
        titleView.setText(taskInformation.getTitle());
        FormItemAdapter formAdapter = new FormItemAdapter();
        // One KeyValueView holds every meta entry, with its colour resolved from a theme colour
        // resource id and a separator string id; it is the only item of the form adapter.
        KeyValueView keyValueView = new KeyValueView(mContext).setKeyValueTextSize(DimenIds.key_value_text_size)
                                                      .setKeyValueTextColor(
                                                          ContextCompat.getColor(mContext,
                                                                       theme.ThemeManager.getInstance()
                                                                                           .getColorResId("common_detail_content_background_second_text")
                                                                                             )
                                                                           )
                                                      .setSeparator(theme.ThemeManager.getInstance().getStringResId("g_colon"))
                                                      .addKeyValueDataList(
                                                          taskInformation.getMeta()
                                                                          )
                                                      .build();
        formAdapter.addItem(keyValueView);
        formView.setAdapter(formAdapter);
    }

    public void findViews()
    {
        // These three live in the fragment's root layout, while the title, form and web view are
        // looked up in the sub-layouts that initViews inflates.
        ticketImage = getRootView().findViewById(IdRes.task_ticket_image);
        contentView = getRootView().findViewById(IdRes.content_view);
        linkTitleView = getRootView().findViewById(IdRes.task_link_title);
    }

    @Override
    public int getContentView()
    {
        return LayoutRes.fragment_task_information;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        readArguments();
        initViews();
        if (taskInformation != null)
        {
            bindData();
            prepareExtras();
            loadHtmlContent();
            buildContentList();
        }
    }

    public final void prepareExtras()
    {

    }

    public void openLinkBlock()
    {
        LinkBlockHelper.linkBlock(mContext, taskInformation.getLink_block(), new LinkBlockHelper.LinkBlockLoadListener()
        {
            @Override
            public void onFinishLoad()
            {
                dismissProgressDialog();
            }

            @Override
            public void onStartLoad()
            {
                showProgressDialog();
            }
        });
    }

    public final void loadHtmlContent()
    {
        if (!TextUtils.isEmpty(taskInformation.getContent()))
        {
            // Casts mContext to Activity, so the fragment must sit in an Activity context; empty
            // or null content hides the HTML container instead.
            CommonUtils.loadWebContent((android.app.Activity) mContext, htmlView, taskInformation.getContent());
        } else
        {
            htmlContainer.setVisibility(View.GONE);
        }
    }
}
