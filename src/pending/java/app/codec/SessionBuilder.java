/*
 * Builder whose constructor passes e0_2.s() to its generic base; it adds no members.
 */
package app.codec;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.x0_2;

public final class SessionBuilder extends x0_2<e0_2, SessionBuilder> {
    public SessionBuilder() {
        super(e0_2.s());
    }
}
