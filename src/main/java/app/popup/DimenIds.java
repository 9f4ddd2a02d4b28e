/*
 * Integer dimension ids; the expiring-point popup passes marginLarge and marginSmall to
 * getDimensionPixelSize for spacer heights, and uses textSizeBody for text size.
 */
package app.popup;

public final class DimenIds {
    public static int marginLarge = 2131165339;

    public static int marginMedium = 2131165333;

    public static int marginSmall = 2131165332;

    public static int paddingLarge = 2131165453;

    public static int paddingMedium = 2131165456;

    public static int paddingSmall = 2131165891;

    public static int textSizeBody = 2131165905;

    public static int textSizeHeader = 2131165943;
}
