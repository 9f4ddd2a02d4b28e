/*
 * Integer color identifiers; the adapter resolves the two mask entries through
 * ContextCompat.getColor when styling ticket image masks.
 */
package com.ixvovo.mmrmpointactivity;

public final class Colors {
  public static int imagePlaceholder = 2131099928;

  public static int maskTextColor = 2131100346;

  public static int maskBackgroundColor = 2131100607;
}
