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
		// Gives false when the provider returns no layout or no view matches the gravity.
		return drawer?.d(gravity)?.let { drawerView ->
			drawer.l(drawerView)
		} ?: false
	}

	override fun setValue(
		thisRef: Any?,
		property: KProperty<*>,
		value: Boolean
	) {
		if (value)
			// With no layout, opening does nothing and raises no error.
			layoutProvider()?.o(gravity, true)
		else
			layoutProvider()?.let { drawer ->
				// A missing layout is ignored, a missing drawer view is not
				val drawerView = drawer.d(gravity) ?: throw IllegalArgumentException(
					"No drawer view found with gravity ${DrawerLayout.i(gravity)}"
				)
				drawer.b(drawerView, true)
			}
	}
}
