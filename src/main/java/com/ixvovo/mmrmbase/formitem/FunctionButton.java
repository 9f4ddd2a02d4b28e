/*
 * Shows a form row that acts as a button: an image, a badge and a title, with normal and selected
 * variants of the image and of the title colour. Each state setter stores its value and then calls
 * refreshState, which picks the image and colour for the current selection. Because of this, the
 * setters can be called in any order. The background setters create a GradientDrawable on the root
 * layout when needed and edit it.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Menu button: an image with a badge above a title.
 */
public class FunctionButton extends FormField {

    public LinearLayout mRootLayout;
    public ImageView mImage;
    public TextView mBadge;
    public TextView mTitle;

    /**
     * In these four fields, 0 means "not set". refreshState skips applying a 0 image or colour.
     */
    private int mNormalImage;
    private int mSelectedImage;
    private int mTitleNormalColor;
    private int mTitleSelectedColor;
    private boolean mIsSelected;

    public FunctionButton(Context context) {
        super(context);
        new FunctionButton_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_function_button;
    }
    public LinearLayout getRootLayout() {
        return mRootLayout;
    }

    public FunctionButton setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    /**
     * dimenRes is a dimension resource id.
     */
    public FunctionButton setTitleTextSize(int dimenRes) {
        // getDimension returns pixels, so the size is applied in PX to avoid scaling it again.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getView().getResources().getDimension(dimenRes));
        return this;
    }

    public FunctionButton setImagePadding(int left, int top, int right, int bottom) {
        mImage.setPadding(left, top, right, bottom);
        return this;
    }

    public FunctionButton setNormalImage(int drawableRes) {
        mNormalImage = drawableRes;
        refreshState();
        return this;
    }

    /**
     * 0 keeps the normal image while selected.
     */
    public FunctionButton setSelectedImage(int drawableRes) {
        mSelectedImage = drawableRes;
        refreshState();
        return this;
    }

    public FunctionButton setTitleTextNormalColor(int color) {
        mTitleNormalColor = color;
        // Until a selected colour is given, it follows the normal one. For example, normal red
        // with no selected colour makes the selected colour red too. A selected colour that is
        // already set is kept.
        mTitleSelectedColor = (mTitleSelectedColor == 0) ? color : mTitleSelectedColor;
        refreshState();
        return this;
    }

    public FunctionButton setTitleTextSelectedColor(int color) {
        mTitleSelectedColor = color;
        refreshState();
        return this;
    }

    public FunctionButton setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
        refreshState();
        return this;
    }

    public FunctionButton setOnclickListener(View.OnClickListener listener) {
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    public FunctionButton setBackgroundColor(int color) {
        getBackground().setColor(color);
        return this;
    }

    public FunctionButton setBackgroundCornerRadius(int radius) {
        getBackground().setCornerRadius(radius);
        return this;
    }

    private GradientDrawable getBackground() {
        // Any background that is not a GradientDrawable, such as one from the layout, is replaced
        // by an empty one. Later calls reuse that drawable, so colour and corner radius can be
        // combined.
        if (!(mRootLayout.getBackground() instanceof GradientDrawable)) {
            mRootLayout.setBackground(new GradientDrawable());
        }
        return (GradientDrawable) mRootLayout.getBackground();
    }

    /**
     * Shows the image and title colour of the current state.
     */
    private void refreshState() {
        // With selection on and no selected image (0), the normal image is shown.
        int image = (mIsSelected && mSelectedImage != 0) ? mSelectedImage : mNormalImage;
        // An unset image (0) leaves whatever the image view already displays.
        if (image != 0) {
            mImage.setImageResource(image);
        }
        int color = mIsSelected ? mTitleSelectedColor : mTitleNormalColor;
        // A colour of 0 counts as unset and is not applied, so fully transparent black cannot be
        // set as a title colour.
        if (color != 0) {
            mTitle.setTextColor(color);
        }
    }
}
