package eventlog;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import subscriber.AnalyticsEvent;
import subscriber.EventSubscriber;

/**
 * Records the app's analytics events in order: the ones queued before analytics was available
 * (handleEvent) and each one analytics reports afterwards (logEvent).
 */
public class EventSubscriberList implements EventSubscriber, EventLogger {

    private final List<AnalyticsEvent> events = new ArrayList<>();

    @Override
    public synchronized void handleEvent(AnalyticsEvent event) {
        events.add(event);
    }

    @Override
    public synchronized void logEvent(String name, Bundle params) {
        events.add(new AnalyticsEvent(name, params));
    }

    /** The recorded events, oldest first. */
    public synchronized List<AnalyticsEvent> getEvents() {
        return new ArrayList<>(events);
    }
}
