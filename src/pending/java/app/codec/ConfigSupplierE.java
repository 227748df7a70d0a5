package app.codec;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Singleton created at class load. It wraps a ConfigFlagASource in n0_2 and then in
 * Providers.wrap. Because Provider is raw here, get returns Object, so callers must cast.
 */
public final class ConfigSupplierE implements Provider {
  public static final ConfigSupplierE INSTANCE = new ConfigSupplierE();

  public final Provider<ConfigFlagA> delegate;

  public ConfigSupplierE() {
    ConfigFlagASource module = new ConfigFlagASource();
    n0_2 factory = new n0_2<>(module);
    delegate = Providers.wrap(factory);
  }

  @Override
  public final Object get() {
    return delegate.get();
  }

}
