package app.ui.gestures

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Accepts a new value only when the current or the new value is zero.
class ZeroTransitionProperty(
    initialValue: Int,
) : ObservableProperty<Int>(initialValue) {
    /**
     * Returning false vetoes the change, so a non-zero value can only be replaced after a reset to
     * zero.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Int, newValue: Int): Boolean {
        return oldValue == 0 || newValue == 0
    }
}
