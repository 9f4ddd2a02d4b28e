/*
 * Holds one integer constant named as the popup colour id.
 */
package app.popup;

public final class ColorIds {
    public static int popupColor = 2131099928;
}
