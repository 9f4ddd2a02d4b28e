package app.cmspage;

/**
 * A non-final static, so it is not a compile-time constant.
 */
public final class MiscIds {
    //region 其他資源ID
    public static int res_7f120133                        = 0x7F120133;
    //endregion
}
