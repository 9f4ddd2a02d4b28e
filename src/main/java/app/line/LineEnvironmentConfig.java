/*
 * A final subclass of LineEnvConfig that adds no members of its own.
 */
package app.line;

import com.linecorp.linesdk.api.LineEnvConfig;

public final class LineEnvironmentConfig extends LineEnvConfig {
}
