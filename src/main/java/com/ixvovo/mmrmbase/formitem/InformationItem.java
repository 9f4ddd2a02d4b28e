/*
 * A two-line cell where each line has a prefix, a title and a suffix, and each of these takes
 * text, a colour and a dimension-resource size, plus an indicator image that a setter fills and
 * shows. Every setter writes straight into the bound views and returns this, so a cell can be set
 * up in one chain. Padding, background and the click listener act on the whole cell. getErrorMsg
 * returns null, so the cell never reports an input error.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Two-line information cell: each line has an icon, a prefix, a title, a suffix and an indicator.
 */
public class InformationItem extends FormField {

    /**
     * Root of the cell's layout: setTopBottomMargin changes its padding, setBackgroundImage its
     * background, and getRootLayout hands it out as a ViewGroup.
     */
    public ConstraintLayout mRootLayout;
    public ImageView mTopIcon;
    public TextView mTopPrefix;
    public TextView mTopTitle;
    public TextView mTopSuffix;
    public ImageView mTopIndicator;
    public ImageView mBottomIcon;
    public TextView mBottomPrefix;
    public TextView mBottomTitle;
    public TextView mBottomSuffix;
    public ImageView mBottomIndicator;
    public Barrier mTopBottomBarrier;

    public InformationItem(Context context) {
        super(context);
        // Every setter below reads the public view fields, so this binding is built in the
        // constructor, before any setter can run.
        new InformationItem_ViewBinding(this, getView());
    }

    public InformationItem setTopTitleText(String text) {
        mTopTitle.setText(text);
        return this;
    }

    public InformationItem setTopTitleTextColor(int color) {
        mTopTitle.setTextColor(color);
        return this;
    }

    /** Sizes are dimen resource ids. */
    public InformationItem setTopTitleTextSize(int dimenId) {
        setTextSize(mTopTitle, dimenId);
        return this;
    }

    public InformationItem setTopPrefixText(String text) {
        mTopPrefix.setText(text);
        return this;
    }

    public InformationItem setTopPrefixTextColor(int color) {
        mTopPrefix.setTextColor(color);
        return this;
    }

    public InformationItem setTopPrefixTextSize(int dimenId) {
        setTextSize(mTopPrefix, dimenId);
        return this;
    }

    public InformationItem setTopSuffixText(String text) {
        mTopSuffix.setText(text);
        return this;
    }

    public InformationItem setTopSuffixTextColor(int color) {
        mTopSuffix.setTextColor(color);
        return this;
    }

    public InformationItem setTopSuffixTextSize(int dimenId) {
        setTextSize(mTopSuffix, dimenId);
        return this;
    }

    public InformationItem setBottomTitleText(String text) {
        mBottomTitle.setText(text);
        return this;
    }

    public InformationItem setBottomTitleTextColor(int color) {
        mBottomTitle.setTextColor(color);
        return this;
    }

    public InformationItem setBottomTitleTextSize(int dimenId) {
        setTextSize(mBottomTitle, dimenId);
        return this;
    }

    public InformationItem setBottomPrefixText(String text) {
        mBottomPrefix.setText(text);
        return this;
    }

    public InformationItem setBottomPrefixTextColor(int color) {
        mBottomPrefix.setTextColor(color);
        return this;
    }

    public InformationItem setBottomPrefixTextSize(int dimenId) {
        setTextSize(mBottomPrefix, dimenId);
        return this;
    }

    public InformationItem setBottomSuffixText(String text) {
        mBottomSuffix.setText(text);
        return this;
    }

    public InformationItem setBottomSuffixTextColor(int color) {
        mBottomSuffix.setTextColor(color);
        return this;
    }

    public InformationItem setBottomSuffixTextSize(int dimenId) {
        setTextSize(mBottomSuffix, dimenId);
        return this;
    }

    /** Shows the drawable resource after the top line. */
    public InformationItem setTopIndicatorImage(int drawableId) {
        mTopIndicator.setImageResource(drawableId);
        // Visibility is set on every call, so the indicator shows even if the layout or earlier
        // code had hidden it.
        mTopIndicator.setVisibility(View.VISIBLE);
        return this;
    }

    /** Shows the drawable resource after the bottom line. */
    public InformationItem setBottomIndicatorImage(int drawableId) {
        mBottomIndicator.setImageResource(drawableId);
        mBottomIndicator.setVisibility(View.VISIBLE);
        return this;
    }

    /** The gap in pixels above the top line and below the bottom line. */
    public InformationItem setTopBottomMargin(int margin) {
        // Left and right padding are read back and kept, and one value goes to both top and
        // bottom. For example, 12 gives 12px above the top line and 12px below the bottom line.
        mRootLayout.setPadding(mRootLayout.getPaddingLeft(), margin, mRootLayout.getPaddingRight(), margin);
        return this;
    }

    /** The title of the top line from a string resource. */
    public InformationItem setTopTitleText(int stringId) {
        // This is the int overload: a String argument picks setTopTitleText(String) and shows the
        // text as given, while an int is looked up as a string resource.
        mTopTitle.setText(stringId);
        return this;
    }

    /** The title of the bottom line from a string resource. */
    public InformationItem setBottomTitleText(int stringId) {
        mBottomTitle.setText(stringId);
        return this;
    }

    /** The item's background from a drawable resource. */
    public InformationItem setBackgroundImage(int drawableId) {
        mRootLayout.setBackgroundResource(drawableId);
        return this;
    }

    public InformationItem setOnClickListener(View.OnClickListener listener) {
        // The listener goes on getView(), the whole item, not on mRootLayout, and returning this
        // lets the call sit in a setter chain.
        getView().setOnClickListener(listener);
        return this;
    }

    public ViewGroup getRootLayout() {
        return mRootLayout;
    }

    private void setTextSize(TextView view, int dimenId) {
        // getDimensionPixelSize turns the dimension into whole pixels, and COMPLEX_UNIT_PX applies
        // them without a second scaling, so a 14sp dimen where one sp is 2 pixels gives 28px, not
        // 56. There is no 0 check here, so an id of 0 makes getDimensionPixelSize throw
        // Resources.NotFoundException.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(dimenId));
    }

    @Override
    public String getErrorMsg() {
        // The cell has no input to check, so it has no error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_information_item;
    }
}
