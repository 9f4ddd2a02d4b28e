/*
 * Shows one CMS book page, identified by an int extra in the launching intent, as up to three
 * stacked sections plus a bottom button. onCreate binds the views, reads the id, inflates the
 * meta, HTML content and link-block sections, then requests the page while a progress dialog
 * shows. On success each section is filled or hidden from its own part of the response, and the
 * sections are then handed to the shared content view and the bottom button is labelled. Link rows
 * and the bottom button both go through LinkBlockHelper, which drives the same progress dialog.
 */
package com.ixvovo.mmrmcms;

import utils.CommonUtils;

import theme.ThemeManager;

import style.ViewStyler;

import formadapter.FormItemAdapter;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import androidx.core.content.ContextCompat;

import app.cmspage.DimenIds;
import app.cmspage.LayoutIds;
import app.cmspage.StringIds;
import app.cmspage.ViewIds;

import app.formitem2.DividerField;
import app.formitem2.LabelField;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

@Route(path = "/cms/PictureStyleCMSPageActivity")
public class PictureStyleCMSPageActivity extends BaseActivity {
  public TextView bottomLinkButton;
  public ContentView contentView;
  public FrameLayout contentLayout;
  public WebView contentWebView;
  public RelativeLayout linkBlocksLayout;
  public FormView linkBlocksFormView;
  public RelativeLayout metaLayout;
  public FormView metaFormView;
  /**
   * The last loaded page; it stays null until the first successful response, and openBottomLink
   * checks for that.
   */
  public PageBean page;
  /**
   * The id sent in the request; it stays 0 when the intent carries no extras.
   */
  public int pageId;

  public RequestCallback<CMSBookPageResponse> responseCallback = new RequestCallback<CMSBookPageResponse>() {
    @Override
    public void onRequestSuccess(CMSBookPageResponse cMSBookPageResponse) {
      // Stored before the empty check, so page always holds the latest response.
      page = cMSBookPageResponse.getData();
      // A page with nothing in any section shows the empty state instead of blank sections.
      if (isEmptyResponse(cMSBookPageResponse)) {
        setEmptyStatus(true);
        return;
      }
      // Each render may hide its own layout, so all of them run before buildContentViews attaches
      // the sections.
      renderMeta();
      renderContent();
      renderLinkBlocks();
      buildContentViews();
      renderBottomLink();
    }

    @Override
    public void onRequestDone(String str) {
      // Dismisses the dialog that requestPage showed.
      dismissProgressDialog();
    }

    @Override
    public void onRequestFailure(boolean dismissDialog, String str, String str2) {
      // Passes the dismiss flag and the second message string to the shared failure dialog, then
      // switches the screen to its error state.
      Utility.showRequestFailureDialog(mContext, dismissDialog, str2);
      setErrorStatus(true);
    }
  };

  /**
   * Counts as empty only when all four hold: no meta entries, no HTML content (null or ""), no
   * link blocks, and no links in the bottom block.
   */
  public final boolean isEmptyResponse(CMSBookPageResponse cMSBookPageResponse) {
    PageBean data = cMSBookPageResponse.getData();
    return data.getMeta().isEmpty() && TextUtils.isEmpty(data.getContent()) && data.getLink_blocks().isEmpty() && data.getBottom_link_block().getLinks().isEmpty();
  }

  @Override
  public int getContentView() {
    return LayoutIds.pictureStyleCmsPage;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The screen name is reported on every resume, not only on creation.
    setGACurrentScreen(getString(StringIds.pictureStyleCmsPageScreen));
  }

  @Override
  public void onCreate(Bundle bundle) {
    // bindViews must run before initViews, which styles the bottom button and inflates the
    // sections against contentView. The id must be read before requestPage sends it.
    super.onCreate(bundle);
    bindViews();
    readPageIdFromIntent();
    initViews();
    requestPage();
  }

