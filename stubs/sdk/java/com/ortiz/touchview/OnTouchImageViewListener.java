// Stand-in for com.ortiz.touchview.OnTouchImageViewListener of MikeOrtiz's TouchImageView, which no
// registry here serves: see TouchImageView.
package com.ortiz.touchview;

/**
 * Told each time a TouchImageView's zoom changes through a touch.
 */
public interface OnTouchImageViewListener {
    void onMove();
}
