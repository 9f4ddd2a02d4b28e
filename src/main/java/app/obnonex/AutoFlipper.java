/*
 * Drives timed flips of a FlipView on the main thread. scheduleFlip prepares the view and posts
 * flip after the given delay, start clears the paused state and resets the view, and pause cancels
 * every posted flip. Each step reports to its optional callback, which receives the view and this
 * scheduler. setFlipView must be called before start, scheduleFlip or flip, since each of them
 * calls methods on the view.
 */
package app.obnonex;

import app.flip.FlipCallback;
import app.flip.FlipScheduler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AutoFlipper implements FlipScheduler {

    /**
     * Starts false; while it is true, flip still updates counters but shows nothing and fires no
     * callback.
     */
    public boolean pause;
    public Object[] argsHolder;
    public FlipCallback flipListener;
    public FlipCallback startListener;
    public FlipCallback pauseListener;
    /**
     * Bound to the main looper so posted flips run on the UI thread, where view visibility may be
     * changed.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public FlipView view;
    public long delayMillis;

    public AutoFlipper(AutoFlipperBuilder builder) {
        this.startListener = builder.startListener;
        this.flipListener = builder.flipListener;
        this.pauseListener = builder.pauseListener;
    }

    @Override
    public void setArguments(Object... args) {
        argsHolder = args;
    }

    @Override
    public Object[] getArguments() {
        return argsHolder;
    }

    public void setFlipView(FlipView view) {
        this.view = view;
    }

    @Override
    public void scheduleFlip(long delay) {
        delayMillis = delay;
        view.prepare();

        Runnable flipTask = new Runnable() {
            @Override
            public void run() {
                AutoFlipper.this.flip();
            }
        };
        // Each call posts a new task, and earlier pending flips are not replaced.
        handler.postDelayed(flipTask, delay);
    }

    public void start() {
        pause = false;
        view.reset();
        view.prepare();

        if (startListener != null) {
            startListener.onEvent(view, this);
        }
    }

    public void pause() {
        // Only a change from running to paused notifies the listener; repeated calls just keep the
        // flag set.
        if (!pause) {
            // Drops any flip that is still scheduled
            handler.removeCallbacksAndMessages(null);

            if (pauseListener != null) {
                pauseListener.onEvent(view, this);
            }
        }

        pause = true;
    }

    public void flip() {
        // Counters advance before the pause check, so a flip that runs while paused still updates
        // them.
        view.updateCounters();

        if (!pause) {
            // Once the view reports it is finished, it is finished instead of committing another
            // flip.
            if (view.isFinished()) {
                view.finish();
            } else {
                view.getCurrentView().setVisibility(View.VISIBLE);
                view.getPreviousView().setVisibility(View.VISIBLE);
                view.commit();

                if (flipListener != null) {
                    flipListener.onEvent(view, this);
                }
            }
        }
    }

    /**
     * Any listener left unset stays null, and its event is skipped.
     */
    public static final class AutoFlipperBuilder {
        public FlipCallback startListener;
        public FlipCallback flipListener;
        public FlipCallback pauseListener;

        public AutoFlipperBuilder setStartListener(FlipCallback listener) {
            this.startListener = listener;
            return this;
        }

        public AutoFlipperBuilder setFlipListener(FlipCallback listener) {
            this.flipListener = listener;
            return this;
        }

        public AutoFlipperBuilder setPauseListener(FlipCallback listener) {
            this.pauseListener = listener;
            return this;
        }

        public AutoFlipperBuilder() {
        }

        public AutoFlipper build() {
            return new AutoFlipper(this);
        }
    }
}
