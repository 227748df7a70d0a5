/*
 * Builder over the x0_2 base, seeded with the value s_2.x() returns; both constructors start from
 * that same seed.
 */
package app.codec;

public final class ConfigBuilder extends com.google.android.gms.internal.measurement.x0_2<com.google.android.gms.internal.measurement.s_2, ConfigBuilder> {
    public ConfigBuilder() {
        super(com.google.android.gms.internal.measurement.s_2.x());
    }

    public ConfigBuilder(compat.ViewClicks viewClicks) {
        super(com.google.android.gms.internal.measurement.s_2.x());
    }
}
