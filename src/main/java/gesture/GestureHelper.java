/*
 * Follows one touch sequence, from the first finger down to up or cancel, and forwards each phase
 * to a GestureListener without ever consuming the event. A down event keeps a copy of itself and
 * its position, and schedules a long-press callback on the main looper. A second finger, a move
 * beyond the touch slop, up or cancel removes that callback. The copy is recycled on the next
 * down, up or cancel.
 */
package gesture;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns the raw touch events of a screen into press, move, release, cancel, long press and
 * multi-touch calls on its listener.
 */
public class GestureHelper {

    /**
     * Posts to the main looper, so onLongPress runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GestureListener mListener;
    private MotionEvent mDownEvent;
    private float mDownX;
    private float mDownY;
    /**
     * Reports the stored copy of the down event, not a later one; the null checks cover a listener
     * or copy cleared before the timeout.
     */
    private final Runnable mLongPressRunnable = () -> {
        if (mListener != null && mDownEvent != null) {
            mListener.onLongPress(mDownEvent);
        }
    };

    public void setListener(GestureListener listener) {
        mListener = listener;
    }

    /**
     * Feeds one touch event; returns false so the event still goes on to the views.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        // With no listener nothing is tracked, so no long press gets scheduled.
        if (mListener == null || event == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recycleDownEvent();
                // obtain copies the event because the passed one may be reused after dispatch; the
                // copy has to be recycled, which recycleDownEvent does.
                mDownEvent = MotionEvent.obtain(event);
                mDownX = event.getX();
                mDownY = event.getY();
                mHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                mListener.onPress(event);
                mListener.onPointerChanged(event, event.getPointerCount());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mHandler.removeCallbacks(mLongPressRunnable);
                mListener.onPointerChanged(event, event.getPointerCount());
                mListener.onMultiTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // Moving further than the touch slop is no long press.
                @SuppressWarnings("deprecation") float slop = ViewConfiguration.getTouchSlop();
                // Compares squared distance with squared slop to avoid a square root: with slop 8,
                // a move of (6, 6) gives 72 > 64 and cancels the long press.
                if (dx * dx + dy * dy > slop * slop) {
                    mHandler.removeCallbacks(mLongPressRunnable);
                }
                mListener.onMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger going up is still counted in this event.
                mListener.onPointerChanged(event, event.getPointerCount() - 1);
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacks(mLongPressRunnable);
                // Reports zero pointers for the last finger lifted, before onRelease.
                mListener.onPointerChanged(event, 0);
                mListener.onRelease(event);
                recycleDownEvent();
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPressRunnable);
                mListener.onCancel(event);
                recycleDownEvent();
                break;
            default:
                break;
        }
        return false;
    }

    private void recycleDownEvent() {
        if (mDownEvent != null) {
            mDownEvent.recycle();
            mDownEvent = null;
        }
    }
}
