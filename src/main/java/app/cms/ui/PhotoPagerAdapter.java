/*
 * Supplies full-screen, zoomable photo pages to a ViewPager, one for each PageBean in the list
 * given to the constructor. instantiateItem inflates each page on demand and shows a placeholder
 * until the feature image's bitmap arrives, and destroyItem removes the page from the container.
 * Zoom changes go to a ZoomStateListener so the host can stop page swiping while a picture is
 * zoomed in. The more button passes its page to a PageItemClickListener only when that page has
 * detail.
 */
package app.cms.ui;

import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;
import theme.ThemeManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.ortiz.touchview.TouchImageView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmcms.model.backend.PageBean;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * getCount and instantiateItem read this list directly, so the pager must be told through
     * notifyDataSetChanged whenever it changes.
     */
    public List<PageBean> pages;
    public ZoomStateListener zoomListener;
    public PageItemClickListener itemClickListener;

    public PhotoPagerAdapter(List<PageBean> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PageBean item = pages.get(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(LayoutIds.photoPageLayout, container, false);
        view.setBackgroundColor(ThemeManager.getInstance().getColor("fixed_black"));

        ImageView moreButton = view.findViewById(ViewIds.moreButtonId);
        moreButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_cms_picstyle_more_n"));
        if (item.isPage_has_detail()) {
            moreButton.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
        } else {
            // Pages without detail hide the button completely, so it takes no space and has no
            // click handler.
            moreButton.setVisibility(View.GONE);
        }

        final TouchImageView pictureView = view.findViewById(ViewIds.pictureId);
        pictureView.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
        pictureView.setImageResource(ThemeManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
        // Zoom is kept between 1x, the fitted size, and 3x.
        pictureView.setMinZoom(1f);
        pictureView.setMaxZoom(3f);

        pictureView.setOnTouchImageViewListener(() -> {
            if (zoomListener != null) {
                // Any zoom other than exactly 1 turns swiping off: at 1.5x the listener gets
                // false, and back at 1x it gets true, so panning a zoomed photo does not change
                // pages.
                if (pictureView.getCurrentZoom() != 1f) {
                    zoomListener.onZoomChanged(false);
                } else {
                    zoomListener.onZoomChanged(true);
                }
            }
        });

        // When the bitmap arrives it replaces the placeholder drawable, and the background changes
        // from the placeholder color to the fixed_black theme color.
        ImageHelper.loadImageBitmap(container.getContext(), item.getFeature_image().getUrl(), bitmap -> {
            pictureView.setImageBitmap(bitmap);
            pictureView.setBackgroundColor(ContextCompat.getColor(container.getContext(), ThemeManager.getInstance().getColorResId("fixed_black")));

        });

        // The page adds its view to the container itself before returning it, as PagerAdapter
        // expects from instantiateItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public void setZoomListener(ZoomStateListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public void setItemClickListener(PageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ZoomStateListener {
        void onZoomChanged(boolean enablePageSwipe);
    }

    public interface PageItemClickListener {
        void onItemClick(PageBean item);
    }
}
