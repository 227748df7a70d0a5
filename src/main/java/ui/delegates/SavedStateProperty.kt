/*
 * Backs a nullable property of a k0_2 with one SavedStateHandle key: reads return null while the
 * key is absent or holds null, and writes store under it.
 */
package ui.delegates

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel as k0_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateProperty<T>(
	private val stateHandle: SavedStateHandle,
	private val key: String
) : ReadWriteProperty<k0_2, T?> {

	override fun getValue(
		thisRef: k0_2,
		property: KProperty<*>
	) = stateHandle.get<T>(key)

	override fun setValue(
		thisRef: k0_2,
		property: KProperty<*>,
		value: T?
	) = stateHandle.set(key, value)
}
