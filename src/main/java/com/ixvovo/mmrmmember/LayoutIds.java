/*
 * Holds layout resource ids as static int fields for this module. Fields set from literals are
 * fixed in this class. The rest are read from com.hanlin.app.R when the class is initialized, so
 * they follow that R class. None of the fields are final, so any of them can be reassigned at
 * runtime.
 */
package com.ixvovo.mmrmmember;

import com.hanlin.app.R;

/**
 * Declared final, so it cannot be subclassed. It is used only through its static fields.
 */
public final class LayoutIds {
  public static int layout_7f0c00ca = 2131493066;

  /**
   * Returned by EinvoiceCarrierActivity.getContentView.
   */
  public static int activity_einvoice_carrier = 2131493067;

  /**
   * Returned by ForgetPasswordActivity.getContentView.
   */
  public static int activity_forget_password = 2131493068;

  public static int layout_7f0c00cd = 2131493069;

  public static int layout_7f0c00ce = 2131493070;

  public static int layout_7f0c00cf = 2131493071;

  public static int layout_7f0c00d0 = 2131493072;

  public static int layout_7f0c00d1 = 2131493073;

  public static int layout_7f0c00d2 = 2131493074;

  public static int layout_7f0c00d3 = 2131493075;

  public static int layout_7f0c00d4 = 2131493076;

  public static int layout_7f0c00d5 = 2131493077;

  public static int layout_7f0c00d6 = 2131493078;

  public static int layout_7f0c00d7 = 2131493079;

  public static int layout_7f0c00d8 = 2131493080;

  public static int layout_7f0c00d9 = 2131493081;

  public static int layout_7f0c00da = 2131493082;

  public static int layout_7f0c00db = 2131493083;

  public static int layout_7f0c00dc = 2131493084;

  public static int layout_7f0c00dd = 2131493085;

  public static int layout_7f0c00de = 2131493086;

  public static int layout_7f0c00df = 2131493087;

  public static int layout_7f0c00e0 = 2131493088;

  public static int layout_7f0c00e1 = 2131493089;

  /**
   * From here on, each id is copied from R, so it matches the generated resource table rather than
   * a fixed number.
   */
  public static int crop_layout = R.layout.crop_layout;
  public static int member_home_view = R.layout.member_home_view;
  public static int button_group_view = R.layout.button_group_view;
  public static int register_form_input_item = R.layout.register_form_input_item;
  public static int triple_icon_view = R.layout.triple_icon_view;
  public static int form_layout = R.layout.form_layout;
  public static int activityResetPassword = R.layout.activity_reset_password;
  public static int activityUpdateMobile = R.layout.activity_update_mobile;
  public static int activityVerifyMobile = R.layout.activity_verify_mobile;
  public static int activityUpdatePassword = R.layout.activity_update_password;
  public static int activityRegisterRequired = R.layout.activity_register_required;
  public static int activityRegisterOptional = R.layout.activity_register_optional;
  public static int activityMemberReferralCode = R.layout.activity_member_referral_code;
  public static int dialog_member_card = R.layout.dialog_member_card;
  public static int activity_member_portal = R.layout.activity_member_portal;
}
