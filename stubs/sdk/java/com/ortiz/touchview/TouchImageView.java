// Stand-in for com.ortiz.touchview.TouchImageView of MikeOrtiz's TouchImageView, which no registry
// here serves. Only the members the app calls.
package com.ortiz.touchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that a pinch zooms between its minimum and maximum zoom, telling its listener after
 * each change.
 */
public class TouchImageView extends AppCompatImageView {

    private float minZoom = 1f;
    private float maxZoom = 3f;
    private float currentZoom = 1f;
    private OnTouchImageViewListener touchImageViewListener;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(currentZoom * detector.getScaleFactor());
                if (touchImageViewListener != null) {
                    touchImageViewListener.onMove();
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Zooms to the given scale, kept between the minimum and maximum zoom.
     */
    public void setZoom(float scale) {
        currentZoom = Math.max(minZoom, Math.min(maxZoom, scale));
        setScaleX(currentZoom);
        setScaleY(currentZoom);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setMinZoom(float min) {
        minZoom = min;
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }
}
