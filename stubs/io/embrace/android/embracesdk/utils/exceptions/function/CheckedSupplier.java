// Stand-in for the Embrace Android SDK (not served by any registry): a supplier whose get() may
// throw.
package io.embrace.android.embracesdk.utils.exceptions.function;

public interface CheckedSupplier<T> {
    T get() throws Exception;
}
