/*
 * Base presenter that binds a DrawerView's layout and toolbar. isDrawerOpen is delegated to
 * DrawerGravityProperty for the start-side drawer. setupNavigation, which
 * PresenterLifecycle.onCreate runs by default, makes the toolbar navigation icon set isDrawerOpen
 * to true.
 */
package app.navigation.drawer

import androidx.core.view.GravityCompat
import ui.delegates.DrawerGravityProperty

abstract class DrawerPresenter(val view: DrawerView): PresenterLifecycle
{
    var isDrawerOpen by DrawerGravityProperty({ view.drawerLayout },GravityCompat.START)

    fun addDrawerListener(onOpened: () -> Unit = {},
                          onClosed: () -> Unit = {},
                          onSlide: () -> Unit = {},
                          onStateChanged: () -> Unit = {})
    {
        // Each call adds another listener, and earlier ones stay registered.
        view.drawerLayout.addDrawerListener(DrawerListenerAdapter(onOpened,onClosed,onSlide,onStateChanged))
    }

    /** The drawer's open and close callbacks, the form MenuPresenter calls. */
    fun setupDrawer(onOpened: () -> Unit, onClosed: () -> Unit) = addDrawerListener(onOpened = onOpened, onClosed = onClosed)

    override fun setupNavigation()
    {
        view.toolbar.setNavigationOnClickListener(DrawerNavigationClickListener(this))
    }
}
