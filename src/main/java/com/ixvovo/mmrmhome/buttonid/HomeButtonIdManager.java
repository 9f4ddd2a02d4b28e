package com.ixvovo.mmrmhome.buttonid;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import core.ProgressListener;

/**
 * What a tap on a home main button, side-menu entry or navigation bar button does, by its button
 * id: member card and point detail go to the screen's listener, the FAQ and config features to the
 * drawer listener, and every other id opens its module screen through ARouter (after a login for
 * the screens that need a member). An id with no entry does nothing.
 */
public class HomeButtonIdManager {

    public interface MainButtonItemClickListener {
        void onMemberCardClick();

        void onPointDetailClick();
    }

    public interface DrawerItemClickListener {
        void onConfigFeatureClick(int configId);

        void onFAQClick();

        void onMemberCardClick();

        void onPointDetailClick();
    }

    public interface NavBarItemClickListener {
        void onDrawerClick();

        void onMemberCardClick();
    }

    public static void bottomButtonsItemClick(Context context, ButtonBean bean, MainButtonItemClickListener listener, ProgressListener progressListener) {
        HomeBottomButtonIdEnum buttonId = HomeBottomButtonIdEnum.valueOfButtonId(bean.getButton_id());
        if (buttonId == null) {
            return;
        }
        switch (buttonId) {
            case MEMBER_CARD:
                listener.onMemberCardClick();
                break;
            case POINT_DETAIL:
                listener.onPointDetailClick();
                break;
            default:
                openRoute(context, buttonId, progressListener);
                break;
        }
    }

    public static void homeDrawerItemClick(Context context, ButtonBean bean, DrawerItemClickListener listener, ProgressListener progressListener) {
        DrawerButtonIdEnum buttonId = DrawerButtonIdEnum.valueOfButtonId(bean.getButton_id());
        if (buttonId == null) {
            return;
        }
        switch (buttonId) {
            case MEMBER_CARD:
                listener.onMemberCardClick();
                break;
            case POINT_DETAIL:
                listener.onPointDetailClick();
                break;
            case FAQ:
                listener.onFAQClick();
                break;
            case CUSTOMER_SERVICE_PHONE:
            case FEEDBACK_EMAIL:
            case APP_RATING:
                listener.onConfigFeatureClick(buttonId.getConfigId());
                break;
            default:
                openRoute(context, HomeBottomButtonIdEnum.valueOfButtonId(bean.getButton_id()), progressListener);
                break;
        }
    }

    /**
     * Opens the module screen of buttonId. A screen that needs a member opens at once when one is
     * logged in, else after the login.
     */
    public static void openRoute(Context context, HomeBottomButtonIdEnum buttonId, ProgressListener progressListener) {
        if (buttonId == null || buttonId.getRouteResId() == 0) {
            return;
        }
        String path = context.getString(buttonId.getRouteResId());
        if (!buttonId.isLoginRequired()) {
            ARouter.getInstance().build(path).navigation(context);
            return;
        }
        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
                progressListener.onStart();
            }

            @Override
            public void onFinish() {
                progressListener.onFinish();
            }

            @Override
            public void onStateLogin() {
                ARouter.getInstance().build(path).navigation(context);
            }

            @Override
            public void onStateNonLogin() {
                LoginChecker.loginCheck(context, path);
            }
        });
    }
}
