package com.ixvovo.mmrmbrand.buttonid;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import core.ProgressListener;

/**
 * What a bottom button of the brand home does: the store button opens the store list of the
 * brand's stores (StoreActivity's "store_brand_id"); the other buttons open their module's screen
 * as the home's buttons do.
 */
public class BrandHomeButtonIdManager {

    /**
     * Told when a button's action starts and finishes loading (a login check).
     */
    public interface BrandButtonIdLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    public static void bottomButtonsItemClick(Context context, ButtonBean button, BrandInformationBean brand,
                                              BrandButtonIdLoadListener listener) {
        if (!BrandHomeMainButtonIdEnum.getButtonIdList().contains(button.getButton_id())) {
            return;
        }
        HomeBottomButtonIdEnum buttonId = HomeBottomButtonIdEnum.valueOfButtonId(button.getButton_id());
        if (buttonId == HomeBottomButtonIdEnum.STORE && brand != null) {
            ARouter.getInstance().build(context.getString(buttonId.getRouteResId()))
                    .withInt("store_brand_id", brand.getBrand_id())
                    .navigation(context);
            return;
        }
        HomeButtonIdManager.openRoute(context, buttonId, new ProgressListener() {
            @Override
            public void onStart() {
                listener.onStartLoad();
            }

            @Override
            public void onFinish() {
                listener.onFinishLoad();
            }
        });
    }
}
