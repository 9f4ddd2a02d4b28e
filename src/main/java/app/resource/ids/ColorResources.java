package app.resource.ids;

/**
 * Each name spells its value in hex: 0x7f0600d7 is 2131099863.
 */
public final class ColorResources
{
    public static int res_7f0600d7 = 2131099863;

    public static int res_7f0600d9 = 2131099865;

    public static int res_7f060119 = 2131099929;
}
