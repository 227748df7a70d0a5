package app.codec;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Singleton created at class load. It builds a ProtoFlagTwoSource, wraps it in n0_2 and then in
 * Providers.wrap, and get returns the delegate's typed result.
 */
public final class ConfigSupplierB implements Provider<ProtoFlagTwo> {
  public static final ConfigSupplierB INSTANCE = new ConfigSupplierB();

  public final Provider<ProtoFlagTwo> delegate;

  public ConfigSupplierB() {
    ProtoFlagTwoSource module = new ProtoFlagTwoSource();
    n0_2 factory = new n0_2<>(module);
    delegate = Providers.wrap(factory);
  }

  @Override
  public final ProtoFlagTwo get() {
    return delegate.get();
  }

}
