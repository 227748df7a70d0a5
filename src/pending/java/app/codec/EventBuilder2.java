/*
 * Fluent builder. Each setter runs the same guard on the inherited flag, passes its argument to a
 * static method of c0_2 together with this.c, and returns this for chaining.
 */
package app.codec;

import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.x0_2;

public final class EventBuilder2 extends x0_2<c0_2, EventBuilder2> {
    public EventBuilder2() {
        super(c0_2.C());
    }

    public final EventBuilder2 setTimestamp(long mean) {
        // The flag is cleared right after i() runs, so across consecutive setter calls i() runs at
        // most once until something sets the flag again.
        if (this.i) {
            i();
            this.i = false;
        }
        c0_2.D(this.c, mean);
        return this;
    }

    public final EventBuilder2 setName(String std) {
        if (this.i) {
            i();
            this.i = false;
        }
        c0_2.E(this.c, std);
        return this;
    }

    public final EventBuilder2 setValue(long l) {
        if (this.i) {
            i();
            this.i = false;
        }
        c0_2.H(this.c, l);
        return this;
    }
}
