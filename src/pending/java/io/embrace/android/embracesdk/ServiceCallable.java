/*
 * Callable that picks a service task by constructor. The connectivity, power and session services
 * each go to their own static call method, with the held service as the only argument. When this
 * is submitted to an ExecutorService, its Future yields whatever that method returns.
 */
package io.embrace.android.embracesdk;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {

    // Selects which service call this instance forwards to.
    public final int kind;

    public final Object target;

    public ServiceCallable(EmbraceNetworkConnectivityService target) {
        this.kind = 0;
        this.target = target;
    }

    public ServiceCallable(EmbracePowerService target) {
        this.kind = 1;
        this.target = target;
    }

    public ServiceCallable(EmbraceSessionService target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return EmbraceNetworkConnectivityService.callConnectivityTask(
                    (EmbraceNetworkConnectivityService) target);
            case 1:
                return EmbracePowerService.callPowerTask(
                    (EmbracePowerService) target);
            default:
                return EmbraceSessionService.callSessionTask(
                    (EmbraceSessionService) target);
        }
    }
}
