package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;

import app.formitem2.FormField;
import theme.ThemeManager;

/**
 * The card of one store in a form: its brand image and name, the store's name, address and
 * distance. Each setter fills its view and returns the card, so the calls can be chained.
 */
public class StoreAdapter extends FormField {

    private final Context context;
    private final View brandLayout;
    private final ImageView brandImage;
    private final TextView brandName;
    private final TextView storeName;
    private final TextView storeAddress;
    private final TextView distance;

    public StoreAdapter(Context context) {
        super(context);
        this.context = context;
        brandLayout = getView().findViewById(R.id.store_card_brand_layout);
        brandImage = getView().findViewById(R.id.store_card_brand_image);
        brandName = getView().findViewById(R.id.store_card_brand_name);
        storeName = getView().findViewById(R.id.store_card_store_name);
        storeAddress = getView().findViewById(R.id.store_card_store_address);
        distance = getView().findViewById(R.id.store_card_distance);
        storeName.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        storeAddress.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
        distance.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
    }

    /**
     * A disabled card takes no taps.
     */
    public StoreAdapter setEnabled(boolean enabled) {
        getView().setEnabled(enabled);
        setClickable(enabled);
        return this;
    }

    public StoreAdapter setBrandImage(String url) {
        ImageHelper.loadImage(context, brandImage, url);
        return this;
    }

    public StoreAdapter setBrandName(String name) {
        brandName.setText(name);
        return this;
    }

    public StoreAdapter setStoreName(String name) {
        storeName.setText(name);
        return this;
    }

    public StoreAdapter setStoreAddress(String address) {
        storeAddress.setText(address);
        return this;
    }

    public StoreAdapter setDistance(String distanceText) {
        distance.setText(distanceText);
        return this;
    }

    /**
     * The brand row is left out where the app has one brand only.
     */
    public StoreAdapter setBrandVisible(boolean visible) {
        brandLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_adapter_card;
    }
}
