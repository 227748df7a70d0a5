/*
 * Exposes one boolean flag as a NetworkAdapter: the static block registers three flags on a
 * factory for the package URI and keeps only the second, and getValue unboxes its value.
 */
package app.codec;

public final class FlagValue implements NetworkAdapter {
    public static final FlagValueCache<Boolean> FLAG;

    @Override
    public final boolean getValue() {
        return FLAG.getValue().booleanValue();
    }

    static {
        FlagFactory factory = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
        factory.booleanFlag("measurement.collection.efficient_engagement_reporting_enabled_2", true);
        FLAG = factory.booleanFlag("measurement.collection.redundant_engagement_removal_enabled", false);
        factory.longFlag("measurement.id.collection.redundant_engagement_removal_enabled", 0L);
    }
}
