/*
 * Page-dot indicator from the circleindicator library that draws its dots with
 * ThemeDrawableManager's information-screen drawables instead of the library's own backgrounds.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import drawable.ThemeDrawableManager;

import me.relex.circleindicator.CircleIndicator;

public class InformationCircleIndicator extends CircleIndicator {

  public InformationCircleIndicator(Context context) {
    super(context);
  }

  public InformationCircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InformationCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public InformationCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  // Same as the library version, but with themed indicator backgrounds
  @Override
  public void createIndicators(int count, int lastPosition) {
    // A running immediate animator is finished and cancelled before it is reused, so retargeting
    // it below starts from a settled state.
    if (this.mImmediateAnimatorOut.isRunning()) {
      this.mImmediateAnimatorOut.end();
      this.mImmediateAnimatorOut.cancel();
    }

    if (this.mImmediateAnimatorIn.isRunning()) {
      this.mImmediateAnimatorIn.end();
      this.mImmediateAnimatorIn.cancel();
    }

    int currentCount = this.getChildCount();
    int i;
    // Children are brought to exactly count dots: extras are removed from the end, and missing
    // ones are appended with the current orientation. For 4 existing dots and 2 wanted, the last 2
    // are removed.
    if (count < currentCount) {
      this.removeViews(count, currentCount - count);
    } else if (count > currentCount) {
      i = count - currentCount;
      int orientation = this.getOrientation();

      for (int j = 0; j < i; ++j) {
        this.addIndicator(orientation);
      }
    }

    for (i = 0; i < count; ++i) {
      View indicator = this.getChildAt(i);
      // Only the dot at lastPosition gets the selected drawable and the out animator, and all
      // others get the unselected drawable and the in animator; calling start and then end applies
      // each animator's final values at once.
      if (lastPosition == i) {
        indicator.setBackground(ThemeDrawableManager.getInstance().getInformationIndicatorSelected());
        this.mImmediateAnimatorOut.setTarget(indicator);
        this.mImmediateAnimatorOut.start();
        this.mImmediateAnimatorOut.end();
      } else {
        indicator.setBackground(ThemeDrawableManager.getInstance().getInformationIndicatorUnselected());
        this.mImmediateAnimatorIn.setTarget(indicator);
        this.mImmediateAnimatorIn.start();
        this.mImmediateAnimatorIn.end();
      }
    }

    // Recorded in the library's field as the currently selected dot.
    this.mLastPosition = lastPosition;
  }
}
