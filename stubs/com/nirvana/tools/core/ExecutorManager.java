// Stand-in for the executor of Alibaba's core bundle (shipped with the number-auth SDK, not
// served): runs scheduled tasks on one background thread and cancels them on request.
package com.nirvana.tools.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<Runnable, Future<?>> futures = new ConcurrentHashMap<>();

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public void scheduleFuture(Runnable runnable) {
        futures.put(runnable, executor.submit(() -> {
            try {
                runnable.run();
            } finally {
                futures.remove(runnable);
            }
        }));
    }

    public void removeFromThread(Runnable runnable) {
        Future<?> future = futures.remove(runnable);
        if (future != null) {
            future.cancel(true);
        }
    }
}
