/*
 * A ValueSupplier of ConfigValues whose get delegates to the supplier SupplierUtils.memoize built
 * around a ConfigValuesFactory wrapped in n0_2; INSTANCE is created when the class loads.
 */
package app.codec;

public final class MemoizedSupplier implements ValueSupplier<ConfigValues> {
    public static final MemoizedSupplier INSTANCE = new MemoizedSupplier();
    public final ValueSupplier<ConfigValues> supplier;

    public MemoizedSupplier() {
        ConfigValuesFactory factory = new ConfigValuesFactory();
        com.google.android.gms.internal.measurement.n0_2 wrapper = new com.google.android.gms.internal.measurement.n0_2<>(factory);
        this.supplier = SupplierUtils.memoize(wrapper);
    }

    @Override
    public final ConfigValues get() {
        return this.supplier.get();
    }
}
