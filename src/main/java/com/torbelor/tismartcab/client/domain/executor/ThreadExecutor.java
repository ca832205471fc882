/*
 * Runs each Interactor on a cached thread pool, which reuses idle threads and creates new ones as
 * needed, so run returns without waiting for the interactor to finish.
 */
package com.torbelor.tismartcab.client.domain.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutor implements InteractorExecutor {

    private final ExecutorService executorService = Executors.newCachedThreadPool();

    @Override
    public void run(final Interactor interactor) {
        executorService.execute(interactor);
    }
}
