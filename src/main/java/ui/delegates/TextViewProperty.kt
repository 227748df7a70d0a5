/*
 * Maps a CharSequence property of a ViewGroup onto a TextView's text, fetched fresh on each
 * access; with no view, reads give an empty string and writes are dropped.
 */
package ui.delegates

import android.view.ViewGroup
import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TextViewProperty(
	private val viewProvider: () -> TextView?
) : ReadWriteProperty<ViewGroup, CharSequence> {

	override fun getValue(
		thisRef: ViewGroup,
		property: KProperty<*>
	): CharSequence = viewProvider()?.text ?: ""

	override fun setValue(
		thisRef: ViewGroup,
		property: KProperty<*>,
		value: CharSequence
	) {
		viewProvider()?.text = value
	}
}
