/*
 * Routes to the walkthrough screen and builds its pager. openWalkthroughPage starts the screen for
 * a result through ARouter. getPagerAdapter finds the page images by probing resource names at
 * runtime and attaches the exit to the last page. finishWalkthrough records the configured version
 * in AppPreferences and closes the screen. The helper keeps no state beyond the singleton, so the
 * page list lives only inside the adapter it returns.
 */
package com.ixvovo.mmrmbase.helper;

import theme.ThemeManager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The walkthrough shown once per walkthrough version. Its pages are the drawables
 * img_walkthrough_1, img_walkthrough_2, ... of the app; tapping the last page finishes it, stores
 * the configured version as seen and returns RESULT_OK to the splash (request code 15).
 */
public class WalkthroughHelper {
    /**
     * The caller's onActivityResult must match this code to receive the RESULT_OK set in
     * finishWalkthrough.
     */
    public static final int REQUEST_CODE = 15;

    private static volatile WalkthroughHelper sInstance;

    public static WalkthroughHelper getInstance() {
        if (sInstance == null) {
            synchronized (WalkthroughHelper.class) {
                if (sInstance == null) {
                    sInstance = new WalkthroughHelper();
                }
            }
        }
        return sInstance;
    }

    public void openWalkthroughPage(Activity activity) {
        // Navigating with an Activity and a request code starts the route for a result, so the
        // result returns to the given activity.
        ARouter.getInstance().build(activity.getString(R.string.route_walkthrough)).navigation(activity, REQUEST_CODE);
    }

    public PagerAdapter getPagerAdapter(Activity activity) {
        List<Integer> pages = new ArrayList<>();
        // Probing stops at the first missing name, so the numbering must have no gaps: with _1, _2
        // and _4 only two pages are shown.
        for (int i = 1; ; i++) {
            int resId = activity.getResources().getIdentifier("img_walkthrough_" + i, "drawable", activity.getPackageName());
            if (resId == 0) {
                break;
            }
            pages.add(resId);
        }
        // Without images there is still one (blank) page to tap through.
        if (pages.isEmpty()) {
            pages.add(0);
        }
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page key is the ImageView itself, because instantiateItem returns the view
                // it adds.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 0 is the blank fallback page, so no image is set for it.
                if (pages.get(position) != 0) {
                    imageView.setImageResource(pages.get(position));
                }
                // Only the last page gets a listener: with three images that is position 2, and
                // with the blank fallback it is position 0.
                if (position == pages.size() - 1) {
                    imageView.setOnClickListener(view -> finishWalkthrough(activity));
                }
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
    }

    private void finishWalkthrough(Activity activity) {
        Integer version = ThemeManager.getInstance().getAppConfig().getWalkthroughVersion();
        // With no configured version the stored one is left as it is, but the screen still closes
        // with RESULT_OK.
        if (version != null) {
            AppPreferences.setWalkthroughVersion(activity, version);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
