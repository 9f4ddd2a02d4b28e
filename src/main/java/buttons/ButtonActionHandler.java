package buttons;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

import core.ProgressListener;

/**
 * What a tap on a setting home entry does, by its button id (ButtonIdRegistry): the notification
 * entry opens the system's notification settings of the app (its switches), wallet and payment go
 * to the listener, and a module id opens its screen as the home's buttons do (progress shows while
 * the login is checked).
 */
public class ButtonActionHandler {

    public interface ButtonActionListener {
        void onWalletClick();

        void onPaymentClick();
    }

    public static void handleButtonAction(Context context, ButtonBean buttonBean, ButtonActionListener listener,
                                          ProgressListener progressListener) {
        switch (buttonBean.getButton_id()) {
            case ButtonIdRegistry.NOTIFICATION:
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(intent);
                break;
            case ButtonIdRegistry.WALLET:
                listener.onWalletClick();
                break;
            case ButtonIdRegistry.PAYMENT:
                listener.onPaymentClick();
                break;
            default:
                HomeButtonIdManager.openRoute(context, HomeBottomButtonIdEnum.valueOfButtonId(buttonBean.getButton_id()), progressListener);
                break;
        }
    }
}
