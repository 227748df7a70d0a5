/*
 * No queue or thread switch: the command runs before execute returns, and its exceptions reach the
 * caller.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread (TaskExecutors.directExecutor).
 */
final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
