/*
 * Receives analytics connector messages, extracts the event name and params, and hands them to one
 * of two EventLogger slots chosen by the params' "_o" origin. Messages with no extras or no name
 * are dropped.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Locale;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import eventlog.EventLogger;

public class AnalyticsEventListener
    implements AnalyticsConnector.AnalyticsConnectorListener {

  public EventLogger crashlyticsLogger;
  public EventLogger defaultLogger;

  public void setDefaultLogger(EventLogger defaultLogger) {
    this.defaultLogger = defaultLogger;
  }

  public void setCrashlyticsLogger(EventLogger crashlyticsLogger) {
    this.crashlyticsLogger = crashlyticsLogger;
  }

  @Override
  public void onMessageTriggered(int type, Bundle extras) {
    logging.CrashLogger.getInstance()
        .verbose(
            String.format(
                Locale.US,
                "Analytics listener received message. ID: %d, Extras: %s",
                type,
                extras));

    if (extras == null) {
      return;
    }
    String eventName = extras.getString("name");
    if (eventName == null) {
      return;
    }

    Bundle eventParams = extras.getBundle("params");
    if (eventParams == null) {
      // A missing params bundle becomes empty, so routing still runs and, with no "_o" value, goes
      // to defaultLogger.
      eventParams = new Bundle();
    }

    // Pass the message onto anyone who is listening
    routeEvent(eventName, eventParams);
  }

  public static void logEvent(EventLogger logger, String eventName, Bundle eventParams) {
    // Both loggers stay null until their setters run, so events arriving before that are silently
    // dropped here.
    if (logger == null) {
      return;
    }
    logger.logEvent(eventName, eventParams);
  }

  public final void routeEvent(String eventName, Bundle eventParams) {
    String origin = eventParams.getString("_o");
    // Only an exact "clx" origin selects crashlyticsLogger; any other value, or none, goes to
    // defaultLogger.
    EventLogger logger =
        "clx".equals(origin)
            ? crashlyticsLogger
            : defaultLogger;
    logEvent(logger, eventName, eventParams);
  }
}
