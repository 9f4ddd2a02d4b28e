/*
 * Receives T items as a Subscriber and publishes R items.
 */
package app.reactive;

public interface StreamProcessor<T, R> extends Subscriber<T>, Publisher<R> {
}
