package reactive.fusion;

/**
 * A SimpleQueue that can also negotiate an integer fusion mode.
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {

	/**
	 * Request a fuseable mode.
	 */
	int requestFusion(int mode);

}
