package com.ixvovo.wmacommonkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The detail screens' scroll view under a header image: a NestedScrollView whose scroll listener
 * the screens use to fade their toolbar in as the image scrolls away.
 */
public class ImageScrollView extends NestedScrollView {
    public ImageScrollView(Context context) {
        super(context);
    }

    public ImageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
