/*
 * A ViewPager whose swipe paging can be switched off. When pagingEnabled is false, both touch
 * hooks return false, so the pager neither intercepts nor handles drags and the touches go on to
 * the child pages.
 */
package com.ixvovo.mmrmcms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DMPageCoverViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public DMPageCoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves the gesture with the child views instead of letting the
        // pager take it over for a swipe.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
