/*
 * Boolean flag type that ConfigSupplierD's delegate provider hands out through get.
 */
package app.codec;

public interface ExperimentBooleanFlag {
    boolean get();
}
