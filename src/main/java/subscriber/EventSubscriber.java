package subscriber;

/**
 * Receives the analytics events that AnalyticsConnectorBridge dispatches.
 */
public interface EventSubscriber {

    void handleEvent(AnalyticsEvent event);
}
