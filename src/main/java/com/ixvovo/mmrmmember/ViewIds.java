package com.ixvovo.mmrmmember;

import com.hanlin.app.R;

/**
 * View ids passed to findViewById. The fields are static but not final, so they are not
 * compile-time constants. They cannot be switch case labels, and they read as 0 until class
 * initialization has run the inline initializers and the static block below.
 */
public final class ViewIds {
  public static int crop_image_view = R.id.crop_image_view;
  public static int rotate_left_button = R.id.rotate_left_button;
  public static int rotate_right_button = R.id.rotate_right_button;
  public static int id_7f090275;
  public static int id_7f09049c;
  public static int id_7f090276;
  public static int id_7f0904c7;
  public static int id_7f090277;
  public static int id_7f0904d1;
  public static int id_7f09029a;
  public static int id_7f0904d2;
  public static int id_7f09029b;
  public static int id_7f0904d3;
  public static int id_7f09029c;
  public static int id_7f0904d4;
  public static int id_7f09029d;
  public static int id_7f0904d8;
  public static int id_7f09029e;
  public static int id_7f0904e3;
  public static int id_7f09029f;
  public static int id_7f0902a0;
  public static int id_7f0902a1;
  public static int id_7f0902a2;
  public static int id_7f0902a3;
  public static int id_7f0902fd;
  public static int id_7f090300;
  public static int id_7f090303;
  public static int id_7f090307;
  public static int id_7f090351;
  public static int id_7f090386;
  public static int id_7f090397;
  public static int id_7f090398;
  public static int id_7f090399;
  public static int id_7f09039a;
  public static int id_7f09039b;
  public static int id_7f0903ab;
  public static int id_7f0903ac;
  /**
   * Written in hex, each value matches its field's suffix. For example, 2131296325 is 0x7F090045
   * and 2131296414 is 0x7F09009E. Keep that pairing when adding or changing an entry.
   */
  public static int id_7f090045 = 2131296325;
  public static int id_7f0903ad;
  public static int id_7f09009e = 2131296414;
  public static int id_7f0903ae;
  public static int id_7f0900cb;
  public static int id_7f0903af;
  public static int id_7f0900cc;
  public static int id_7f0903b0;
  public static int id_7f0900d9;
  public static int id_7f0903b1;
  public static int id_7f0900e4;
  public static int id_7f0903b2;
  public static int id_7f0900e5;
  public static int id_7f0903b3;
  public static int id_7f0900e6;
  public static int id_7f0903b4;
  public static int id_7f090158;
  public static int id_7f0903b5;
  public static int id_7f09018a;
  public static int id_7f0903b6;
  public static int id_7f09018c;
  public static int id_7f0903b7;
  public static int id_7f09018d;
  public static int id_7f0903b8;
  /**
   * EinvoiceCarrierActivity.bindViews looks up einvoice_carrier_form_view and
   * einvoice_carrier_logo. ForgetPasswordActivity.bindViews looks up forget_password_form_view and
   * forget_password_logo. A value not found in the activity's layout makes findViewById return
   * null, and the later setAdapter or setImageResource call then fails.
   */
  public static int einvoice_carrier_form_view;
  public static int id_7f0903b9;
  public static int einvoice_carrier_logo;
  public static int id_7f0903bb;
  public static int forget_password_form_view;
  public static int id_7f0903bc;
  public static int forget_password_logo;
  public static int id_7f0903bd;
  public static int id_7f0901de;
  public static int id_7f0903c1;
  public static int id_7f0901df;
  public static int id_7f0903c2;
  public static int id_7f0901f2;
  public static int id_7f0903c3;
  public static int id_7f0901f3;
  public static int id_7f0903c4;
  public static int id_7f0901f4;
  public static int id_7f0903c5;
  public static int id_7f0901f5;
  public static int id_7f0903c9;
  public static int id_7f0901f9;
  public static int id_7f0903ca;
  public static int id_7f090236;
  public static int id_7f0903da;
  public static int id_7f090237;
  public static int id_7f090402;
  public static int id_7f090262;
  public static int id_7f090471;

