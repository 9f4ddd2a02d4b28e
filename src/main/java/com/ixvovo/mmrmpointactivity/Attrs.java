/*
 * Groups two public static int fields, angle and distance, with no behavior.
 */
package com.ixvovo.mmrmpointactivity;

public final class Attrs {
  public static int angle = 2130903068;

  public static int distance = 2130903069;
}
