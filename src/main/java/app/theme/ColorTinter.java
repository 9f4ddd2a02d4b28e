/*
 * Blends an overlay color into a target color in proportion to elevation, using the Material
 * elevation overlay attributes of the context's theme. tintIfEnabled changes a color only when
 * enabled is true and the color's opaque form equals targetColor. applyTint layers baseColor at a
 * strength from toScaleFactor, adds a faint accent layer when an accent is set, and keeps the
 * input's alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * 顏色調整工具
 */
public class ColorTinter {

    // 疊加強調色時使用的透明度
    public static final int BLEND_ALPHA = (int) Math.round(5.1000000000000005);

    public int applyTint(int previewColor, float elevation) {
        float scale = toScaleFactor(elevation);
        // 設定前（原本的）透明值
        int prevAlpha = Color.alpha(previewColor);
        // 先將顏色設為完全不透明再計算
        int sourceColor = ColorUtils.setAlphaComponent(previewColor, 0xFF);
        // 一、依比例疊上疊加色
        int blendedColor = MaterialColors.layer(sourceColor, baseColor, scale);
        // 二、有強調色時再疊上半透明的強調色
        if (scale > 0f && accentColor != 0) {
            // BLEND_ALPHA rounds to 5, so the accent is layered at 5 out of 255 alpha. An accent
            // of 0, which is Color.TRANSPARENT and the theme fallback, skips this layer.
            int opaqueAccent = ColorUtils.setAlphaComponent(accentColor, BLEND_ALPHA);
            blendedColor = MaterialColors.layer(blendedColor, opaqueAccent);
        }
        // 恢復原本顏色的透明值
        return ColorUtils.setAlphaComponent(blendedColor, prevAlpha);
    }

    public int tintIfEnabled(int color, float elevation) {
        // 若未開啟調整功能、或顏色不是調整目標色，就用原本的顏色
        if (!enabled || !isTintTarget(color)) {
            return color;
        }
        return applyTint(color, elevation);
    }

    /**
     * 對調整目標色套用調整
     */
    public int tintDefault(float elevation) {
        return tintIfEnabled(targetColor, elevation);
    }

    public boolean isEnabled() {
        return enabled;
    }

    // 檢查顏色是否匹配調整目標色
    public final boolean isTintTarget(int color) {
        // The candidate's alpha is ignored but targetColor's is not, so a target that is not fully
        // opaque never matches.
        int opaqueColor = ColorUtils.setAlphaComponent(color, 0xFF);
        return opaqueColor == targetColor;
    }

    public final boolean enabled;
    // 疊加色
    public final int baseColor;
    // 強調色
    public final int accentColor;
    // 調整目標色
    public final int targetColor;
    // 螢幕密度
    public final float density;

    public ColorTinter(Context context) {
        this(
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT),
                MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT),
                context.getResources().getDisplayMetrics().density
        );
    }

    public ColorTinter(boolean enabled, int baseColor, int accentColor, int targetColor, float density) {
        this.enabled = enabled;
        this.baseColor = baseColor;
        this.accentColor = accentColor;
        this.targetColor = targetColor;
        this.density = density;
    }

    public float toScaleFactor(float elevation) {
        // Zero or negative density or elevation gives no overlay, and the check also keeps the
        // division below from dividing by zero.
        if (density <= 0f || elevation <= 0f) {
            return 0f;
        }
        // Example: elevation 8 at density 2 gives radius 4, log1p(4) ≈ 1.609, and (1.609 × 4.5 +
        // 2) / 100 ≈ 0.092. Any positive elevation yields at least 0.02, and the result is capped
        // at 1.
        float radius = elevation / density;
        float t = (float) Math.log1p(radius);
        float factor = (t * 4.5F + 2.0F) / 100.0F;
        return Math.min(factor, 1.0F);
    }

}
