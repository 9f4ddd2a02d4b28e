/*
 * Holds one mutable static drawable resource id.
 */
package com.ixvovo.mmrmmember;

public final class DrawableIds {

  //drawable
  public static int drawableResId = 2131230967;
}
