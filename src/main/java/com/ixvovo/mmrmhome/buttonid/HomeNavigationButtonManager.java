package com.ixvovo.mmrmhome.buttonid;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import core.ProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the home navigation bar's buttons from the config: the drawer button (DRAWER) goes to the
 * bar's left side and opens the side menu, every other button goes to the right side; the member
 * card button goes to the listener and the module screen ids open their route. Buttons whose id
 * is neither DRAWER nor a HomeBottomButtonIdEnum id are dropped.
 */
public class HomeNavigationButtonManager {

    /**
     * Navigation bar button that opens and closes the side menu.
     */
    public static final int DRAWER = 30;

    private final Context mContext;
    private final List<ButtonBean> mButtons = new ArrayList<>();
    private final HomeButtonIdManager.NavBarItemClickListener mListener;

    public HomeNavigationButtonManager(Context context, List<ButtonBean> navigationBar, HomeButtonIdManager.NavBarItemClickListener listener) {
        mContext = context;
        mListener = listener;
        for (ButtonBean bean : navigationBar) {
            if (bean.getButton_id() == DRAWER || HomeBottomButtonIdEnum.getButtonIdList().contains(bean.getButton_id())) {
                mButtons.add(bean);
            }
        }
        if (context instanceof BaseActivity) {
            addButtons((BaseActivity) context);
        }
    }

    /**
     * True when the bar holds a drawer button, so the screen needs its side menu.
     */
    public boolean isHomeDrawerNeed() {
        for (ButtonBean bean : mButtons) {
            if (bean.getButton_id() == DRAWER) {
                return true;
            }
        }
        return false;
    }

    private void addButtons(BaseActivity activity) {
        for (ButtonBean bean : mButtons) {
            View.OnClickListener clickListener = v -> onButtonClick(activity, bean);
            int imageRes = bean.getImage().getNormalResId(activity);
            if (bean.getButton_id() == DRAWER) {
                activity.addNavLeftButtonImage(imageRes, clickListener);
            } else if (imageRes != 0) {
                activity.addNavRightButton(imageRes, clickListener);
            } else {
                activity.addNavRightButton(bean.getTitle(activity), clickListener);
            }
        }
    }

    private void onButtonClick(BaseActivity activity, ButtonBean bean) {
        if (bean.getButton_id() == DRAWER) {
            mListener.onDrawerClick();
        } else if (bean.getButton_id() == HomeBottomButtonIdEnum.MEMBER_CARD.getButtonId()) {
            mListener.onMemberCardClick();
        } else {
            HomeButtonIdManager.openRoute(activity, HomeBottomButtonIdEnum.valueOfButtonId(bean.getButton_id()), new ProgressListener() {
                @Override
                public void onStart() {
                    activity.showProgressDialog();
                }

                @Override
                public void onFinish() {
                    activity.dismissProgressDialog();
                }
            });
        }
    }
}