  private void readPageIdFromIntent() {
    Intent intent = getIntent();
    if (!(intent == null || intent.getExtras() == null)) {
      this.pageId = intent.getExtras().getInt("picture_style_cms_page_page_id");
    }
  }

  private void initViews() {
    setNavTitleText(ThemeManager.getInstance().getStringId("picstylecmspage_title"));
    setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_edm_empty_n_n"), getString(ThemeManager.getInstance().getStringId("picstylecmspage_empty")));
    ViewStyler.applyStyle(this.bottomLinkButton);
    this.bottomLinkButton.setOnClickListener(this::onBottomButtonClick);
    // Sections are inflated with contentView as parent only for their layout params and are not
    // attached; buildContentViews adds them later.
    this.metaLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(LayoutIds.metaLayout, this.contentView, false);
    this.metaFormView = (FormView) this.metaLayout.findViewById(ViewIds.metaFormViewId);
    this.contentLayout = (FrameLayout) LayoutInflater.from(this.mContext).inflate(LayoutIds.contentLayout, this.contentView, false);
    this.contentWebView = (WebView) this.contentLayout.findViewById(ViewIds.webViewId);
    FrameLayout frameLayout = this.contentLayout;
    frameLayout.setBackgroundColor(ThemeManager.getInstance().getColor("html_background"));
    this.linkBlocksLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(LayoutIds.linkBlocksLayout, this.contentView, false);
    this.linkBlocksFormView = (FormView) this.linkBlocksLayout.findViewById(ViewIds.formViewId);
  }

  public final void requestPage() {
    CMSBookPageBody.Params params = new CMSBookPageBody.Params();
    params.setPage_id(this.pageId);
    CMSBookPageBody cMSBookPageBody = new CMSBookPageBody(params);
    showProgressDialog();
    CMSAPI.getInstance().cmsBookPage(cMSBookPageBody, new ApiSubscriber<>(this.mContext, this.responseCallback));
  }

  public final void renderMeta() {
    // With no meta entries only the form view is hidden; the meta layout is still added to the
    // content view.
    if (this.page.getMeta().isEmpty()) {
      this.metaFormView.setVisibility(View.GONE);
      return;
    }
    int textColor = ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_detail_content_background_second_text"));
    // All meta entries go into a single key-value item that uses a themed colon separator and the
    // secondary text color.
    KeyValueView build = new KeyValueView(this.mContext).setKeyValueTextSize(DimenIds.metaTextSize).setKeyValueTextColor(textColor).setSeparator(ThemeManager.getInstance().getStringId("g_colon")).addKeyValueDataList(this.page.getMeta()).build();
    FormItemAdapter formItemAdapter = new FormItemAdapter();
    formItemAdapter.addItem(build);
    this.metaFormView.setAdapter(formItemAdapter);
  }

  public final void renderContent() {
    // Visibility is set in both branches, so the layout always matches the current content.
    if (TextUtils.isEmpty(this.page.getContent())) {
      this.contentLayout.setVisibility(View.GONE);
      return;
    }
    this.contentLayout.setVisibility(View.VISIBLE);
    CommonUtils.loadWebContent(this, this.contentWebView, this.page.getContent());
  }

