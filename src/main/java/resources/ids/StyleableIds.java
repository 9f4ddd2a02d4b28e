/*
 * Groups several int arrays and an int index as public, non-final static fields. The index starts
 * at zero, and any code may replace or write into the arrays, changing them for every reader.
 */
package resources.ids;

public final class StyleableIds {
    public static int index;
    public static int[] paletteAttrs = { 16843173, 16843551, 16844359, 2130968623, 2130969214 };
    public static int[] chipAttrs = { 2130969024 };
    public static int[] iconAttrs = { 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116 };
    public static int[] buttonAttrs = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969108, 2130969117, 2130969118, 2130969119, 2130969783 };
    public static int[] textAttrs = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static int[] stateAttrs = { 16843173, 16844052 };
}
