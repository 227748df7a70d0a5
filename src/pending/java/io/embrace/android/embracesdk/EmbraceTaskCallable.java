/*
 * Packages an owner service and one argument as a Callable, so the work can be handed to an
 * executor and run later with both values captured. The constructor's parameter types fix kind,
 * and call uses kind to pick the matching static method, casting owner and argument back to those
 * types. The result is whatever the chosen method returns.
 */
package io.embrace.android.embracesdk;

import io.embrace.android.embracesdk.networking.EmbraceConnection;
import io.embrace.android.embracesdk.utils.optional.Optional;

import java.util.concurrent.Callable;

public final class EmbraceTaskCallable
    implements Callable {

    // Selects which call this instance forwards to.
    public final int kind;

    public final Object owner;

    public final Object argument;

    public EmbraceTaskCallable(ApiClient owner,
                               EmbraceConnection argument) {
        this.kind = 0;
        this.owner = owner;
        this.argument = argument;
    }

    public EmbraceTaskCallable(EmbraceConfigService owner, Config argument) {
        this.kind = 1;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * This constructor sets kind 3 and the Optional one below sets kind 2. In call, kind 2 goes to
     * callWithOptional and life event types go to the default branch.
     */
    public EmbraceTaskCallable(EmbraceSessionService owner,
                               Session.SessionLifeEventType argument) {
        this.kind = 3;
        this.owner = owner;
        this.argument = argument;
    }

    public EmbraceTaskCallable(EmbraceSessionService owner,
                               Optional argument) {
        this.kind = 2;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // No branch checks the field types against kind; the final fields set by the constructors
        // are what keep them consistent.
        switch (kind) {
            case 0:
                return ApiClient.callWithConnection(
                    (ApiClient) owner,
                    (EmbraceConnection) argument);
            case 1:
                return EmbraceConfigService.callWithConfig(
                    (EmbraceConfigService) owner,
                    (Config) argument);
            case 2:
                return EmbraceSessionService.callWithOptional(
                    (EmbraceSessionService) owner,
                    (Optional) argument);
            default:
                return EmbraceSessionService.callWithLifeEventType(
                    (EmbraceSessionService) owner,
                    (Session.SessionLifeEventType) argument);
        }
    }
}
