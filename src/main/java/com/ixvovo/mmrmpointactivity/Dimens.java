/*
 * Integer dimension identifiers for the ticket list. The adapter resolves the margin,
 * corner-radius and icon entries to pixels through getDimensionPixelSize. It passes the text-size
 * entries directly to the description and mask views' size setters.
 */
package com.ixvovo.mmrmpointactivity;

public final class Dimens {
  public static int cardCountdownIcon = 2131165317;

  public static int cardBrandCircleMarginEnd = 2131165332;

  public static int cardBrandCircleMarginStart = 2131165334;

  public static int cardCountdownMarginTop = 2131165339;

  public static int maskCornerRadius = 2131165344;

  public static int maskTextSize = 2131165453;

  public static int bigTitleTextSize = 2131165456;

  public static int ticketCountdownIcon = 2131165893;

  public static int ticketCountdownMarginEnd = 2131165895;

  public static int brandLabelTextSize = 2131165905;

  public static int bigKeyValueTextSize = 2131165942;

  public static int keyValueTextSize = 2131165944;
}
