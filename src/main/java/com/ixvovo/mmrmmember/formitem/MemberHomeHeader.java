/*
 * Builds the header block of a member home screen: a tappable photo, information panels on the
 * left and right, and a small nested form showing level progress with a description line. The
 * constructor binds the view fields, then initView creates the single ProgressView that every
 * setLevelData call reuses and hooks up the photo tap. Callers fill the header with chained calls
 * to loadPhoto or setPhoto, addLeftInformation, addRightInformation and setLevelData. Every tap
 * goes to the optional MemberHomeHeaderListener, which is read at tap time. The stored context
 * serves resource lookups, image loading and the creation of child items.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;
import app.formitem2.DividerField;
import app.formitem2.FormField;
import app.lib.member.Colors;
import app.lib.member.Dimens;
import app.lib.member.Drawables;
import app.lib.member.Ids;
import app.lib.member.Images;
import app.lib.member.Layouts;
import app.lib.member.Strings;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public class MemberHomeHeader extends FormField {

    /**
     * Used for colour, string and dimension lookups, image loading, and constructing the child
     * form items.
     */
    public Context context;

    /**
     * Description row, rebuilt on each setLevelData call; taps on it go to onLevelClick.
     */
    public DetailItem levelItem;
    /**
     * Created once in initView with the progress drawable; setLevelData updates only its max and
     * progress values.
     */
    public com.ixvovo.mmrmbase.formitem.ProgressView progressView;
    public MemberHomeHeaderListener listener;

    @BindView(Ids.header_photo_image)
    public RelativeLayout mHeaderPhoto;
    @BindView(Ids.header_pic)
    public ImageView mHeaderPic;
    @BindView(Ids.header_left)
    public RelativeLayout mHeaderLeftInformation;
    @BindView(Ids.header_right)
    public RelativeLayout mHeaderRightInformation;
    @BindView(Ids.header_level_form)
    public FormView mHeaderLevelForm;

    public MemberHomeHeader(Context context) {
        super(context);
        this.context = context;
        // Binding must come before initView, because initView sets a click listener on
        // mHeaderPhoto.
        ButterKnife.bind(this, getView());
        initView();
    }

    public MemberHomeHeader loadPhoto(String photoUrl) {
        ImageHelper.loadRoundImage(context, mHeaderPic, photoUrl, false, Images.img_memberhome_pic_n_n, Images.img_memberhome_pic_n_n);
        return this;
    }

    public MemberHomeHeader setPhoto(Bitmap bitmap) {
        mHeaderPic.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Each call adds one more information view to the left panel and replaces the panel's click
     * listener, so a tap reports only the model from the latest call. Alignment 1 selects the
     * left-side colours.
     */
    public MemberHomeHeader addLeftInformation(InformationModel informationModel) {
        FormField informationItem = createInformationItem(informationModel, 1);
        mHeaderLeftInformation.addView(informationItem.getView());
        mHeaderLeftInformation.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInformationClick(informationModel);
            }
        });
        return this;
    }

    public MemberHomeHeader addRightInformation(InformationModel informationModel) {
        // Alignment 0 matches no case in createInformationItem and falls through to default, which
        // gives the right-side colours.
        FormField informationItem = createInformationItem(informationModel, 0);
        mHeaderRightInformation.addView(informationItem.getView());
        mHeaderRightInformation.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInformationClick(informationModel);
            }
        });
        return this;
    }

    /**
     * Builds a fresh adapter holding the progress bar, a spacer and the description row, then
     * installs it on the nested level form in place of any earlier adapter.
     */
    public MemberHomeHeader setLevelData(MemberHomeLevelData levelData) {
        FormItemAdapter adapter = new FormItemAdapter();
        String description = "";

        // The bar's maximum comes from the numeric requirement and its fill from the numeric
        // amount; the string fields below are used only for the description text.
        int maxValue = levelData.getNewLevelProgressBean().getNumericRequirement();
        int progressValue = levelData.getNewLevelProgressBean().getNumericAmount();
        progressView.setProgressBarMaxValue(maxValue)
                .setProgressBarProgressValue(progressValue);

        // level type 5: the level has already been renewed
        if (levelData.getLevelType() == 5) {
            description = context.getString(Strings.memberhome_renewed);
        } else {
            // If either string is empty, or the level type is none of 1 to 5, the description
            // stays empty and the row shows no title text.
            if (!TextUtils.isEmpty(levelData.getNewLevelProgressBean().getAmount())
                    && !TextUtils.isEmpty(levelData.getNewLevelProgressBean().getRequirement())) {
                // The value passed to the format is the amount still missing, not the amount
                // already reached; formatRemainingAmount computes it.
                String amount = formatRemainingAmount(levelData.getNewLevelProgressBean().getAmount(),
                        levelData.getNewLevelProgressBean().getRequirement());

                // 1/2: amount/frequency to the next level, 3/4: amount/frequency to renew the level
                switch (levelData.getLevelType()) {
                    case 1:
                        // The missing amount and the next level name fill the format arguments in
                        // that order.
                        description = context.getString(Strings.memberhome_nextlevelamount, amount, levelData.getNextLevelName());
                        break;

                    case 2:
                        description = context.getString(Strings.memberhome_nextlevelfrequency, amount, levelData.getNextLevelName());
                        break;

                    case 3:
                        description = context.getString(Strings.memberhome_renewlevelamount, amount);
                        break;

                    case 4:
                        description = context.getString(Strings.memberhome_renewlevelfrequency, amount);
                        break;
                }
            }
        }

        // A new DetailItem replaces levelItem on every call; its click lambda reads listener at
        // tap time.
        levelItem = new DetailItem(context)
                .setLeftImageVisibility(false)
                .setTitleText(description)
                .setTitleTextColor(ContextCompat.getColor(context, Colors.member_home_level_progress_description_text))
                .setRightImage(Images.btn_member_indicatorright_n_n)
                .setBackgroundColor(ContextCompat.getColor(context, Colors.common_transparent))
                .setPadding(0, 0, 0, 0)
                .setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onLevelClick();
                    }
                });

        adapter.addItem(progressView);

        DividerField dividerItem = new DividerField(context);
        // getDimensionPixelOffset converts the dimension resource to whole pixels for the spacer
        // height.
        dividerItem.setSpacerHeight(context.getResources().getDimensionPixelOffset(Dimens.common_margin_size_10));
        adapter.addItem(dividerItem);

        adapter.addItem(levelItem);

        mHeaderLevelForm.setAdapter(adapter);

        return this;
    }

    /**
     * Both strings are parsed with US number rules, so comma grouping is accepted, and the results
     * are truncated to int. For example, requirement "1,500" and amount "200.9" give 1500 and 200,
     * and the method returns 1300 formatted with the device locale's grouping, such as "1,300".
     * Parsing stops at the first character that cannot belong to the number, so "1,500 pts" still
     * reads as 1500. When the amount meets or exceeds the requirement, the method returns "0"
     * rather than a negative figure.
     */
    public String formatRemainingAmount(String amount, String requirement) {
        int requireAmount = NumberFormat.getInstance(Locale.US).parse(requirement, new ParsePosition(0)).intValue();
        int currentAmount = NumberFormat.getInstance(Locale.US).parse(amount, new ParsePosition(0)).intValue();

        if (requireAmount > currentAmount) {
            return NumberFormat.getNumberInstance().format(requireAmount - currentAmount);
        }

        return "0";
    }

    // type 1 takes the left-side colours, any other type the right-side ones
    public InformationItem createInformationItem(InformationModel model, int alignmentType) {
        int topTitle;
        int bottomTitle;

        switch (alignmentType) {
            case 1:
                topTitle = ContextCompat.getColor(context, Colors.member_home_member_information_left_top_title_text);
                bottomTitle = ContextCompat.getColor(context, Colors.member_home_member_information_left_bottom_title_text);
                break;

            default:
            case 2:
                topTitle = ContextCompat.getColor(context, Colors.member_home_member_information_right_top_title_text);
                bottomTitle = ContextCompat.getColor(context, Colors.member_home_member_information_right_bottom_title_text);
                break;
        }

        // The top title uses the large xl size and its prefix and suffix use s; every bottom part
        // uses s. All the texts come from the model, resolved against context.
        return new InformationItem(context).setTopTitleText(model.getTop().getTitle(context))
                .setTopTitleTextColor(topTitle)
                .setTopTitleTextSize(Dimens.xl)
                .setTopPrefixText(model.getTop().getPrefix(context))
                .setTopPrefixTextColor(topTitle)
                .setTopPrefixTextSize(Dimens.s)
                .setTopSuffixText(model.getTop().getSuffix(context))
                .setTopSuffixTextColor(topTitle)
                .setTopSuffixTextSize(Dimens.s)
                .setBottomTitleText(model.getBottom().getTitle(context))
                .setBottomTitleTextColor(bottomTitle)
                .setBottomTitleTextSize(Dimens.s)
                .setBottomPrefixText(model.getBottom().getPrefix(context))
                .setBottomPrefixTextColor(bottomTitle)
                .setBottomPrefixTextSize(Dimens.s)
                .setBottomSuffixText(model.getBottom().getSuffix(context))
                .setBottomSuffixTextColor(bottomTitle)
                .setBottomSuffixTextSize(Dimens.s);
    }

    public final void initView() {
        // The drawable is resolved once here and shared by the single progress view.
        Drawable drawable = ContextCompat.getDrawable(context, Drawables.member_bg_member_home_progress_bar);
        progressView = new com.ixvovo.mmrmbase.formitem.ProgressView(context)
                .setProgressDrawable(drawable);

        // Reads listener at tap time, so setListener may be called after construction.
        mHeaderPhoto.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPhotoClick();
            }
        });
    }

    public MemberHomeHeader setListener(MemberHomeHeaderListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives taps on the photo, on either information panel, and on the level description row.
     */
    public interface MemberHomeHeaderListener {
        void onPhotoClick();
        void onInformationClick(InformationModel model);
        void onLevelClick();
    }

    /**
     * Returns null because the header has no input to validate.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return Layouts.member_formview_item_member_home_header;
    }
}
