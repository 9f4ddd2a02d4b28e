/*
 * Builds a section of third-party login buttons inside a FormField whose layout holds a
 * FlexboxLayout bound to rootLayout. The constructor binds that layout, then picks one of three
 * fill methods by layoutType: full-width ButtonField rows, a grid of text-and-icon tiles, or
 * centred image tiles. Each fill method sets its spacing through a transparent divider drawable
 * and wires every tile's click to pass its ButtonBean to the listener. The listener is read at
 * click time, so it may be set with setListener after construction.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import androidx.core.content.ContextCompat;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import app.formitem2.ButtonField;
import app.formitem2.FormField;
import com.ixvovo.mmrmmember.ColorIds;
import com.ixvovo.mmrmmember.DimenIds;
import app.lib.member.Ids;
import app.lib.member.Layouts;

import java.util.List;

public class ThirdPartyLoginSectionView extends FormField {

    /**
     * Receives the ButtonBean behind whichever tile was tapped, in any of the three layouts.
     */
    public interface ButtonClickListener {

        void onButtonClick(ButtonBean buttonBean);

    }

    public Context context;
    /**
     * Null until setListener is called; clicks while it is null do nothing.
     */
    public ButtonClickListener listener;
    /**
     * Filled by ButterKnife.bind in the constructor; every populate method adds its children here.
     */
    @BindView(Ids.root_layout) public FlexboxLayout rootLayout;

    public ThirdPartyLoginSectionView(Context context,
                                      List<ButtonBean> buttonBeans,
                                      @Nullable Integer layoutType) {
        super(context);
        // Must run before any populate method below, since they all write to rootLayout.
        ButterKnife.bind(this, getView());

        // Set before the switch because every populate and create method reads resources through
        // context.
        this.context = context;

        // A null layoutType, or any value other than 1, 2 or 3, leaves the section empty.
        if (layoutType != null) {
            switch (layoutType) {
                case 1:
                    populateFlexItems(buttonBeans);
                    break;
                case 2:
                    populateGridButtons(buttonBeans);
                    break;
                case 3:
                    populateImageButtons(buttonBeans);
                    break;
            }
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor; changing the listener later
     * also affects tiles already added, because their click handlers read this field when clicked.
     */
    public ThirdPartyLoginSectionView setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Makes one styled ButtonField for the flex layout: icon, title, title colour and background
     * colour come from the bean, while the corner radius and padding come from the
     * common_padding_5, common_padding_14 (vertical) and common_padding_20 (horizontal)
     * dimensions.
     */
    public final ButtonField createButtonItem(ButtonBean buttonBean) {
        int radius = context.getResources().getDimensionPixelSize(DimenIds.common_padding_5);
        int paddingV = context.getResources().getDimensionPixelSize(DimenIds.common_padding_14);
        int paddingH = context.getResources().getDimensionPixelSize(DimenIds.common_padding_20);

        ButtonField buttonItem = new ButtonField(context);
        buttonItem.setIconResource(buttonBean.getImage().getNormalResId(context));
        buttonItem.setTitle(buttonBean.getTitle(context));
        buttonItem.setTitleColor(buttonBean.getTitle_color().getColor(context));
        buttonItem.setTitleSize(DimenIds.m);
        buttonItem.setBackgroundColor(buttonBean.getBackground_color().getColor(context));
        buttonItem.setCornerRadius2(radius);
        buttonItem.setPadding(paddingH, paddingV, paddingH, paddingV);

        return buttonItem;
    }

    /**
     * Where the FlexboxLayout shows dividers, it takes the gap from this drawable's intrinsic
     * size: the width sets the gap between items on a line, the height the gap between lines. The
     * transparent fill leaves only the gap visible.
     */
    public final GradientDrawable createSpacerDrawable(int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        drawable.setColor(ContextCompat.getColor(context, ColorIds.common_transparent));
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    // Type 1, wrapping button items
    public final void populateFlexItems(List<ButtonBean> buttonBeans) {
        int spacerVertical = context.getResources().getDimensionPixelSize(DimenIds.common_padding_10);
        int spacerHorizontal = context.getResources().getDimensionPixelSize(DimenIds.common_padding_10);

        // Starts with a 10 by 10 gap; once any bean is added, the loop below replaces it, so this
        // gap only stays for an empty list.
        rootLayout.setDividerDrawable(createSpacerDrawable(spacerVertical, spacerHorizontal));

        Stream.of(buttonBeans).forEach(buttonBean -> {
            FlexboxLayout.LayoutParams flexBoxLayoutParams =
                    new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // A basis of 1f is 100% of the line, so each button takes a full line of its own and
            // the buttons stack vertically.
            flexBoxLayoutParams.setFlexBasisPercent(1f);

            ButtonField thirdPartyLoginItem = createButtonItem(buttonBean);
            // The lambda captures this bean, so each button reports its own bean rather than the
            // last one in the list.
            thirdPartyLoginItem.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onButtonClick(buttonBean);
                }
            });
            thirdPartyLoginItem.getView().setLayoutParams(flexBoxLayoutParams);
            rootLayout.addView(thirdPartyLoginItem.getView());

            // Drop the spacing between items, keep it between lines
            rootLayout.setDividerDrawable(
                    createSpacerDrawable(0, spacerHorizontal));
        });
    }


    /**
     * Builds the label for a grid tile: title text sized in pixels from the m dimension, the title
     * colour, and the bean's icon drawn left of the text with a common_padding_5 gap. Passing 0
     * for the other three compound drawable slots leaves them empty.
     */
    public final TextView createTextButton(ButtonBean buttonBean) {
        TextView textView = new TextView(context);

        textView.setText(buttonBean.getTitle(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                             context.getResources().getDimensionPixelSize(DimenIds.m));
        textView.setTextColor(buttonBean.getTitle_color().getColor(context));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenIds.common_padding_5));
        textView.setCompoundDrawablesWithIntrinsicBounds(
                buttonBean.getImage().getNormalResId(context),
                0,
                0,
                0);
        return textView;
    }

    /**
     * Gives a tile its bean's background colour, with corners rounded by the common_padding_5
     * dimension; each call makes a new drawable, so tiles never share one.
     */
    public final GradientDrawable createRoundedBackground(@ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(DimenIds.common_padding_5));
        drawable.setColor(color);
        return drawable;
    }

    // Type 2, two-column grid button items
    public final void populateGridButtons(List<ButtonBean> buttonBeans) {
        int spacerVertical = context.getResources().getDimensionPixelSize(DimenIds.common_padding_10);
        int spacerHorizontal = context.getResources().getDimensionPixelSize(DimenIds.common_padding_10);

        rootLayout.setDividerDrawable(createSpacerDrawable(spacerVertical, spacerHorizontal));

        // Loops by index because the wrap rule below needs both the position and the list size; an
        // empty list adds nothing.
        IntStream.range(0, buttonBeans.size()).forEach((index) -> {
            int padding = context.getResources().getDimensionPixelSize(DimenIds.common_padding_10);

            ButtonBean buttonBean = buttonBeans.get(index);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackground(createRoundedBackground(buttonBean.getBackground_color().getColor(context)));
            linearLayout.setPadding(padding, padding, padding, padding);
            linearLayout.setGravity(Gravity.CENTER);
            TextView textView = createTextButton(buttonBean);
            linearLayout.addView(textView);
            linearLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onButtonClick(buttonBean);
                }
            });

            FlexboxLayout.LayoutParams flexBoxLayoutParams =
                    new FlexboxLayout.LayoutParams(
                            0,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // A width of 0 with grow 1 splits each line evenly among its tiles, so two tiles on a
            // line get half each and a lone tile fills the line.
            flexBoxLayoutParams.setFlexGrow(1f);

            // 只有buttonBeans的數量是偶數的時候，0除外2、4、6是換行
            // buttonBeans的數量是奇數的時候，0除外1、3、5是換行
            if (index > 0
                    && (((buttonBeans.size() % 2 == 0) && (index % 2 == 0))
                         || ((buttonBeans.size() % 2 != 0) && (index % 2 != 0)))) {
                // Worked example: with 4 beans, lines break before indices 2, giving lines {0,1}
                // and {2,3}; with 5 beans, they break before 1 and 3, giving {0}, {1,2}, {3,4}, so
                // an odd count puts the single full-width tile first.
                flexBoxLayoutParams.setWrapBefore(true);
            }
            rootLayout.addView(linearLayout, flexBoxLayoutParams);
        });

    }

    // Type 3, image button items
    public final void populateImageButtons(List<ButtonBean> buttonBeans) {
        // Centres the image tiles on each line instead of packing them to the start.
        rootLayout.setJustifyContent(JustifyContent.CENTER);

        int spacerVertical = context.getResources().getDimensionPixelSize(DimenIds.common_padding_20);
        int spacerHorizontal = context.getResources().getDimensionPixelSize(DimenIds.common_padding_20);

        // Uses common_padding_20 both between tiles and between lines, a wider gap than the other
        // two layouts use.
        rootLayout.setDividerDrawable(createSpacerDrawable(spacerVertical, spacerHorizontal));

        Stream.of(buttonBeans).forEach(buttonBean -> {
            int padding = context.getResources().getDimensionPixelSize(DimenIds.common_padding_10);

            ImageView imageView = new ImageView(context);
            imageView.setImageResource(buttonBean.getImage().getNormalResId(context));

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackground(createRoundedBackground(buttonBean.getBackground_color().getColor(context)));
            linearLayout.setPadding(padding, padding, padding, padding);
            linearLayout.addView(imageView);
            linearLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onButtonClick(buttonBean);
                }
            });
            // Added without explicit layout params, so the tile takes FlexboxLayout's defaults and
            // keeps its content size rather than growing to fill the line.
            rootLayout.addView(linearLayout);
        });

    }

    @Override
    public int getLayoutId() {
        // This layout must contain a FlexboxLayout with the id Ids.root_layout for the binding in
        // the constructor to succeed.
        return Layouts.member_formview_item_third_party_login_section;
    }

    @Override
    public String getErrorMsg() {
        // Returns null on every call, as the section holds only buttons.
        return null;
    }
}
