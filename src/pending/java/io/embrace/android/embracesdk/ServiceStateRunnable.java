/*
 * Runnable that binds a service to the Android object it needs. Kind 0 gives the memory service an
 * ActivityManager through runWithActivityManager, and kind 1 gives the power service a Context
 * through runWithContext. The pair is fixed at construction, so the task can run later.
 */
package io.embrace.android.embracesdk;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceStateRunnable
    implements Runnable {

    // Selects which service task this instance runs.
    public final int kind;

    public final Object service;

    public final Object context;

    public ServiceStateRunnable(EmbraceMemoryService service, ActivityManager context) {
        this.kind = 0;
        this.service = service;
        this.context = context;
    }

    public ServiceStateRunnable(EmbracePowerService service, Context context) {
        this.kind = 1;
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EmbraceMemoryService.runWithActivityManager((EmbraceMemoryService) service,
                    (ActivityManager) context);
                break;
            default:
                EmbracePowerService.runWithContext((EmbracePowerService) service,
                    (Context) context);
                break;
        }
    }
}
