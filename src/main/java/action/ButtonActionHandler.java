package action;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

import core.ProgressListener;

/**
 * What a tap on a main button of a member screen does: it opens the module screen of its button
 * id, as the home's buttons do (after a login for the screens that need a member; progress shows
 * while the login is checked). An id with no screen does nothing.
 */
public class ButtonActionHandler {

    public static void handle(Context context, ButtonBean buttonBean, ProgressListener progressListener) {
        HomeButtonIdManager.openRoute(context, HomeBottomButtonIdEnum.valueOfButtonId(buttonBean.getButton_id()), progressListener);
    }
}
