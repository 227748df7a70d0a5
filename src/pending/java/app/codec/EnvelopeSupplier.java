/*
 * Singleton ValueSupplier whose get() returns, cast to BooleanValue, the value of an inner
 * supplier built once by SupplierFactory.create around a DefaultBooleanValue.
 */
package app.codec;

public final class EnvelopeSupplier implements ValueSupplier {
    public static final EnvelopeSupplier INSTANCE = new EnvelopeSupplier();

    public final ValueSupplier<BooleanValue> supplier;

    public EnvelopeSupplier() {
        this.supplier = SupplierFactory.create(new com.google.android.gms.internal.measurement.n0_2(new DefaultBooleanValue()));
    }

    @Override
    public final Object get() {
        return (BooleanValue) this.supplier.get();
    }
}
