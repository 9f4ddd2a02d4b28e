/*
 * Supplies the menu row's views to the ImageContentView base. The content view and the left image
 * are inflated from menu layouts the first time they are asked for, then kept. The image setters
 * write into that kept image view. The root gets the itemContainer id when the row is constructed.
 */
package menuview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmmenu.MenuLayoutIds;
import com.ixvovo.mmrmmenu.MenuViewIds;

/**
 * A menu row: the item's image on the left (contentImage), its title, summary and price beside it
 * (contentTitle, contentSummary, contentPrice); the whole row is the itemContainer.
 */
public class PlainImageView extends ImageContentView {

    private View mContent;
    private ImageView mImage;

    public PlainImageView(Context context) {
        super(context);
        getRootLayout().setId(MenuViewIds.itemContainer);
    }

    @Override
    public View getContentView() {
        if (mContent == null) {
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // here.
            mContent = LayoutInflater.from(getView().getContext()).inflate(MenuLayoutIds.imageContent, null);
        }
        return mContent;
    }

    @Override
    public View getLeftImageView() {
        if (mImage == null) {
            mImage = (ImageView) LayoutInflater.from(getView().getContext()).inflate(MenuLayoutIds.imageContentImage, null);
        }
        return mImage;
    }

    @Override
    public ImageContentView setImageBitmap(Bitmap bitmap) {
        // mImage is assigned only in getLeftImageView, so that method must have run before either
        // image setter.
        mImage.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageContentView setImageResource(int resId) {
        mImage.setImageResource(resId);
        return this;
    }
}
