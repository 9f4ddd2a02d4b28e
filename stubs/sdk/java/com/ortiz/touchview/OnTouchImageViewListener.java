package com.ortiz.touchview;

/**
 * Told each time a TouchImageView's zoom changes through a touch.
 */
public interface OnTouchImageViewListener {
    void onMove();
}
