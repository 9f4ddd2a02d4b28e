package app.cmspage;

/**
 * These fields are non-final, so they are not compile-time constants.
 */
public final class StringIds {
    //region 字串資源ID
    public static int routeStringId                       = 0x7F11004A;

    public static int string_7f11004b                     = 0x7F11004B;
    public static int string_7f11004c                     = 0x7F11004C;
    public static int string_7f11004d                     = 0x7F11004D;
    public static int string_7f11004e                     = 0x7F11004E;
    public static int string_7f11004f                     = 0x7F11004F;
    public static int string_7f110050                     = 0x7F110050;
    public static int string_7f110051                     = 0x7F110051;
    public static int string_7f11045c                     = 0x7F11045C;
    public static int string_7f11045d                     = 0x7F11045D;
    public static int string_7f110463                     = 0x7F110463;
    public static int string_7f110464                     = 0x7F110464;
    //endregion
}
