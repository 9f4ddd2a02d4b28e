package button;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

import core.ProgressListener;

/**
 * What a tap on a service home button does, by its button id (MainButtonIds, BottomButtonIds): the
 * FAQ goes to the listener, the customer service phone, feedback e-mail and app rating act on their
 * server config value (ConfigHandler), the service terms open the service term list, and a module
 * id opens its screen as the home's buttons do. Loading shows through the listener.
 */
public class ButtonHelper {

    public interface ButtonListener {
        void onFAQClick();

        void onFinishLoad();

        void onStartLoad();
    }

    public static void handleMainButton(Context context, ButtonBean buttonBean, ButtonListener listener) {
        handle(context, buttonBean, listener);
    }

    public static void handleBottomButton(Context context, ButtonBean buttonBean, ButtonListener listener) {
        handle(context, buttonBean, listener);
    }

    private static void handle(Context context, ButtonBean buttonBean, ButtonListener listener) {
        switch (buttonBean.getButton_id()) {
            case MainButtonIds.FAQ:
                listener.onFAQClick();
                break;
            case MainButtonIds.CUSTOMER_SERVICE_PHONE:
                handleConfig(context, ConfigHandler.CONFIG_CUSTOMER_SERVICE_PHONE, listener);
                break;
            case MainButtonIds.FEEDBACK_EMAIL:
                handleConfig(context, ConfigHandler.CONFIG_FEEDBACK_EMAIL, listener);
                break;
            case MainButtonIds.APP_RATING:
                handleConfig(context, ConfigHandler.CONFIG_APP_URL, listener);
                break;
            case MainButtonIds.SERVICE_TERMS:
                ARouter.getInstance().build(context.getString(R.string.service_term_list_path)).navigation(context);
                break;
            default:
                HomeButtonIdManager.openRoute(context, HomeBottomButtonIdEnum.valueOfButtonId(buttonBean.getButton_id()), new ProgressListener() {
                    @Override
                    public void onStart() {
                        listener.onStartLoad();
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinishLoad();
                    }
                });
                break;
        }
    }

    private static void handleConfig(Context context, int configId, ButtonListener listener) {
        ConfigHandler.handleConfig(context, configId, new ConfigHandler.ConfigHandlerLoadListener() {
            @Override
            public void onFinishLoad() {
                listener.onFinishLoad();
            }

            @Override
            public void onStartLoad() {
                listener.onStartLoad();
            }
        });
    }
}
