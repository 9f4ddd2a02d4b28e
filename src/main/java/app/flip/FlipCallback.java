package app.flip;

import app.obnonex.FlipView;

/**
 * One step of an AutoFlipper (start, flip or pause): it gets the flipping view and the scheduler
 * that plans the next flip.
 */
public interface FlipCallback {

    void onEvent(FlipView flipView, FlipScheduler scheduler);
}
