package subscriber;

import android.os.Bundle;

/**
 * One analytics event as the app logged it: its name and parameters.
 */
public class AnalyticsEvent {

    private final String name;
    private final Bundle params;

    public AnalyticsEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Bundle getParams() {
        return params;
    }
}
