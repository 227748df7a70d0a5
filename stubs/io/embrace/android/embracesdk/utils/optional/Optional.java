// Stand-in for the Embrace Android SDK (not served by any registry): the SDK's own Optional,
// used by the app's code only as a parameter type.
package io.embrace.android.embracesdk.utils.optional;

public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }
}
