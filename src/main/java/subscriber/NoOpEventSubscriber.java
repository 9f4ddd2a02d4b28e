package subscriber;

/**
 * The subscriber installed while analytics is not available: it takes no action, so
 * AnalyticsConnectorBridge keeps the events queued until a real subscriber replaces it.
 */
public class NoOpEventSubscriber implements EventSubscriber {

    @Override
    public void handleEvent(AnalyticsEvent event) {
    }
}
