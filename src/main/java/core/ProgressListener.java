package core;

/**
 * Told when a piece of work starts and when it has finished.
 */
public interface ProgressListener {

    void onStart();

    void onFinish();
}
