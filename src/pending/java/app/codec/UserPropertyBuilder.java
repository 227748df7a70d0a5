/*
 * Builder whose constructor passes e_2.A() to its generic base; it adds no further members.
 */
package app.codec;

import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.x0_2;

public final class UserPropertyBuilder extends x0_2<e_2, UserPropertyBuilder> {
    public UserPropertyBuilder() {
        super(e_2.A());
    }
}
