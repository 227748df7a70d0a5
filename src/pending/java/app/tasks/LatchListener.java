/*
 * Counts a one-count latch down on success, failure or cancellation, so anything awaiting the
 * public latch is released by whichever outcome comes first; later calls change nothing. The
 * TaskRunnable constructor argument is ignored.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public final class LatchListener implements TaskListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception ex) {
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        this.latch.countDown();
    }

    public LatchListener(TaskRunnable runnable) {}
}
