package app.codec;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Singleton created at class load. It builds a ProtoFlagOneSource, wraps it in n0_2 and then in
 * Providers.wrap, and get returns the delegate's typed result.
 */
public final class ConfigSupplierC implements Provider<ProtoFlagOne> {
  public static final ConfigSupplierC INSTANCE = new ConfigSupplierC();

  public final Provider<ProtoFlagOne> delegate;

  public ConfigSupplierC() {
    ProtoFlagOneSource module = new ProtoFlagOneSource();
    n0_2 factory = new n0_2<>(module);
    delegate = Providers.wrap(factory);
  }

  @Override
  public final ProtoFlagOne get() {
    return delegate.get();
  }

}
