/*
 * Supplies the store row's views to ImageContentView: the content is inflated from
 * store_list_item_content and the left image is a plain ImageView. Each is made once on first
 * request and then cached. The with methods return this so calls chain; the colour methods look up
 * text views inside the inflated content, and withImage shows or hides the image's container.
 */
package contentview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.formitem.ImageContentView;

/**
 * A store row of a store list: the store image on the left (shown when asked for), the name,
 * address, phone, distance and brand icon on the right, in the colours given.
 */
public class StoreContentViewBuilder extends ImageContentView {

    private View mContent;
    private ImageView mImage;

    public StoreContentViewBuilder(Context context) {
        super(context);
        // Gives the row's root layout a fixed id.
        getRootLayout().setId(R.id.item_layout);
    }

    @Override
    public View getContentView() {
        if (mContent == null) {
            // Inflated with no parent, so the root's layout_ attributes from the XML are not
            // applied here.
            mContent = LayoutInflater.from(getView().getContext()).inflate(R.layout.store_list_item_content, null);
        }
        return mContent;
    }

    @Override
    public View getLeftImageView() {
        if (mImage == null) {
            mImage = new ImageView(getView().getContext());
            mImage.setId(R.id.display_image);
        }
        return mImage;
    }

    @Override
    public ImageContentView setImageBitmap(Bitmap bitmap) {
        // mImage is created by getLeftImageView, so that must have run before this or
        // setImageResource.
        mImage.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageContentView setImageResource(int resId) {
        mImage.setImageResource(resId);
        return this;
    }

    public StoreContentViewBuilder withImage(boolean show) {
        // GONE takes the container out of the layout, unlike INVISIBLE, which keeps its space.
        getLeftImageContainer().setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The colour setters read mContent, which exists only after getContentView has run.
     */
    public StoreContentViewBuilder withTitleColor(int color) {
        ((TextView) mContent.findViewById(R.id.title_text)).setTextColor(color);
        return this;
    }

    public StoreContentViewBuilder withSubtitleColor(int color) {
        ((TextView) mContent.findViewById(R.id.address_text)).setTextColor(color);
        return this;
    }

    public StoreContentViewBuilder withDetailColor(int color) {
        ((TextView) mContent.findViewById(R.id.phone_text)).setTextColor(color);
        return this;
    }

    public StoreContentViewBuilder withNoteColor(int color) {
        ((TextView) mContent.findViewById(R.id.distance_text)).setTextColor(color);
        return this;
    }
}
