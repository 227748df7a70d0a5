/*
 * Runnable that picks its task from the constructor used. A retry worker runs
 * ApiClientRetryWorker.runRetryTask, an activity service runs
 * EmbraceActivityService.runActivityTask, and a plain Runnable is simply run. All three can then
 * be scheduled through the same Runnable type.
 */
package io.embrace.android.embracesdk;

public final class RunnableDispatcher
    implements Runnable {

    // Selects which task this instance runs.
    public final int kind;

    public final Object target;

    public RunnableDispatcher(ApiClientRetryWorker target) {
        this.kind = 0;
        this.target = target;
    }

    public RunnableDispatcher(EmbraceActivityService target) {
        this.kind = 1;
        this.target = target;
    }

    public RunnableDispatcher(Runnable target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ApiClientRetryWorker.runRetryTask((ApiClientRetryWorker) target);
                break;
            case 1:
                EmbraceActivityService.runActivityTask((EmbraceActivityService) target);
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }
}
