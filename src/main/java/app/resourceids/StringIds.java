/*
 * Holds one fixed string resource id for an error message.
 */
package app.resourceids;

public final class StringIds {

    public static int errorMessage = 2131821654;
}
