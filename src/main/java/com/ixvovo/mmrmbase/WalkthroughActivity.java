/*
 * Shows walkthrough pages from WalkthroughHelper's pager adapter in a ViewPager, with a circle
 * indicator bound to that pager.
 */
package com.ixvovo.mmrmbase;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.WalkthroughHelper;

import me.relex.circleindicator.CircleIndicator;

/**
 * Opened through ARouter.
 */
@Route(path = "/base/WalkthroughActivity")
public class WalkthroughActivity extends BaseActivity {

    public ViewPager pager;
    public CircleIndicator pageIndicator;

    @Override
    public int getContentView() {
        return LayoutResources.activity_walkthrough;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        pager.setAdapter(WalkthroughHelper.getInstance().getPagerAdapter(this));
        // The indicator must be bound after the adapter is set so it can read the page count.
        pageIndicator.setViewPager(pager);
    }

    public void bindViews() {
        pager = findViewById(ViewIdResources.walkthrough_pager);
        pageIndicator = findViewById(ViewIdResources.walkthrough_indicator);
    }

    @Override
    public void onBackPressed() {
        // Back closes the walkthrough with no further steps.
        finish();
    }
}
