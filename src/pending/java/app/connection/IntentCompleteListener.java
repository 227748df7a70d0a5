/*
 * Completion callback whose role is fixed by its constructor. Mode 0 removes its CompletionSource
 * from the registry's pendingResults. Mode 1 passes the stored Intent and the finished Task to the
 * service's _lambda$onStartCommand$1$EnhancedIntentService method.
 */
package app.connection;

import android.content.Intent;

import messaging.IntentHandlingService;
import tasks.CompletionListener;
import tasks.CompletionSource;
import com.google.android.gms.tasks.Task;

/**
 * Completion callback that either drops a completion source from its registry (mode 0)
 * or hands the finished task back to the intent service.
 */
public final class IntentCompleteListener implements CompletionListener {

    public final int mode;

    /**
     * The two Object fields swap roles by mode: in mode 0, data holds the registry and listener
     * holds the source; in mode 1, listener holds the service and data holds the intent.
     */
    public final Object listener;

    public final Object data;

    public IntentCompleteListener(PendingResultRegistry pendingResultRegistry, CompletionSource taskCompletionSource) {
        mode = 0;
        this.data = pendingResultRegistry;
        this.listener = taskCompletionSource;
    }

    public IntentCompleteListener(IntentHandlingService intentService, Intent intent) {
        mode = 1;
        this.listener = intentService;
        this.data = intent;
    }

    @Override
    public void onComplete(Task task) {
        switch (mode) {
            case 0:
                ((PendingResultRegistry) data).pendingResults.remove((CompletionSource) listener);
                break;
            default:
                ((IntentHandlingService) listener)._lambda$onStartCommand$1$EnhancedIntentService((Intent) data, task);
                break;
        }
    }
}
