/*
 * Callable that runs one of three EmbraceMetadataService static calls on the held service, chosen
 * by kind, so metadata work can be handed to an executor.
 */
package io.embrace.android.embracesdk;

import java.util.concurrent.Callable;

public final class MetadataCallable
    implements Callable {

    // Selects which metadata call this instance forwards to.
    public final int kind;

    public final EmbraceMetadataService service;

    public MetadataCallable(EmbraceMetadataService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object call() {
        // Kind 0 runs the task call and 1 the lookup; any other value runs the default call.
        switch (kind) {
            case 0:
                return EmbraceMetadataService.callMetadataTask(
                    this.service);
            case 1:
                return EmbraceMetadataService.callMetadataLookup(
                    this.service);
            default:
                return EmbraceMetadataService.callMetadataDefault(
                    this.service);
        }
    }
}
