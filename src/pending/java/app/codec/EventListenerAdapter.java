/*
 * Adapts either of two event-sink types to one base class. The constructor used fixes kind, and
 * both overridden methods switch on kind to cast target back to its sink type.
 */
package app.codec;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.u1_2;

public final class EventListenerAdapter extends u1_2 {
    public final int kind;
    public final Object target;

    // kind 0: wraps an EventSinkA
    public EventListenerAdapter(analytics.EventSinkA sink) {
        this.kind = 0;
        this.target = sink;
    }

    // kind 1: wraps an EventSinkB
    public EventListenerAdapter(analytics.EventSinkB sink) {
        this.kind = 1;
        this.target = sink;
    }

    @Override
    public final void N(String origin, String name, Bundle params, long timestamp) {
        switch (kind) {
            case 0:
                ((analytics.EventSinkA) target).logEvent(origin, name, params, timestamp);
                break;
            // The constructors only ever set kind to 0 or 1, so default is the EventSinkB case.
            default:
                ((analytics.EventSinkB) target).logEvent(origin, name, params, timestamp);
                break;
        }
    }

    @Override public final int a() {
        switch (kind) {
            case 0:
                // Identity hash of the wrapped sink, so two adapters around the same sink return
                // equal values.
                return System.identityHashCode((analytics.EventSinkA) target);
            default:
                return System.identityHashCode((analytics.EventSinkB) target);
        }
    }
}
