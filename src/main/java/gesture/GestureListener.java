package gesture;

import android.view.MotionEvent;

/**
 * Told about the touches a GestureHelper follows.
 */
public interface GestureListener {

    /** The first finger went down. */
    void onPress(MotionEvent event);

    /** A finger moved. */
    void onMove(MotionEvent event);

    /** The last finger went up. */
    void onRelease(MotionEvent event);

    /** The system cancelled the gesture. */
    void onCancel(MotionEvent event);

    /** One finger stayed down without moving for the long press time. */
    void onLongPress(MotionEvent event);

    /** A further finger went down while others were down. */
    void onMultiTouch(MotionEvent event);

    /** The number of fingers down changed. */
    void onPointerChanged(MotionEvent event, int pointerCount);
}
