/*
 * Popup menu of links laid out three per row. The caller supplies LinkBean items through
 * setLinkBeanList, and PopupMenu.build turns each one into a button showing its title and its
 * feature image URL.
 */
package com.ixvovo.mmrmbase.widget;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.content.Context;

import com.ixvovo.mmrmbase.ImageResourceIds;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.ArrayList;
import java.util.List;

public class LinkPopupMenu extends PopupMenu<LinkBean> {

  /**
   * Starts empty, so build works before a list is set and then simply produces no buttons. The
   * setter stores the caller's list itself, not a copy.
   */
  private List<LinkBean> linkBeanList = new ArrayList<>();

  public LinkPopupMenu(Context context) {
    super(context);
  }

  @Override
  public List<LinkBean> getBeanList() {
    return linkBeanList;
  }

  public LinkPopupMenu setLinkBeanList(List<LinkBean> linkBeanList) {
    this.linkBeanList = linkBeanList;
    return this;
  }

  /**
   * Padding sizes are read from dimension resources on each call. The image is padded on the top
   * and both sides with none at the bottom, and the item gets equal left/right and equal
   * top/bottom padding.
   */
  @Override
  public PopupMenuButtonItem generateFunctionButton(LinkBean bean) {
    int horizontalPadding = mContext.getResources().getDimensionPixelSize(
        ImageResourceIds.popupItemHorizontalPadding);
    int verticalPadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemVerticalPadding);
    int safePadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemImagePadding);

    return new PopupMenuButtonItem(mContext)
        .setButtonText(bean.getTitle())
        .setImageHeightAndWidth(
            mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemImageHeight),
            mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemImageWidth))
        .setButtonTextSize(ImageResourceIds.smallTextSize)
        .setButtonTextColor(ContextCompat.getColor(mContext,
            ThemeManager.getInstance().getColorResId("common_popup_select_main_text")))
        .setButtonImage(bean.getFeature_image().getUrl())
        .setImagePadding(safePadding, safePadding, safePadding, 0)
        .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
  }

  @Override
  public int getItemNumberPerRow() {
    // Column count used by PopupMenu.build to work out the rows; for example, 4 links give 2 rows.
    return 3;
  }
}
