/*
 * In MATRIX scale type, re-fits the drawable each time the frame is set, so the image spans the
 * full view width at its own aspect ratio, anchored at the top-left corner.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AchievementBackgroundImageView extends AppCompatImageView {

    public AchievementBackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在 MATRIX 模式下依寬度等比縮放圖片，並對齊左上角
     */
    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (getScaleType() == ScaleType.MATRIX) {
            Matrix mat = getImageMatrix();
            // The same factor is used on both axes: for a 1080 px wide view and a 540 px wide
            // drawable, the scale is 2.
            float scale = getWidth() / (float) getDrawable().getIntrinsicWidth();
            mat.setScale(scale, scale, 0, 0);
            setImageMatrix(mat);
        }
        return changed;
    }
}
