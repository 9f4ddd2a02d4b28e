/*
 * Holds the ExecutorFactory that other code reads through getExecutorFactory, starting with
 * DefaultExecutorFactory. The field is public and volatile, so a factory assigned on one thread is
 * seen by readers on others.
 */
package app.executor;

import android.annotation.SuppressLint;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutors {
    public static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    public static volatile ExecutorFactory executorFactory = defaultFactory;

    public static ExecutorFactory getExecutorFactory() {
        return executorFactory;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService newExecutor(ThreadFactory threadFactory, ThreadPriority threadPriority) {
            // Always builds a pool of exactly one thread from the given thread factory.
            return createExecutor(1, threadFactory, threadPriority);
        }

        @SuppressLint({"ThreadPoolCreation"})
        public ExecutorService createExecutor(int i, ThreadFactory threadFactory, ThreadPriority threadPriority) {
            int i2 = i;
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i2, i2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            return Executors.unconfigurableExecutorService(threadPoolExecutor);
        }
    }
}
