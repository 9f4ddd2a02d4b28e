/*
 * Fixed integer attribute ids for item spacing and item padding.
 */
package app.resourceids;

public final class AttrIds {
    public static int itemSpacing = 2130903057;
    public static int itemPadding = 2130903058;
}
