package app.lib.member;

import com.hanlin.app.R;

/**
 * Images of the member module's form items (MemberHomeHeader).
 */
public final class Images {
    public static int img_memberhome_pic_n_n = R.drawable.img_memberhome_pic_n_n;
    public static int btn_member_indicatorright_n_n = R.drawable.btn_member_indicatorright_n_n;
}
