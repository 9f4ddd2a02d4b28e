package button;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * What a bottom button of a store detail screen does (ButtonTypeConfig): call dials the store's
 * phone, navigation opens the store's location (or its address) in a map app, brand opens the
 * brand route with the store's brand id. A button with nothing to act on does nothing.
 */
public class ButtonActionHandler {

    /**
     * Told when a button's action starts and finishes loading.
     */
    public interface ButtonActionCallback {
        void onStartLoad();

        void onFinishLoad();
    }

    public static void handle(Context context, ButtonBean buttonBean, StoreInformationBean storeInfo,
                              BrandInformationBean brandInfo, ButtonActionCallback callback) {
        switch (buttonBean.getButton_id()) {
            case ButtonTypeConfig.CALL:
                if (!TextUtils.isEmpty(storeInfo.getTel())) {
                    start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeInfo.getTel())));
                }
                break;
            case ButtonTypeConfig.NAVIGATION:
                LocationBean location = storeInfo.getLocation();
                String query = (location != null && !location.isInvalidLocation())
                        ? location.getLatitude() + "," + location.getLongitude()
                        : storeInfo.getAddress();
                if (!TextUtils.isEmpty(query)) {
                    start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query))));
                }
                break;
            case ButtonTypeConfig.BRAND:
                if (storeInfo.getBrand_id() != null) {
                    ARouter.getInstance().build(context.getString(R.string.brand_path))
                            .withInt("brand_id", storeInfo.getBrand_id())
                            .navigation(context);
                }
                break;
            default:
                break;
        }
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
