package com.ixvovo.mmrmpointactivity;

/**
 * The string identifiers used by the point activity module.
 */
public final class PointActivityStringIds {

  /**
   * Each public field is a string resource id; the resource checker reflects over these fields, so
   * every field added here gets checked.
   */
  public static int pointActivityListTitle = 2131821517;

  /**
   * 路由。
   * Route path opened from the redeem result page.
   *
   * @see PointRedeemResultActivity#openPointUsagePage()
   */
  public static int usePointRoute = 2131821616;

  /**
   * 路由。
   * Route path opened from the redeem result page.
   *
   * @see PointRedeemResultActivity#navigateBackToPointActivity()
   */
  public static int backToPointActivityRoute = 2131821589;

  public static int pointActivityRedeemTitle = 2131821613;

  public static int pointActivityResultTitle = 2131821662;

}
