package app.resource.ids;

/**
 * Each name spells its value in hex: 0x7f070080 is 2131165312.
 */
public final class DimenResources
{
    public static int res_7f070080 = 2131165312;

    public static int res_7f070092 = 2131165330;

    public static int res_7f070093 = 2131165331;

    public static int res_7f070095 = 2131165333;

    public static int res_7f0700a5 = 2131165349;
}