  public final void renderLinkBlocks() {
    if (!this.page.getLink_blocks().isEmpty()) {
      int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.contentPadding);
      int dimensionPixelSize2 = getResources().getDimensionPixelSize(DimenIds.linkBlockSpacing);
      int dimensionPixelSize3 = getResources().getDimensionPixelSize(DimenIds.linkItemSpacing);
      FormItemAdapter formItemAdapter = new FormItemAdapter();
      // The index is passed so the first block gets no leading spacer. For example, blocks with 2
      // and 1 links give 6 plus 5, or 11 adapter items.
      Stream.of(this.page.getLink_blocks()).forEachIndexed((i, linkBlockBean) -> addLinkBlockSection(dimensionPixelSize, formItemAdapter, dimensionPixelSize2, dimensionPixelSize3, i, linkBlockBean));
      this.linkBlocksFormView.setAdapter(formItemAdapter);
      return;
    }
    this.linkBlocksLayout.setVisibility(View.GONE);
  }

  // Adds a block title, preceded by a spacer for every block but the first, followed by the block's links.
  public final void addLinkBlockSection(int i, FormItemAdapter formItemAdapter, int i2, int i3, int i4, LinkBlockBean linkBlockBean) {
    int textColor = ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_detail_content_background_second_text"));
    // i pads the title left and right, i2 is the gap between blocks, and i3 follows the title and
    // each link.
    LabelField labelField = new LabelField(this.mContext).setPadding2(i, 0, i, 0).setTextColor(textColor).setTextSizeResource(DimenIds.linkBlockTitleTextSize).setText(linkBlockBean.getTitle());
    if (i4 != 0) {
      formItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(i2));
    }
    formItemAdapter.addItem(labelField);
    formItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(i3));
    Stream.of(linkBlockBean.getLinks()).forEach(linkBean -> addLinkItem(formItemAdapter, i3, linkBean));
  }

  public final void addLinkItem(FormItemAdapter formItemAdapter, int i, LinkBean linkBean) {
    ImageContentView build = new CMSPageLinkItem(this.mContext).setTitleText(linkBean.getTitle()).setTitleTextColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_list_main_text"))).setSubtitleTextColor(ContextCompat.getColor(this.mContext, ThemeManager.getInstance().getColorId("common_list_second_text"))).setSubtitleText(linkBean.getSub_title()).setImageUrl(linkBean.getFeature_image().getUrl());
    // The listener is set on the item's root layout, so tapping anywhere on the row opens the
    // link.
    build.getRootLayout().setOnClickListener(view -> onLinkBlockItemClicked(linkBean, view));
    formItemAdapter.addItem(build);
    formItemAdapter.addItem(new DividerField(this.mContext).setSpacerHeight(i));
  }

  /**
   * Does nothing until a page has loaded. This linkBlock overload receives the whole bottom block,
   * and the inline listener toggles the same dialog that BlockLoadListener does.
   */
  public void openBottomLink() {
    PageBean pageBean = this.page;
    if (pageBean != null) {
      LinkBlockHelper.linkBlock(this.mContext, pageBean.getBottom_link_block(), new LinkBlockHelper.LinkBlockLoadListener() {
        @Override
        public void onFinishLoad() {
          dismissProgressDialog();
        }

        @Override
        public void onStartLoad() {
          showProgressDialog();
        }
      });
    }
  }

  public final void renderBottomLink() {
    // Without links the button is removed from the layout; otherwise it shows the block's title.
    if (this.page.getBottom_link_block().getLinks().isEmpty()) {
      this.bottomLinkButton.setVisibility(View.GONE);
    } else {
      this.bottomLinkButton.setText(this.page.getBottom_link_block().getTitle());
    }
  }

  private void buildContentViews() {
    List<ContentViewBean> arrayList = new ArrayList<>();
    // The list order is the on-screen order: meta, HTML content, then link blocks.
    arrayList.add(new ContentViewBean(this.metaLayout, 101));
    arrayList.add(new ContentViewBean(this.contentLayout, 102));
    arrayList.add(new ContentViewBean(this.linkBlocksLayout, 101));
    // Clearing first means each build starts from an empty content view.
    this.contentView.clear();
    this.contentView.setContentViewList(arrayList);
    this.contentView.build();
  }

  public final void onLinkBlockItemClicked(LinkBean linkBean, View view) {
    // Each link click gets a new BlockLoadListener bound to this activity's progress dialog.
    LinkBlockHelper.linkBlock(this.mContext, linkBean, new BlockLoadListener(this), false);
  }

  private void onBottomButtonClick(View view) {
    openBottomLink();
  }

  public void bindViews() {
    this.contentView = (ContentView) findViewById(ViewIds.contentViewId);
    this.bottomLinkButton = (TextView) findViewById(ViewIds.bottomLinkButtonId);
  }
}
