package eventlog;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Forwards an event to the analytics connector under the "clx" origin, the one whose events
 * AnalyticsEventListener routes back to its crashlytics logger.
 */
public class AnalyticsEventAdapter implements EventForwarder {

    static final String ORIGIN = "clx";

    private final AnalyticsConnector analyticsConnector;

    public AnalyticsEventAdapter(AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void forwardEvent(String name, Bundle params) {
        analyticsConnector.logEvent(ORIGIN, name, params);
    }
}
