/*
 * Builds an AutoFlipper that only times flips. Its start and flip callbacks each schedule the next
 * flip after delay, with no animation and no pause callback, so views change at a fixed interval.
 */
package app.animation;

import app.obnonex.AutoFlipper;
import app.obnonex.FlipView;
import app.flip.FlipCallback;
import app.flip.FlipScheduler;

public class TimedSwitcher {

	public long delay = 3000;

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
					public void onEvent(FlipView flipView, FlipScheduler scheduler) {
						scheduler.scheduleFlip(delay);
					}
				})
				.build();
	}

	public static long getDelay(TimedSwitcher pPageSwitcher){
		return pPageSwitcher.delay;
	}
}
