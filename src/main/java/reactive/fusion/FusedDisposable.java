/*
 * Joins queue fusion and Disposable so one object queues and disposes.
 */
package reactive.fusion;

public interface FusedDisposable<T> extends QueueFuseable<T>, io.reactivex.disposables.Disposable {
}
