package app.codec;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Singleton created at class load. It builds a ConfigFlagBSource, wraps it in n0_2 and then in
 * Providers.wrap, and get returns the delegate's typed ConfigFlagB.
 */
public final class ConfigSupplierF implements Provider<ConfigFlagB> {
  public static final ConfigSupplierF INSTANCE = new ConfigSupplierF();

  public final Provider<ConfigFlagB> delegate;

  public ConfigSupplierF() {
    ConfigFlagBSource module = new ConfigFlagBSource();
    n0_2 factory = new n0_2<>(module);
    delegate = Providers.wrap(factory);
  }

  @Override
  public final ConfigFlagB get() {
    return delegate.get();
  }

}
