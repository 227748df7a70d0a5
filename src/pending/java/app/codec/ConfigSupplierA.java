package app.codec;

import com.google.android.gms.internal.measurement.n0_2;

/**
 * Singleton created at class load. The constructor wraps a StableFlagSource in n0_2 and then in
 * Providers.wrap, and get delegates to the result. Because Provider is raw here, get returns
 * Object.
 */
public final class ConfigSupplierA implements Provider {
  public static final ConfigSupplierA INSTANCE = new ConfigSupplierA();

  public final Provider<StableBooleanFlag> delegate;

  public ConfigSupplierA() {
    StableFlagSource module = new StableFlagSource();
    n0_2 factory = new n0_2<>(module);
    delegate = Providers.wrap(factory);
  }

  @Override
  public final Object get() {
    return delegate.get();
  }

}