  static {
    // Java runs static initializers in textual order. No assignment here reads another field, so
    // these lines can be reordered freely.
    id_7f0900cb = 2131296459;
    id_7f0900cc = 2131296460;
    id_7f0900d9 = 2131296473;
    id_7f0900e4 = 2131296484;
    id_7f0900e5 = 2131296485;
    id_7f0900e6 = 2131296486;
    id_7f090158 = 2131296600;
    id_7f09018a = 2131296650;
    id_7f09018c = 2131296652;
    id_7f09018d = 2131296653;
    einvoice_carrier_form_view = 2131296679;
    einvoice_carrier_logo = 2131296680;
    forget_password_form_view = 2131296727;
    forget_password_logo = 2131296728;
    id_7f0901de = 2131296734;
    id_7f0901df = 2131296735;
    id_7f0901f2 = 2131296754;
    id_7f0901f3 = 2131296755;
    id_7f0901f4 = 2131296756;
    id_7f0901f5 = 2131296757;
    id_7f0901f9 = 2131296761;
    id_7f090236 = 2131296822;
    id_7f090237 = 2131296823;
    id_7f090262 = 2131296866;
    id_7f090275 = 2131296885;
    id_7f090276 = 2131296886;
    id_7f090277 = 2131296887;
    id_7f09029a = 2131296922;
    id_7f09029b = 2131296923;
    id_7f09029c = 2131296924;
    id_7f09029d = 2131296925;
    id_7f09029e = 2131296926;
    id_7f09029f = 2131296927;
    id_7f0902a0 = 2131296928;
    id_7f0902a1 = 2131296929;
    id_7f0902a2 = 2131296930;
    id_7f0902a3 = 2131296931;
    id_7f0902fd = 2131297021;
    id_7f090300 = 2131297024;
    id_7f090303 = 2131297027;
    id_7f090307 = 2131297031;
    id_7f090351 = 2131297105;
    id_7f090386 = 2131297158;
    id_7f090397 = 2131297175;
    id_7f090398 = 2131297176;
    id_7f090399 = 2131297177;
    id_7f09039a = 2131297178;
    id_7f09039b = 2131297179;
    id_7f0903ab = 2131297195;
    id_7f0903ac = 2131297196;
    id_7f0903ad = 2131297197;
    id_7f0903ae = 2131297198;
    id_7f0903af = 2131297199;
    id_7f0903b0 = 2131297200;
    id_7f0903b1 = 2131297201;
    id_7f0903b2 = 2131297202;
    id_7f0903b3 = 2131297203;
    id_7f0903b4 = 2131297204;
    id_7f0903b5 = 2131297205;
    id_7f0903b6 = 2131297206;
    id_7f0903b7 = 2131297207;
    id_7f0903b8 = 2131297208;
    id_7f0903b9 = 2131297209;
    id_7f0903bb = 2131297211;
    id_7f0903bc = 2131297212;
    id_7f0903bd = 2131297213;
    id_7f0903c1 = 2131297217;
    id_7f0903c2 = 2131297218;
    id_7f0903c3 = 2131297219;
    id_7f0903c4 = 2131297220;
    id_7f0903c5 = 2131297221;
    id_7f0903c9 = 2131297225;
    id_7f0903ca = 2131297226;
    id_7f0903da = 2131297242;
    id_7f090402 = 2131297282;
    id_7f090471 = 2131297393;
    id_7f09049c = 2131297436;
    id_7f0904c7 = 2131297479;
    id_7f0904d1 = 2131297489;
    id_7f0904d2 = 2131297490;
    id_7f0904d3 = 2131297491;
    id_7f0904d4 = 2131297492;
    id_7f0904d8 = 2131297496;
    id_7f0904e3 = 2131297507;
  }
}
