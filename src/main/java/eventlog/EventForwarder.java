package eventlog;

import android.os.Bundle;

/**
 * Sends an event on to analytics.
 */
public interface EventForwarder {

    void forwardEvent(String name, Bundle params);
}
