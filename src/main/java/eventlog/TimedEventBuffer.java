package eventlog;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Forwards events through the adapter one at a time: after sending one it waits, at most the
 * given time, until analytics hands it back (logEvent, as the "clx" origin's logger), so the
 * events reach analytics in order and are paced by that time.
 */
public class TimedEventBuffer implements EventForwarder, EventLogger {

    private final AnalyticsEventAdapter eventAdapter;
    private final int timeout;
    private final TimeUnit timeUnit;
    private final Object lock = new Object();
    private CountDownLatch eventLatch;

    public TimedEventBuffer(AnalyticsEventAdapter eventAdapter, int timeout, TimeUnit timeUnit) {
        this.eventAdapter = eventAdapter;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void forwardEvent(String name, Bundle params) {
        synchronized (lock) {
            eventLatch = new CountDownLatch(1);
            eventAdapter.forwardEvent(name, params);
            try {
                if (!eventLatch.await(timeout, timeUnit)) {
                    logging.CrashLogger.getInstance()
                            .warn("Timeout exceeded while awaiting analytics event " + name + ".");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            eventLatch = null;
        }
    }

    @Override
    public void logEvent(String name, Bundle params) {
        CountDownLatch latch = eventLatch;
        if (latch != null) {
            latch.countDown();
        }
    }
}
