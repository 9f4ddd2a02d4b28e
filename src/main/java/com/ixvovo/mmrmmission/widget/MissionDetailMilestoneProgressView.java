/*
 * Draws a vertical column of milestone dots joined by short bars, centered horizontally.
 * setProgress stores the milestone count and the reached count, then invalidates. onDraw then
 * paints every milestone in the theme's light gray and paints the first progress milestones again
 * in the theme main color on top. Vertical spacing comes from the view height minus the paddingTop
 * and paddingBottom given through the setters.
 */
package com.ixvovo.mmrmmission.widget;

import androidx.core.content.ContextCompat;

import MissionResources.DimenIds;

import theme.ThemeManager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.annimon.stream.IntStream;

import timber.log.Timber;

public class MissionDetailMilestoneProgressView extends View {

    /**
     * Number of milestones painted in the main color. When it exceeds milestoneCount, drawDots and
     * drawLines skip that layer entirely.
     */
    private int progress;
    private int milestoneCount;
    private int lineWidth;
    private int dotSize;
    /**
     * Separate from View's own padding. Only the setters below change it, and it takes effect on
     * the next draw.
     */
    private int paddingTop;
    private int paddingBottom;

    public MissionDetailMilestoneProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    private void initDimensions() {
        lineWidth = getResources().getDimensionPixelSize(DimenIds.milestoneLineWidth);
        dotSize = getResources().getDimensionPixelSize(DimenIds.milestoneDotSize);
    }

    public void setProgress(int progress, int milestoneCount) {
        this.milestoneCount = milestoneCount;
        this.progress = progress;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    private void drawBackground(Canvas canvas) {
        Paint bgDot = new Paint();
        bgDot.setColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().getColorResId("fixed_light_gray")));
        bgDot.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint bgLine = new Paint();
        bgLine.setColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().getColorResId("fixed_light_gray")));
        bgLine.setStyle(Paint.Style.STROKE);
        bgLine.setStrokeWidth(lineWidth);
        // The paint built as bgDot (fill, no stroke width) fills the bar rectangles. bgLine (a
        // stroke of lineWidth) outlines the circles.
        drawLines(canvas, bgDot, milestoneCount);
        drawDots(canvas, bgLine, milestoneCount);
    }

    private void drawProgress(Canvas canvas) {
        Paint pgDot = new Paint();
        pgDot.setColor(ThemeManager.getInstance().getThemeColors().getMainColor());
        pgDot.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint pgLine = new Paint();
        pgLine.setColor(ThemeManager.getInstance().getThemeColors().getMainColor());
        pgLine.setStyle(Paint.Style.FILL_AND_STROKE);
        pgLine.setStrokeWidth(lineWidth);
        drawLines(canvas, pgDot, progress); //line帶dot大小
        drawDots(canvas, pgLine, progress);
    }

    private void drawDots(Canvas canvas, Paint dotStyle, int DotCount) {

        // Draws nothing when asked for more dots than there are milestones.
        if (milestoneCount < DotCount) {
            return;
        }
        float centerX = canvas.getWidth() / 2F;
        float availableHeight = canvas.getHeight() - paddingBottom - paddingTop;
        IntStream.range(0, DotCount).forEach(index -> {
            // Centers are spaced evenly between paddingTop and the bottom limit. With height 300,
            // no padding and 4 milestones, the dots sit at y 0, 100, 200 and 300. A single
            // milestone goes to paddingTop, which avoids dividing by zero.
            float centerY =
                    (milestoneCount == 1) ? paddingTop : (availableHeight * (((float)index / (float)(milestoneCount - 1))) + paddingTop);
            Timber.d("x %f y %f", centerX, centerY);
            canvas.drawCircle(centerX, centerY, dotSize / 2F, dotStyle);
        });
    }

    private void drawLines(Canvas canvas, Paint lineStyle, int lineCount) {

        if (milestoneCount < lineCount) {
            return;
        }
        // A bar joins two dots, so with fewer than two there is nothing to draw.
        if (lineCount <= 1) {
            return;
        }
        float centerX = canvas.getWidth() / 2F;
        float left = centerX - lineWidth / 2F;
        float right = centerX + lineWidth / 2F;
        float availableHeight = canvas.getHeight() - paddingBottom - paddingTop;
        float segmentHeight = availableHeight / (float)(milestoneCount - 1);
        // Bar i spans from the lower edge of dot i-1 to the upper edge of dot i. With
        // segmentHeight 100, dotSize 20 and paddingTop 0, bar 1 gets top 90 and bottom 10.
        // drawRect therefore receives y 10 to 90, because the swapped names put the smaller y
        // first.
        IntStream.range(1, lineCount).forEach(index -> {
            float end = segmentHeight * index + paddingTop;
            float top = end - dotSize / 2F;
            float bottom = top + dotSize - segmentHeight;
            canvas.drawRect(left, bottom, right, top, lineStyle);
        });
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }
}
