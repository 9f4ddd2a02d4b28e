/*
 * Builds an AutoFlipper whose callbacks slide the pages of a FlipView. On start it schedules the
 * first flip after delay. On each flip it animates the previous view out and the current view in
 * along the axis chosen by direction, then schedules the next flip once the slide-in ends. On
 * pause it snaps both views back and cancels the animators that the flip callback handed to the
 * scheduler through setArguments. The callbacks read delay, duration, direction and interpolator
 * each time they fire, so changing a field after build() still affects later flips.
 */
package app.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import app.obnonex.AutoFlipper;
import app.obnonex.FlipView;
import app.flip.FlipCallback;
import app.flip.FlipScheduler;

import com.switcher.builder.DirectionMode;

public class PageSwitcher {

    /**
     * Wait passed to scheduleFlip, both before the first flip and after each slide-in ends. It has
     * no setter and is changed by assigning the public field.
     */
    public long delay= 2000;
    /**
     * Milliseconds given to ViewPropertyAnimator.setDuration; both views use it, so they move in
     * step.
     */
    public long duration = 500;
    public DirectionMode direction = DirectionMode.top2Bottom;
    /**
     * Stays null unless setInterpolator2 is called, and is passed to both animators as it is.
     */
    public Interpolator interpolator;

    /**
     * Returns this so setters can be chained before build().
     */
    public PageSwitcher setDuration2(long duration){
        this.duration = duration;
        return this;
    }

    public PageSwitcher setInterpolator2(Interpolator interpolator){
        this.interpolator = interpolator;
        return this;
    }

    public AutoFlipper build() {
        return new AutoFlipper.AutoFlipperBuilder()
                .setStartListener(new FlipCallback() {
                    @Override
                    public void onEvent(FlipView flipView, FlipScheduler scheduler) {
                        scheduler.scheduleFlip(delay);
                    }
                })
                .setFlipListener(new FlipCallback() {
                    @Override
                    public void onEvent(final FlipView flipView, final FlipScheduler scheduler) {

                        // slide the previous view out in the configured direction
                        View viewOut = flipView.getPreviousView();
                        // The outgoing view moves by one full measured height or width of
                        // flipView. For example, with height 300 and top2Bottom it ends 300 px
                        // lower, just past the bottom edge. translationYBy adds to the current
                        // translation, so the move is relative to wherever the view already sits.
                        switch (direction){
                            case top2Bottom:
                                viewOut.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationYBy(flipView.getMeasuredHeight());
                                break;

                            case bottom2Top:
                                viewOut.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationYBy(-flipView.getMeasuredHeight());
                                break;

                            case left2Right:
                                viewOut.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationXBy(flipView.getMeasuredWidth());
                                break;

                            case right2Left:
                                viewOut.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationXBy(-flipView.getMeasuredWidth());
                                break;
                        }

                        // place the current view off-screen and slide it in
                        View viewIn = flipView.getCurrentView();
                        // setY or setX first parks the view one full size beyond the edge it
                        // enters from, then the animation moves it back by the same amount in the
                        // same direction as the outgoing view. For example, top2Bottom with height
                        // 300 calls setY(-300) and then slides the view 300 px down, following the
                        // page that leaves.
                        switch (direction){
                            case top2Bottom:
                                viewIn.setY(-flipView.getMeasuredHeight());

                                viewIn.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationYBy(flipView.getMeasuredHeight());
                                break;

                            case bottom2Top:
                                viewIn.setY(flipView.getMeasuredHeight());

                                viewIn.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationYBy(-flipView.getMeasuredHeight());
                                break;

                            case left2Right:
                                viewIn.setX(-flipView.getMeasuredWidth());

                                viewIn.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationXBy(flipView.getMeasuredWidth());
                                break;

                            case right2Left:
                                viewIn.setX(flipView.getMeasuredWidth());

                                viewIn.animate()
                                        .setDuration(duration)
                                        .setInterpolator(interpolator)
                                        .translationXBy(-flipView.getMeasuredWidth());
                                break;
                        }

                        // View.animate() returns the same animator for a view, so this end action
                        // attaches to the slide-in just started. The next flip is therefore
                        // scheduled only after that slide-in finishes, and delay counts from the
                        // end of the animation.
                        viewIn.animate().withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                scheduler.scheduleFlip(delay);
                            }
                        });

                        // Stores both animators so the pause callback can cancel them. The pause
                        // callback casts each stored argument to ViewPropertyAnimator, so the two
                        // must stay in agreement.
                        scheduler.setArguments(viewOut.animate(), viewIn.animate());
                    }
                })
                .setPauseListener(new FlipCallback() {
                    @Override
                    public void onEvent(FlipView flipView, FlipScheduler scheduler) {
                        // reset both views and cancel running animations
                        flipView.getCurrentView().setX(0);
                        flipView.getCurrentView().setY(0);
                        flipView.getCurrentView().setVisibility(View.VISIBLE);

                        flipView.getPreviousView().setX(0);
                        flipView.getPreviousView().setY(0);
                        // The previous view is hidden with GONE while the current one stays
                        // VISIBLE, so after a pause only the current page shows, at x and y 0.
                        flipView.getPreviousView().setVisibility(View.GONE);

                        // The cast expects ViewPropertyAnimator entries, which is what the flip
                        // listener passes to setArguments.
                        if(null != scheduler.getArguments()){
                            for(Object anim : scheduler.getArguments()){
                                ((ViewPropertyAnimator) anim).cancel();
                            }
                        }
                    }
                })
                .build();
    }

    /**
     * The static accessors read the public fields of the given instance; passing null throws
     * NullPointerException.
     */
    public static DirectionMode getDirection(PageSwitcher pPageSwitcher){
        return pPageSwitcher.direction;
    }

    public static Interpolator getInterpolator(PageSwitcher pPageSwitcher){
        return pPageSwitcher.interpolator;
    }

    public static long getDuration(PageSwitcher pPageSwitcher){
        return pPageSwitcher.duration;
    }

    public static long getDelay(PageSwitcher pPageSwitcher){
        return pPageSwitcher.delay;
    }

    /**
     * Takes effect at the next flip, because the callbacks read the field when they fire.
     */
    public PageSwitcher setDirection(DirectionMode direction) {
        this.direction = direction;
        return this;
    }
}
