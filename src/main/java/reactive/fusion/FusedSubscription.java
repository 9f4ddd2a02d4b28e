/*
 * Joins queue fusion and Subscription into a single type for subscribers.
 */
package reactive.fusion;

import app.reactive.Subscription;

public interface FusedSubscription<T> extends QueueFuseable<T>, Subscription {

}
