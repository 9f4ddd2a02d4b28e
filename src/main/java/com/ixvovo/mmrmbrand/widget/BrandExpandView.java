package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The brand home's bar over the bottom of the page while it is scrolled to the top: a blinking
 * arrow in the centre (more below) and the nearest store's distance on the right.
 */
public class BrandExpandView extends FrameLayout {

    private final ImageView centerImage;
    private final TextView rightText;
    private AnimationDrawable centerImageAnimation;

    public BrandExpandView(Context context) {
        this(context, null);
    }

    public BrandExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerImage = new ImageView(context);
        addView(centerImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        rightText.setPadding(padding, padding / 2, padding, padding / 2);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setCenterImageAnimation(AnimationDrawable animation) {
        centerImageAnimation = animation;
        centerImage.setImageDrawable(animation);
    }

    public void startCenterImageAnimation() {
        if (centerImageAnimation != null) {
            centerImageAnimation.start();
        }
    }

    public void stopCenterImageAnimation() {
        if (centerImageAnimation != null) {
            centerImageAnimation.stop();
        }
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /** dimenResId: the text size's dimension resource. */
    public void setRightTextSize(int dimenResId) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenResId));
    }

    /** drawableResId: the background of the text. */
    public void setRightTextBackground(int drawableResId) {
        rightText.setBackgroundResource(drawableResId);
    }
}
