/*
 * Singleton ValueSupplier whose get() returns, cast to ReviewAdapter, the value of an inner
 * supplier built once by SupplierFactory.create around a DefaultReviewAdapter.
 */
package app.codec;

public final class EventSupplier implements ValueSupplier {
    public static final EventSupplier INSTANCE = new EventSupplier();

    public final ValueSupplier<ReviewAdapter> supplier;

    public EventSupplier() {
        this.supplier = SupplierFactory.create(new com.google.android.gms.internal.measurement.n0_2(new DefaultReviewAdapter()));
    }

    @Override
    public final Object get() {
        return (ReviewAdapter) this.supplier.get();
    }
}
