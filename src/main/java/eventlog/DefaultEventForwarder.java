package eventlog;

import android.os.Bundle;

/**
 * The forwarder used while analytics is not available: the event is dropped, with a log line.
 */
public class DefaultEventForwarder implements EventForwarder {

    @Override
    public void forwardEvent(String name, Bundle params) {
        logging.CrashLogger.getInstance()
                .debug("Skipping logging analytics event " + name + ": analytics is not available.");
    }
}
