package reactive.fusion;

/**
 * Interface that defines a queue-like structure for storing values.
 */
public interface SimpleQueue<T> {

	/**
	 * Enqueue the value.
	 */
	boolean offer(T value);

	/**
	 * Dequeue a value.
	 */
	T poll() throws Exception;

	/**
	 * @return true if the queue is empty.
	 */
	boolean isEmpty();

	/**
	 * Clear the queue.
	 */
	void clear();
}
