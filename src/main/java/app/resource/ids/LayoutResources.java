package app.resource.ids;

/**
 * The name spells the value in hex: 0x7f030000 is 2130903040.
 */
public final class LayoutResources
{
    public static int res_7f030000 = 2130903040;
}
