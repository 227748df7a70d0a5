package ui.delegates

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel as k0_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateWithDefaultProperty<T: Any?>(
	private val stateHandle: SavedStateHandle,
	private val key: String,
	private val defaultValue: T
) : ReadWriteProperty<k0_2, T> {

	// The default is written to the handle as soon as the delegate is created
	init {
		// A value already under the key, including one restored from saved state, is kept.
		if (!stateHandle.contains(key)) stateHandle[key] = defaultValue
	}

	/**
	 * A stored null falls back to the default, so a nullable T can never read back as null.
	 */
	override fun getValue(
		thisRef: k0_2,
		property: KProperty<*>
	) = stateHandle.get<T>(key) ?: defaultValue

	override fun setValue(
		thisRef: k0_2,
		property: KProperty<*>,
		value: T
	) = stateHandle.set(key, value)
}
