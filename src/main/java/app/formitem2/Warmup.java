/*
 * Static hook with an empty body, run before building blend-mode filters.
 */
package app.formitem2;

public final class Warmup {
    public static void prepare() {
    }
}
