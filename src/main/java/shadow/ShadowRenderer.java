/*
 * Paints soft shadows as gradients that fade from a translucent form of one base color to
 * transparent. setShadowColors derives three alpha steps from that color. drawArcShadow fills a
 * pie wedge with a radial gradient, and drawRectShadow fills a band with a vertical linear
 * gradient, each building a new shader per call. Both apply the caller's matrix inside
 * save/restore, and both change the RectF passed in.
 */
package shadow;

import androidx.core.graphics.ColorUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowRenderer {
    public final Path path = new Path();

    public Paint erasePaint = new Paint();
    public final Paint paint = new Paint();

    public int colorStart;
    public int colorMiddle;
    public int colorEnd;

    public final Paint radialPaint;
    public final Paint linearPaint;

    /**
     * These arrays are static, so every instance shares them; each draw call overwrites the
     * entries before building its shader.
     */
    public static final int[] radialColors = new int[4];
    public static final float[] radialPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public static final int[] linearColors = new int[3];
    public static final float[] linearPositions = {0.0f, .5f, 1f};

    public ShadowRenderer() {
        this(0xFF000000);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public ShadowRenderer(int color) {
        setShadowColors(color);

        erasePaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        linearPaint = new Paint(radialPaint);
    }

    /**
     * Sets the shadow start, middle and end colors.
     */
    public void setShadowColors(int color) {
        // Alphas of 68, 20 and 0 out of 255 give about 27%, 8% and 0% opacity for the start,
        // middle and end colors.
        this.colorStart = ColorUtils.setAlphaComponent(color, 68);
        this.colorMiddle = ColorUtils.setAlphaComponent(color, 20);
        this.colorEnd = ColorUtils.setAlphaComponent(color, 0);
        paint.setColor(this.colorStart);
    }

    public Paint getPaint() {
        return paint;
    }

    public void drawArcShadow(
            Canvas canvas,
            Matrix matrix,
            RectF arcRect,
            int offset,
            float startAngle,
            float endAngle) {
        // endAngle is passed to arcTo and drawArc as the sweep. A negative sweep selects the
        // reversed case, where the colors run from the start color at the edge to transparent
        // inside, and the rect is neither grown nor clipped.
        final boolean isBack = endAngle < 0;

        final Path path = this.path;
        if (isBack) {
            radialColors[0] = 0;
            radialColors[1] = colorEnd;
            radialColors[2] = colorMiddle;
            radialColors[3] = colorStart;
        } else {
            path.rewind();
            path.moveTo(arcRect.centerX(), arcRect.centerY());
            path.arcTo(arcRect, startAngle, endAngle);
            path.close();

            arcRect.inset(-offset, -offset);

            radialColors[0] = 0;
            radialColors[1] = colorStart;
            radialColors[2] = colorMiddle;
            radialColors[3] = colorEnd;
        }

        float radius = arcRect.width() / 2f;
        if (radius <= 0) {
            return;
        }

        // For a rect 100 wide with an offset of 10, the radius is 50 and the ratio is 0.8, giving
        // stops 0, 0.8, 0.9 and 1.0. The gradient is transparent inside 80% of the radius, then
        // runs through start, middle and end across the outer ring, which is offset thick.
        float innerRadiusRatio = 1f - offset / radius;
        radialPositions[1] = innerRadiusRatio;
        radialPositions[2] = ((1f - innerRadiusRatio) / 2f) + innerRadiusRatio;

        RadialGradient shader =
                new RadialGradient(
                        arcRect.centerX(),
                        arcRect.centerY(),
                        radius,
                        radialColors,
                        radialPositions,
                        Shader.TileMode.CLAMP);
        radialPaint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        // Scales y by height over width so the circular gradient follows an oval rect; the radius
        // check above ensures width is not zero.
        canvas.scale(1, arcRect.height() / arcRect.width());

        if (!isBack) {
            // Clipping out the wedge keeps the shadow from painting over the shape itself.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, erasePaint);
        }
        canvas.drawArc(arcRect, startAngle, endAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix matrix, RectF rectF, int offset) {
        // These two steps move the top up by offset and leave the bottom in place: top 10, bottom
        // 20 and offset 5 become top 5, bottom 20. The gradient then runs from transparent at the
        // top to the start color at the bottom.
        rectF.bottom += offset;
        rectF.offset(0, -offset);
        linearColors[0] = colorEnd;
        linearColors[1] = colorMiddle;
        linearColors[2] = colorStart;

        Shader shader =
                new LinearGradient(
                        rectF.left,
                        rectF.top,
                        rectF.left,
                        rectF.bottom,
                        linearColors,
                        linearPositions,
                        Shader.TileMode.CLAMP);
        linearPaint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, linearPaint);
        canvas.restore();
    }
}
