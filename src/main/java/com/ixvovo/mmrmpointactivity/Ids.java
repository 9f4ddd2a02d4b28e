/*
 * Integer view identifiers that the two view holders pass to findViewById. Both holders look up
 * the same names in different layouts, so each shared id must exist in both the compact and the
 * large item layout. Otherwise the lookup yields null and the adapter's unchecked use of that
 * field fails at bind or styling time.
 */
package com.ixvovo.mmrmpointactivity;

public final class Ids {
  public static int adContainer = 2131296352;

  public static int adPager = 2131296354;

  public static int appBarLayout = 2131296355;

  public static int barcodeImage = 2131296357;

  public static int btnCancel = 2131296358;

  public static int btnUse = 2131296359;

  public static int btnUseBrightness = 2131296360;

  public static int buttonActionSheet = 2131296361;

  public static int buttonContainer = 2131296364;

  public static int buttonSendMail = 2131296365;

  public static int buttonTakePhoto = 2131296367;

  public static int cancelButton = 2131296410;

  public static int cancelMask = 2131296446;

  public static int separatorLine = 2131296649;

  public static int cancelUseButton = 2131297031;

  public static int brandImage = 2131297146;

  /**
   * Read only by BigTicketViewHolder; the adapter shows or removes this frame depending on the
   * brand-label setting.
   */
  public static int maskFrame = 2131297147;

  public static int countdownText = 2131297148;

  public static int imageViewDao = 2131297149;

  public static int imageViewForeign = 2131297150;

  public static int imageViewLocation = 2131297151;

  public static int footerText = 2131297152;

  public static int titleText = 2131297186;

  public static int title = 2131297187;

  public static int titleTextView = 2131297188;

  public static int textContent = 2131297189;

  public static int descriptionLayout = 2131297191;

  public static int descriptionText = 2131297192;

  public static int descriptionTextView = 2131297193;

  public static int locationButton = 2131297227;

  public static int rulesButton = 2131297228;

  public static int seeMapButton = 2131297229;

  /**
   * Both holders look this id up, but the compact one stores it as a RelativeLayout and the large
   * one as a ConstraintLayout, so the view type in each layout must match its holder's field.
   */
  public static int container = 2131297242;

  public static int timeText = 2131297280;

  public static int headerView = 2131297345;

  public static int statusView = 2131297375;

  public static int ticketDescription = 2131297440;

  public static int ticketImage = 2131297442;
}
