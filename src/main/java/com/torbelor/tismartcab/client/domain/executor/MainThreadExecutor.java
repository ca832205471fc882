/*
 * Contract for running a Runnable; interactors post their callbacks through it.
 */
package com.torbelor.tismartcab.client.domain.executor;

public interface MainThreadExecutor {
    void execute(Runnable runnable);
}
