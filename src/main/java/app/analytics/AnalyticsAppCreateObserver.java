package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorImpl;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;

/**
 * Starts the analytics bridge at app start, on the app's analytics connector, so the events the
 * app logs are recorded by the bridge's subscriber.
 */
public class AnalyticsAppCreateObserver extends BaseAppCreateObserver {

    private static volatile AnalyticsConnectorBridge sBridge;

    @Override
    public void onAppCreate() {
        AnalyticsConnectorImpl connector = AnalyticsConnectorImpl.getInstance(BaseMyApplication.getContext());
        sBridge = new AnalyticsConnectorBridge(handler -> handler.handle(() -> connector));
    }

    /** The bridge started with the app, or null before the app has started. */
    public static AnalyticsConnectorBridge getBridge() {
        return sBridge;
    }
}
