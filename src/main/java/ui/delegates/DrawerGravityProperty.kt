/*
 * Exposes whether a drawer at one gravity is open as a Boolean property, asking the provider for
 * the layout on every read and write so the current one is used.
 */
package ui.delegates

import androidx.drawerlayout.widget.DrawerLayout
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class DrawerGravityProperty(
	private val layoutProvider: () -> DrawerLayout?,
	private val gravity: Int
) : ReadWriteProperty<Any?, Boolean> {

	override fun getValue(
		thisRef: Any?,
		property: KProperty<*>
	): Boolean {
		val drawer = layoutProvider()
		// A null layout reads as closed.
		return drawer?.isDrawerOpen(gravity) ?: false
	}

	override fun setValue(
		thisRef: Any?,
		property: KProperty<*>,
		value: Boolean
	) {
		if (value)
			// The true argument asks for an animated open.
			layoutProvider()?.openDrawer(gravity, true)
		else
			// A missing layout is ignored, a missing drawer view is not
			layoutProvider()?.closeDrawer(gravity, true)
	}
}
