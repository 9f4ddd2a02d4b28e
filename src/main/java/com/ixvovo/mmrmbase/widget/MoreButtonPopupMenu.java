/*
 * Popup menu of extra buttons, three per row, built from ButtonBean items whose titles and normal
 * image resources are resolved through the Context.
 */
package com.ixvovo.mmrmbase.widget;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.content.Context;

import com.ixvovo.mmrmbase.ImageResourceIds;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import java.util.List;

public class MoreButtonPopupMenu extends PopupMenu<ButtonBean> {

  /**
   * Null until setLinkBeanList is called; build reads the list's size, so the list must be set
   * first.
   */
  private List<ButtonBean> mButtonBean;

  public MoreButtonPopupMenu(Context context) {
    super(context);
  }

  @Override
  public List<ButtonBean> getBeanList() {
    return mButtonBean;
  }

  public MoreButtonPopupMenu setLinkBeanList(List<ButtonBean> moreButtonBeanList) {
    this.mButtonBean = moreButtonBeanList;
    return this;
  }

  /**
   * One padding size is used for the image's top and sides and for all four sides of the item,
   * with no bottom padding on the image.
   */
  @Override
  public PopupMenuButtonItem generateFunctionButton(ButtonBean bean) {

    int safePadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemImagePadding);

    return new PopupMenuButtonItem(mContext)
        .setButtonText(bean.getTitle(mContext)).setButtonTextSize(ImageResourceIds.smallTextSize)
        .setButtonTextColor(ContextCompat.getColor(mContext,
            ThemeManager.getInstance().getColorResId("common_popup_select_main_text")))
        .setButtonImage(bean.getImage().getNormalResId(mContext))
        .setImagePadding(safePadding, safePadding, safePadding, 0)
        .setPadding(safePadding, safePadding, safePadding, safePadding);
  }

  @Override
  public int getItemNumberPerRow() {
    return 3;
  }
}
