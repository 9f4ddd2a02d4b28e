package app.cmspage;

/**
 * Fields are non-final statics, so they are not compile-time constants and any code can reassign
 * them.
 */
public final class ArrayIds {
    //region 陣列資源ID
    public static int array_7f030005                  = 0x7F030005;
    public static int array_7f030006                  = 0x7F030006;
    //endregion
}
