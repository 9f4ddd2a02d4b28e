/*
 * Exposes one int through a public static field that is not final.
 */
package resources.ids;

public final class AttrIdHolder {

    public static int ATTR_ID = 2130969013;

}
