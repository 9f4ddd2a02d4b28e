package app.flip;

/**
 * What a FlipCallback may ask of its AutoFlipper: the next flip after a delay, and the objects
 * (such as running animators) it keeps for the pause step to stop.
 */
public interface FlipScheduler {

    void scheduleFlip(long delay);

    void setArguments(Object... args);

    Object[] getArguments();
}
