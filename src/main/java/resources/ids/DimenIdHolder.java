/*
 * Exposes one int through a public static field that is not final.
 */
package resources.ids;

public final class DimenIdHolder {

    public static int DIMEN_ID = 2131165373;
}
