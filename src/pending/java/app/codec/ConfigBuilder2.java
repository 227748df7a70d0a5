/*
 * Builder whose constructor passes b0_2.y() to its generic base; it adds no members.
 */
package app.codec;

import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.x0_2;

public final class ConfigBuilder2 extends x0_2<b0_2, ConfigBuilder2> {
    public ConfigBuilder2() {
        super(b0_2.y());
    }
}
