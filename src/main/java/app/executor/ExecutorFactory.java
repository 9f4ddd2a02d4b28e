/*
 * Contract for producing an ExecutorService from a thread factory and a priority;
 * BackgroundExecutors holds the active implementation.
 */
package app.executor;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(ThreadFactory threadFactory, ThreadPriority threadPriority);
}
