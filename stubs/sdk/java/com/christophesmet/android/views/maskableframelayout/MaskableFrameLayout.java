// Stand-in for com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
// (christophesmet:android-maskable-layout), which is not on the classpath. Only the members the
// app calls. It keeps the mask drawable but draws its children unmasked.
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that holds a mask drawable for its children.
 */
public class MaskableFrameLayout extends FrameLayout {

    private Drawable mDrawableMask;

    public MaskableFrameLayout(Context context) {
        super(context);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the mask from a drawable resource and redraws. */
    public void setMask(int drawableRes) {
        mDrawableMask = getContext().getResources().getDrawable(drawableRes, getContext().getTheme());
        invalidate();
    }

    public Drawable getDrawableMask() {
        return mDrawableMask;
    }
}
