/*
 * Returns the version string of the Kotlin standard library, or null when that library isn't
 * present at runtime.
 */
package app.version;

import kotlin.KotlinVersion;

public final class KotlinVersionDetector {

    public static String getKotlinVersion() {
        try {
            // Check if kotlin class exist.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

}
