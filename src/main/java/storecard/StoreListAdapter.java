/*
 * Fills one store card built from formview_item_store_card: text setters write into the card's
 * views, URL setters load images through ImageHelper, and a click listener goes on the whole item,
 * each returning this for chaining. The two show flags gate image loading, so setShowImage and
 * setShowBrandIcon must come before the URL setters; a URL passed while its flag is false is not
 * kept and does not load later.
 */
package storecard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;

import app.formitem2.FormField;

/**
 * The store card under the map of a store screen: the selected store's name, address, phone and
 * distance, its image and its brand's icon (each shown when asked for); a tap goes to the
 * listener.
 */
public class StoreListAdapter extends FormField {

    private final Context mContext;
    private final View mItemLayout;
    private final ImageView mDisplayImage;
    private final ImageView mBrandImage;
    private final TextView mTitleText;
    private final TextView mAddressText;
    private final TextView mPhoneText;
    private final TextView mDistanceText;
    /**
     * Both flags start false, so neither image loads until its show setter turns it on.
     */
    private boolean mShowImage;
    private boolean mShowBrandIcon;

    public StoreListAdapter(Context context) {
        super(context);
        mContext = context;
        // Each lookup runs on getView() after super(context); if the layout lacks one of these
        // ids, findViewById returns null and the matching setter throws.
        mItemLayout = getView().findViewById(R.id.item_layout);
        mDisplayImage = getView().findViewById(R.id.display_image);
        mBrandImage = getView().findViewById(R.id.brand_image);
        mTitleText = getView().findViewById(R.id.title_text);
        mAddressText = getView().findViewById(R.id.address_text);
        mPhoneText = getView().findViewById(R.id.phone_text);
        mDistanceText = getView().findViewById(R.id.distance_text);
    }

    public StoreListAdapter setShowImage(boolean show) {
        mShowImage = show;
        // GONE rather than INVISIBLE, so a hidden image gives up its space in the card.
        mDisplayImage.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public StoreListAdapter setShowBrandIcon(boolean show) {
        mShowBrandIcon = show;
        mBrandImage.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public StoreListAdapter setItemClickListener(View.OnClickListener listener) {
        // The listener sits on item_layout, so a tap anywhere inside that view reaches it.
        mItemLayout.setOnClickListener(listener);
        return this;
    }

    public StoreListAdapter setStoreName(String name) {
        mTitleText.setText(name);
        return this;
    }

    public StoreListAdapter setStoreTel(String tel) {
        mPhoneText.setText(tel);
        return this;
    }

    public StoreListAdapter setStoreAddress(String address) {
        mAddressText.setText(address);
        return this;
    }

    public StoreListAdapter setDistanceText(String distance) {
        mDistanceText.setText(distance);
        return this;
    }

    public StoreListAdapter setBrandImageUrl(String url) {
        if (mShowBrandIcon) {
            ImageHelper.loadImage(mContext, mBrandImage, url);
        }
        return this;
    }

    public StoreListAdapter setStoreImageUrl(String url) {
        if (mShowImage) {
            ImageHelper.loadImage(mContext, mDisplayImage, url);
        }
        return this;
    }

    @Override
    public String getErrorMsg() {
        // The card takes no input to check, so it reports no error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_store_card;
    }
}
