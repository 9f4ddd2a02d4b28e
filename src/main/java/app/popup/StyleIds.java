package app.popup;

/**
 * Style resource IDs; like the other ID holders, each must equal its generated resource value.
 */
public final class StyleIds {
    public static int styleA = 2131821452;

    public static int styleB = 2131821511;

    public static int styleC = 2131821512;

    public static int styleD = 2131821567;

    public static int styleE = 2131821589;

    public static int styleF = 2131821614;

    public static int styleG = 2131821615;

    public static int styleH = 2131821616;

    public static int styleI = 2131821657;

    public static int styleJ = 2131821658;
}
