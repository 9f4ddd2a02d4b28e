/*
 * Holds three mutable static values shared process-wide, with step starting at 1 and buffer empty.
 */
package app.obnonex;

public final class FlipCounters {

    public static int counter;

    public static int step = 1;

    public static int[] buffer = new int[0];
}
