package eventlog;

import android.os.Bundle;

/**
 * Receives the events that AnalyticsEventListener routes to it by their origin.
 */
public interface EventLogger {

    void logEvent(String name, Bundle params);
}
