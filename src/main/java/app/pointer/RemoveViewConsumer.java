/*
 * Takes all views of each pointer it is given off the screen through AppState.windowManager.
 */
package app.pointer;

import java.util.function.Consumer;

import app.util.AppState;

public final class RemoveViewConsumer implements Consumer<JobEntry> {
    public static final RemoveViewConsumer INSTANCE = new RemoveViewConsumer();

    @Override
    public void accept(JobEntry entry) {
        entry.views.forEach(new CollectorConsumer(AppState.windowManager));
    }
}
