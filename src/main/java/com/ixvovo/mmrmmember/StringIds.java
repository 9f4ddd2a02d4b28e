/*
 * Holds string resource ids as static int fields for this module. Some are fixed literals, and the
 * rest are copied from com.hanlin.app.R when the class loads. Callers turn an id into text with
 * getString. ForgetPasswordActivity does this with route_forget_password_verify to get its ARouter
 * path. No field is final, so each value can change at runtime.
 */
package com.ixvovo.mmrmmember;

import com.hanlin.app.R;

/**
 * Declared final and used only through its static fields.
 */
public final class StringIds {
  public static int string_7f11042a = 2131821610;

  public static int string_7f11042f = 2131821615;

  public static int string_7f110430 = 2131821616;

  public static int string_7f110433 = 2131821619;

  public static int string_7f110434 = 2131821620;

  public static int string_7f110436 = 2131821622;

  public static int string_7f110437 = 2131821623;

  public static int string_7f11043b = 2131821627;

  public static int string_7f110444 = 2131821636;

  public static int string_7f11044a = 2131821642;

  public static int string_7f110454 = 2131821652;

  public static int string_7f110455 = 2131821653;

  public static int string_7f11045f = 2131821663;

  public static int string_7f110460 = 2131821664;

  public static int string_7f110461 = 2131821665;

  public static int string_7f11019a = 2131820954;

  public static int string_7f1101d6 = 2131821014;

  public static int string_7f1101d7 = 2131821015;

  /**
   * ForgetPasswordActivity passes this id to getString and hands the result to ARouter.build as
   * the path of the verify screen. The string must therefore hold a registered route.
   */
  public static int route_forget_password_verify = 2131821016;

  public static int string_7f1101d9 = 2131821017;

  public static int string_7f1101da = 2131821018;

  public static int string_7f1101db = 2131821019;

  public static int string_7f1101dc = 2131821020;

  public static int string_7f1101dd = 2131821021;

  public static int string_7f1101de = 2131821022;

  public static int string_7f1101df = 2131821023;

  public static int string_7f1101e0 = 2131821024;

  public static int string_7f1101e1 = 2131821025;

  public static int string_7f1101e2 = 2131821026;

  public static int string_7f1101e3 = 2131821027;

  public static int string_7f11038c = 2131821452;

  public static int string_7f1103fc = 2131821564;

  public static int string_7f110415 = 2131821589;

  public static int string_7f110417 = 2131821591;

  public static int string_7f110419 = 2131821593;

  public static int string_7f11041a = 2131821594;

  public static int string_7f11041b = 2131821595;

  public static int string_7f11041c = 2131821596;

  public static int string_7f110420 = 2131821600;

  public static int string_7f110422 = 2131821602;

  public static int string_7f110423 = 2131821603;
  /**
   * The ids below come from R, so the route and screen-name strings they point to live in that
   * resource table.
   */
  public static int homeRoutePath = R.string.homeRoutePath;
  public static int routeVerifyMobile = R.string.route_member_profile_updating_mobile_verify;
  public static int routeAfterMobileVerified = R.string.route_member_profile;
  public static int gaScreenRegisterRequired = R.string.gaScreenRegisterRequired;
  public static int gaScreenRegisterOptional = R.string.gaScreenRegisterOptional;
  public static int taskRewardPath = R.string.taskRewardPath;

  /**
   * Despite the constant-style name, this field is a mutable static like the others.
   */
  public static int MEMBER_CARD_SCREEN_NAME = R.string.member_card_screen_name;

  /**
   * Also named like a constant but not final; its value is the R id, not the string itself.
   */
  public static int MEMBER_VM_PROVIDER_SERVICE = R.string.member_vm_provider_service;
  /**
   * Route ids here still go through getString before being used as paths.
   */
  public static int route_after_login = R.string.route_after_login;
  public static int route_register_third_party_binding = R.string.route_register_third_party_binding;
}
