/*
 * Posts each Runnable to a Handler on the main Looper, so execute returns at once and the task
 * runs later on the main thread.
 */
package com.torbelor.tismartcab.client.domain.executor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutorImpl implements MainThreadExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
