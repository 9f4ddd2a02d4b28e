/*
 * Integer layout identifiers; the adapter inflates ticketItemLayout for view type 104 and
 * bigTicketItemLayout for every other type, each into its matching view holder.
 */
package com.ixvovo.mmrmpointactivity;

public final class Layouts {
  public static int daoDialogFragment = 2131493210;

  public static int daoRedLabel = 2131493211;

  public static int foreignDialogFragment = 2131493212;

  public static int bigTicketItemLayout = 2131493213;

  public static int ticketListItemHeader = 2131493214;

  public static int storeDialogFragment = 2131493215;

  public static int ticketBigSizeItem = 2131493216;

  public static int ticketItemLayout = 2131493217;

}
