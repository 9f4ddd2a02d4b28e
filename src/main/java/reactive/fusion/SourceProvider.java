package reactive.fusion;

import reactive.core.ResponseObservable;

public interface SourceProvider<T> {

	/**
	 * Factory method that returns the observable source to subscribe to.
	 */
	ResponseObservable<T> createSource();

}
