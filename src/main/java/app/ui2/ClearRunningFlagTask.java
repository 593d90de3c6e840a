/*
 * Runnable singleton that sets AppState.scriptRunning to false; callers can post INSTANCE without
 * allocating a new task.
 */
package app.ui2;

import app.util.AppState;

public final class ClearRunningFlagTask implements Runnable {

    public static final ClearRunningFlagTask INSTANCE = new ClearRunningFlagTask();

    @Override
    public final void run() {
        AppState.scriptRunning = false;
    }
}
