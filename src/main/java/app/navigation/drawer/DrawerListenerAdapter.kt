/*
 * Turns DrawerLayout's four listener callbacks into plain no-argument lambdas, dropping the view,
 * offset and state they carry.
 */
package app.navigation.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerListenerAdapter(private val onOpened: () -> Unit,
                            private val onClosed: () -> Unit,
                            private val onSlide: () -> Unit,
                            private val onStateChanged: () -> Unit): DrawerLayout.DrawerListener
{
    override fun onDrawerOpened(drawerView: View) = onOpened()
    override fun onDrawerClosed(drawerView: View) = onClosed()
    // Called on each slide step of a drag, and the offset is discarded.
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = onSlide()
    override fun onDrawerStateChanged(newState: Int) = onStateChanged()
}
