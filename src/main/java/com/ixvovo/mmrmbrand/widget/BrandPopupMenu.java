/*
 * Supplies PopupMenu with brand beans and builds one button per brand. Each button shows the
 * brand's title and small feature image, takes its sizes and padding from ImageResourceIds
 * dimensions, and takes its text colour from the current theme. The buttons are placed three to a
 * row.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.widget.PopupMenu;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.List;

import com.ixvovo.mmrmbase.ImageResourceIds;
import theme.ThemeManager;

/**
 * The brand home's brand picker (several brands): one button per brand, its small logo and name.
 */
public class BrandPopupMenu extends PopupMenu<BrandInformationBean> {

    /**
     * Starts empty so getBeanList has a list before the setter runs. The setter keeps the caller's
     * list itself, not a copy.
     */
    private List<BrandInformationBean> brandInformationList = new ArrayList<>();

    public BrandPopupMenu(Context context) {
        super(context);
    }

    @Override
    public List<BrandInformationBean> getBeanList() {
        return brandInformationList;
    }

    public BrandPopupMenu setBrandInformationList(List<BrandInformationBean> brandInformationList) {
        this.brandInformationList = brandInformationList;
        return this;
    }

    @Override
    public PopupMenuButtonItem generateFunctionButton(BrandInformationBean bean) {
        // The horizontal padding goes on both left and right and the vertical padding on top and
        // bottom, each resolved to whole pixels.
        int horizontalPadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemHorizontalPadding);
        int verticalPadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemVerticalPadding);

        // The button's image is the brand's small feature image URL, so each brand must carry one.
        // The image height is passed before its width.
        return new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle())
                .setImageHeightAndWidth(
                        mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemImageHeight),
                        mContext.getResources().getDimensionPixelSize(ImageResourceIds.popupItemImageWidth))
                .setButtonTextSize(ImageResourceIds.smallTextSize)
                .setButtonTextColor(ContextCompat.getColor(mContext,
                        ThemeManager.getInstance().getColorResId("common_popup_select_main_text")))
                .setButtonImage(bean.getFeature_image_small().getUrl())
                .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Three brand buttons fill each row of the menu.
     */
    @Override
    public int getItemNumberPerRow() {
        return 3;
    }
}
