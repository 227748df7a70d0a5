/*
 * Abstract base that passes null to its superclass constructor; INITIAL_VALUE is fixed at zero in
 * a static block.
 */
package app.codec;

import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.i0_2;

public abstract class MeasurementEventBase extends b_2 implements i0_2 {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    protected MeasurementEventBase() {
        super(null);
    }
}
