package app.obnonex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are pages shown one at a time; an AutoFlipper (setFlipView, start)
 * moves it from one child to the next, wrapping after the last. It stops once it has fewer than
 * two children or is not visible.
 */
public class FlipView extends FrameLayout {

    private int mCurrent;

    public FlipView(Context context) {
        super(context);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getCurrentView() {
        return getChildAt(indexOf(mCurrent));
    }

    public View getPreviousView() {
        return getChildAt(indexOf(mCurrent - 1));
    }

    /** Back to the first child. */
    public void reset() {
        mCurrent = 0;
    }

    /** Shows the current child alone while the flipper waits for the next flip. */
    public void prepare() {
        View current = getCurrentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == current ? View.VISIBLE : View.GONE);
        }
    }

    /** Moves on to the next child. */
    public void updateCounters() {
        mCurrent = indexOf(mCurrent + 1);
    }

    public boolean isFinished() {
        return getChildCount() < 2 || getVisibility() != View.VISIBLE;
    }

    /** Ends flipping: back to the first child, shown alone. */
    public void finish() {
        reset();
        prepare();
    }

    /** Raises the new current child above the others, so it is drawn over the one going out. */
    public void commit() {
        View current = getCurrentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationZ(child == current ? 1f : 0f);
        }
    }

    private int indexOf(int index) {
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        return ((index % count) + count) % count;
    }
}
