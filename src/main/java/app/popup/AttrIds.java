/*
 * Integer constants named as attribute ids for margin and padding.
 */
package app.popup;

public final class AttrIds {
    public static int marginAttr = 2130903066;

    public static int paddingAttr = 2130903067;
}
