package app.codec;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Singleton created at class load. It wraps an ExperimentFlagSource in n0_2 and then in
 * Providers.wrap. Because Provider is raw here, get returns Object, so callers must cast.
 */
public final class ConfigSupplierD implements Provider {
  public static final ConfigSupplierD INSTANCE = new ConfigSupplierD();

  public final Provider<ExperimentBooleanFlag> delegate;

  public ConfigSupplierD() {
    ExperimentFlagSource module = new ExperimentFlagSource();
    n0_2 factory = new n0_2<>(module);
    delegate = Providers.wrap(factory);
  }
  @Override
  public final Object get() {
    return delegate.get();
  }

}
