/*
 * Buffers analytics events until a deferred AnalyticsConnector arrives, then wires a listener and
 * replays the buffered events. Before the connector arrives, the subscriber is a
 * NoOpEventSubscriber, so each dispatched event is stored in pendingEvents. Once the connector is
 * provided, onAnalyticsAvailable registers an AnalyticsEventListener, replays the stored events
 * into a new EventSubscriberList, and swaps both the subscriber and the forwarder under the
 * instance lock. The lambdas from createSubscriber and createEventForwarder read the current
 * fields on each call, so callers holding them follow that swap.
 */
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import eventlog.AnalyticsEventAdapter;
import eventlog.DefaultEventForwarder;
import eventlog.EventForwarder;
import eventlog.EventSubscriberList;
import eventlog.TimedEventBuffer;

import subscriber.AnalyticsEvent;
import subscriber.EventSubscriber;
import subscriber.NoOpEventSubscriber;

/** Queues analytics events until the analytics client is available, then forwards them. */
public class AnalyticsConnectorBridge {

  /**
   * Interval given to the TimedEventBuffer that becomes the listener's Crashlytics logger and the
   * bridge's forwarder.
   */
  private static final int TIME_BETWEEN_ANALYTICS_BATCHED_EVENTS_MS = 500;

  public volatile EventSubscriber subscriber;
  public volatile EventForwarder eventForwarder;
  public final List<AnalyticsEvent> pendingEvents;
  public final Deferred<AnalyticsConnector> analyticsProvider;

  public AnalyticsConnectorBridge(Deferred<AnalyticsConnector> analyticsProvider) {
    this(analyticsProvider, new NoOpEventSubscriber(), new DefaultEventForwarder());
  }

  public AnalyticsConnectorBridge(
      Deferred<AnalyticsConnector> analyticsProvider,
      EventSubscriber subscriber,
      EventForwarder eventForwarder) {
    this.analyticsProvider = analyticsProvider;
    this.subscriber = subscriber;
    this.pendingEvents = new ArrayList<>();
    this.eventForwarder = eventForwarder;
    // Registration comes last because the availability callback reads pendingEvents and replaces
    // the fields, so all of them must be set before it can run.
    subscribeToAnalytics();
  }

  public final void subscribeToAnalytics() {
    analyticsProvider.whenAvailable(this::onAnalyticsAvailable);
  }

  private void onAnalyticsAvailable(Provider<AnalyticsConnector> deferredValue) {
    logging.CrashLogger.getInstance().debug("AnalyticsConnector now available.");
    AnalyticsConnector connector = deferredValue.get();


    AnalyticsEventAdapter eventClient =
        new AnalyticsEventAdapter(connector);
    AnalyticsEventListener analyticsEventListener = new AnalyticsEventListener();
    AnalyticsConnector.AnalyticsConnectorHandle analyticsEventListenerHandle =
        registerAnalyticsListener(connector, analyticsEventListener);
    if (analyticsEventListenerHandle != null) {
      logging.CrashLogger.getInstance().debug("Registered Firebase Analytics listener.");
      EventSubscriberList transformingSubscriber =
          new EventSubscriberList();
      TimedEventBuffer eventForwarder =
          new TimedEventBuffer(
              eventClient,
              TIME_BETWEEN_ANALYTICS_BATCHED_EVENTS_MS,
              TimeUnit.MILLISECONDS);
      // Replay and swap hold the same lock as dispatchEvent. A concurrent event therefore lands
      // either in pendingEvents before the replay or in the new subscriber after it, never in
      // neither.
      synchronized (this) {
        // All the usages of the subscriber are inside a synchronized block so updating this value
        // in any of them will be visible in other places.
        for (AnalyticsEvent event : pendingEvents) {
          transformingSubscriber.handleEvent(event);
        }
        analyticsEventListener.setDefaultLogger(transformingSubscriber);
        analyticsEventListener.setCrashlyticsLogger(eventForwarder);
        subscriber = transformingSubscriber;
        this.eventForwarder = eventForwarder;
      }
    } else {
      // If neither origin could be registered, the subscriber stays a NoOpEventSubscriber and
      // later events keep collecting in pendingEvents.
      logging.CrashLogger.getInstance()
          .warn(
              "Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  public EventForwarder createEventForwarder() {
    // The lambda reads the field on every call, so a forwarder handed out before the connector
    // arrives still reaches the replacement TimedEventBuffer. Because eventForwarder is volatile,
    // this unlocked read sees the swap.
    return (name, params) -> forwardEvent(name, params);
  }

  public EventSubscriber createSubscriber() {
    return event -> dispatchEvent(event);
  }

  private void forwardEvent(String name, Bundle params) {
    eventForwarder.forwardEvent(name, params);
  }

  private void dispatchEvent(AnalyticsEvent event) {
    // All the usages of the subscriber are inside a synchronized block so updating this value
    // in any of them will be visible in other places.
    synchronized (this) {
      // The event is kept for replay only while no connector is wired up; it is still passed to
      // the current subscriber either way.
      if (subscriber instanceof NoOpEventSubscriber) {
        pendingEvents.add(event);
      }
      subscriber.handleEvent(event);
    }
  }

  public static AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsListener(
      AnalyticsConnector analyticsConnector, AnalyticsEventListener listener) {
    // Tries the "clx" origin first and falls back to "crash" only when that returns null. A null
    // from both is returned as is, and onAnalyticsAvailable treats it as a registration failure.
    AnalyticsConnector.AnalyticsConnectorHandle listenerHandle =
        analyticsConnector.registerAnalyticsConnectorListener("clx", listener);
    if (listenerHandle == null) {
      logging.CrashLogger.getInstance()
          .debug(
              "Could not register AnalyticsConnectorListener with Crashlytics origin.");
      listenerHandle = analyticsConnector.registerAnalyticsConnectorListener("crash", listener);
      if (listenerHandle != null) {
        logging.CrashLogger.getInstance()
            .warn(
                "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                    + "performance and compatibility with Crashlytics, please update to the latest "
                    + "version.");
      }
    }
    return listenerHandle;
  }
}
