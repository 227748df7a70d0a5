package app.codec;

/**
 * Boolean flag type that ConfigSupplierA's delegate provider hands out through get.
 */
public interface StableBooleanFlag {
    boolean get();
}
