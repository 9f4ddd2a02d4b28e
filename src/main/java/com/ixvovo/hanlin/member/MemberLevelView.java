/*
 * Member level card form field. It looks up its child views and builds a progress bar once at
 * construction, then chainable setters fill the header image, top and bottom info blocks, and a
 * progress section with a detail row. Header, info and detail clicks are forwarded to an optional
 * Listener, ignored while none is set. setTopInfo and setBottomInfo add a new child on each call,
 * so repeated calls stack views. setLevelData builds a fresh adapter each time but reuses the same
 * progress view.
 */
package com.ixvovo.hanlin.member;

import resources.Colors;
import resources.Dimens;
import resources.Drawables;
import resources.Images;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

import app.formitem2.DividerField;
import app.formitem2.FormField;

import formadapter.FormItemAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.wmaformview.FormView;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public class MemberLevelView extends FormField {
    public Context context;
    public RelativeLayout clickableLayout;
    public ImageView iconImage;
    public RelativeLayout topInfoContainer;
    public RelativeLayout bottomInfoContainer;
    public FormView bottomRedeemFormView;
    public ProgressView progressView;
    /**
     * May stay null; every click handler checks it before calling.
     */
    public Listener listener;

    public int getLayoutId() {
        return Layouts.view_member_level;
    }

    /**
     * Always null: this field reports no error message.
     */
    public String getErrorMsg() {
        return null;
    }

    public MemberLevelView(Context context) {
        super(context);
        this.context = context;
        // Runs after context is stored, because initView needs it for the drawable and the
        // ProgressView.
        initView();
    }

    public final void initView() {
        clickableLayout = getView().findViewById(Ids.level_header_layout);
        iconImage = getView().findViewById(Ids.level_header_image);
        topInfoContainer = getView().findViewById(Ids.level_top_info_layout);
        bottomInfoContainer = getView().findViewById(Ids.level_bottom_info_layout);
        bottomRedeemFormView = getView().findViewById(Ids.level_form_view);
        Drawable barDrawableResId = ContextCompat.getDrawable(context, Images.level_progress_bar);
        // Built once here but only placed in a form by setLevelData.
        progressView = new ProgressView(context).setProgressDrawable(barDrawableResId);
        clickableLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onHeaderClick();
            }
        });
    }

    public MemberLevelView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public MemberLevelView setHeaderBitmap(Bitmap bitmap) {
        iconImage.setImageBitmap(bitmap);
        return this;
    }

    public MemberLevelView loadHeaderImage(String imagePath) {
        ImageHelper.loadRoundImage(context, iconImage, imagePath, false, Drawables.header_placeholder, Drawables.header_placeholder);
        return this;
    }

    public MemberLevelView setTopInfo(InformationModel informationModel) {
        // Type 0 selects the top-block colors in buildInformationItem.
        FormField topInfoItem = buildInformationItem(informationModel, 0);
        topInfoContainer.addView(topInfoItem.getView());
        topInfoContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInfoClick(informationModel);
            }
        });
        return this;
    }

    public MemberLevelView setBottomInfo(InformationModel bottomInfo) {
        // Type 1 selects the bottom-block colors.
        FormField bottomInfoItem = buildInformationItem(bottomInfo, 1);
        bottomInfoContainer.addView(bottomInfoItem.getView());
        bottomInfoContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInfoClick(bottomInfo);
            }
        });
        return this;
    }

    /**
     * Sets the bar's maximum to the numeric requirement and its progress to the numeric amount,
     * then picks the caption by level type. Types 1 and 2 show the remaining amount and the next
     * level name; types 3 and 4 pass an empty argument; type 5 takes none. Any other type leaves
     * the caption empty. For example, amount "1,200" and requirement "5,000" give "3,800" in types
     * 1 and 2.
     */
    public MemberLevelView setLevelData(MemberHomeLevelData levelData) {
        FormItemAdapter bottomRedeemFormAdapter = new FormItemAdapter();
        int newLevelRequirement = levelData.getNewLevelProgressBean().getNumericRequirement();
        int amount = levelData.getNewLevelProgressBean().getNumericAmount();
        progressView.setProgressBarMaxValue(newLevelRequirement).setProgressBarProgressValue(amount);
        String bottomRedeemItemText = "";
        switch (levelData.getLevelType()) {
            case 1:
                String remain = computeRemaining(levelData.getNewLevelProgressBean().getAmount(), levelData.getNewLevelProgressBean().getRequirement());
                bottomRedeemItemText = context.getString(Strings.level_progress_type1, remain, levelData.getNextLevelName());
                break;
            case 2:
                String rmmorePay = computeRemaining(levelData.getNewLevelProgressBean().getAmount(), levelData.getNewLevelProgressBean().getRequirement());
                bottomRedeemItemText = context.getString(Strings.level_progress_type2, rmmorePay, levelData.getNextLevelName());
                break;
            case 3:
                bottomRedeemItemText = context.getString(Strings.level_progress_type3, "");
                break;
            case 4:
                bottomRedeemItemText = context.getString(Strings.level_progress_type4, "");
                break;
            case 5:
                bottomRedeemItemText = context.getString(Strings.level_progress_type5);
                break;
        }
        // The detail row fills the whole width with zero padding, and its click goes to
        // onDetailClick.
        DetailItem bottomRedeemDetailItem = new DetailItem(context)
                .setLeftImageVisibility(false)
                .setTitleText(bottomRedeemItemText)
                .setTitleTextColor(ContextCompat.getColor(context, Colors.level_detail_text))
                .setRightImage(Drawables.level_detail_right_image)
                .setBackgroundColor(ContextCompat.getColor(context, Colors.level_detail_background))
                .setPadding(0, 0, 0, 0)
                .setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onDetailClick();
                    }
                });
        // Order in the form: progress bar, spacer of the level_spacer_height dimension, then the
        // detail row.
        bottomRedeemFormAdapter.addItem(progressView);
        bottomRedeemFormAdapter.addItem(new DividerField(context)
                .setSpacerHeight(context.getResources().getDimensionPixelOffset(Dimens.level_spacer_height)));
        bottomRedeemFormAdapter.addItem(bottomRedeemDetailItem);
        bottomRedeemFormView.setAdapter(bottomRedeemFormAdapter);
        return this;
    }

    /**
     * Type 1 uses the bottom colors; any other value uses the top colors. Title and hint colors
     * apply to the upper and lower lines of the item.
     */
    private InformationItem buildInformationItem(InformationModel informationModel, int type) {
        int textColor;
        int textHintColor;
        if (type == 1) {
            textColor = ContextCompat.getColor(context, Colors.bottom_info_title_text);
            textHintColor = ContextCompat.getColor(context, Colors.bottom_info_subtitle_text);
        } else {
            textColor = ContextCompat.getColor(context, Colors.top_info_title_text);
            textHintColor = ContextCompat.getColor(context, Colors.top_info_subtitle_text);
        }
        return new InformationItem(context).setTopTitleText(informationModel.getTop().getTitle(context))
                .setTopTitleTextColor(textColor)
                .setTopTitleTextSize(Dimens.info_title_text_size)
                .setTopPrefixText(informationModel.getTop().getPrefix(context))
                .setTopPrefixTextColor(textColor)
                .setTopPrefixTextSize(Dimens.info_text_size)
                .setTopSuffixText(informationModel.getTop().getSuffix(context))
                .setTopSuffixTextColor(textColor)
                .setTopSuffixTextSize(Dimens.info_text_size)
                .setBottomTitleText(informationModel.getBottom().getTitle(context))
                .setBottomTitleTextColor(textHintColor)
                .setBottomTitleTextSize(Dimens.info_text_size)
                .setBottomPrefixText(informationModel.getBottom().getPrefix(context))
                .setBottomPrefixTextColor(textHintColor)
                .setBottomPrefixTextSize(Dimens.info_text_size)
                .setBottomSuffixText(informationModel.getBottom().getSuffix(context))
                .setBottomSuffixTextColor(textHintColor)
                .setBottomSuffixTextSize(Dimens.info_text_size);
    }

    // Formatted difference of requirement minus amount, or "0" once the requirement is reached.
    private String computeRemaining(String amount, String requirement) {
        // Parsing in the US locale accepts comma grouping, so "5,000" becomes 5000, and intValue
        // drops any fraction, so "12.7" becomes 12.
        int rmRequirement = NumberFormat.getInstance(Locale.US).parse(requirement, new ParsePosition(0)).intValue();
        int rmAmount = NumberFormat.getInstance(Locale.US).parse(amount, new ParsePosition(0)).intValue();
        String remainingValue = "0";
        // When the amount equals or exceeds the requirement, the result stays "0" and is never
        // negative.
        if (rmRequirement > rmAmount) {
            int value = rmRequirement - rmAmount;
            // The output uses the device's default locale, so its grouping may differ from the
            // US-style input.
            remainingValue = NumberFormat.getNumberInstance().format(value);
        }
        return remainingValue;
    }

    /**
     * Receives clicks from the header, from either info block with that block's model, and from
     * the detail row.
     */
    public interface Listener {
        void onHeaderClick();

        void onInfoClick(InformationModel informationModel);

        void onDetailClick();
    }
}
