/*
 * Source of T items that Subscribers attach to through subscribe.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> s);
}
