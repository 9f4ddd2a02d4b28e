package app.button;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

import core.ProgressListener;

/**
 * What a tap on a point detail bottom button does. The buttons carry the home's button ids
 * (HomeBottomButtonIdEnum): the point detail id runs the screen's own action, the member card id
 * does nothing here, and every other id opens its module screen as the home button does.
 */
public class ButtonClickHandler {

    public interface OnPointDetailAction {
        void onPointDetailClick();
    }

    public static void onClickAction(Context context, ButtonBean bean, OnPointDetailAction action, ProgressListener progressListener) {
        HomeButtonIdManager.bottomButtonsItemClick(context, bean, new HomeButtonIdManager.MainButtonItemClickListener() {
            @Override
            public void onMemberCardClick() {
            }

            @Override
            public void onPointDetailClick() {
                action.onPointDetailClick();
            }
        }, progressListener);
    }
}
