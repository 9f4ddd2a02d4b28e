package buttonaction;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import timber.log.Timber;

/**
 * What a tap on a button of the member portal or the login screen does: a member button opens its
 * member screen; a third-party button starts that sign-in (Facebook through the screen's
 * listener). A LINE or Google sign-in tap is only logged. An id with no entry does nothing.
 */
public class ButtonClickHandler {

    /**
     * The screen that shows the third-party buttons runs the Facebook login itself (it receives
     * the SDK's activity result).
     */
    public interface FacebookLoginListener {
        void onFacebookLogin();
    }

    public static void handleButtonClick(Context context, ButtonBean buttonBean, FacebookLoginListener listener) {
        MainButtonType type = MainButtonType.valueOfButtonId(buttonBean.getButton_id());
        if (type != null) {
            ARouter.getInstance().build(type.getRoute()).navigation(context);
            return;
        }
        handleThirdPartyButtonClick(context, buttonBean, listener);
    }

    public static void handleThirdPartyButtonClick(Context context, ButtonBean buttonBean, FacebookLoginListener listener) {
        ThirdPartyButtonType type = ThirdPartyButtonType.valueOfButtonId(buttonBean.getButton_id());
        if (type == null) {
            return;
        }
        switch (type) {
            case FACEBOOK:
                if (listener != null) {
                    listener.onFacebookLogin();
                }
                break;
            default:
                Timber.w("%s sign-in is not available", type.getSource());
                break;
        }
    }
}
