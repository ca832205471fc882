/*
 * Serves as a base for interactors and holds the two executors they are built with: one for
 * background work and one for the main thread. It stores them as given, with no null checks, and
 * hands them to subclasses through getters.
 */
package com.torbelor.tismartcab.client.domain.interactor;

import com.torbelor.tismartcab.client.domain.executor.Interactor;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;

public abstract class AbstractInteractor implements Interactor {

    private final InteractorExecutor interactorExecutor;
    private final MainThreadExecutor mainThreadExecutor;

    public AbstractInteractor(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor) {
        this.interactorExecutor = interactorExecutor;
        this.mainThreadExecutor = mainThreadExecutor;
    }

    public InteractorExecutor getInteractorExecutor() {
        return interactorExecutor;
    }

    public MainThreadExecutor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
