/*
 * Toolbar navigation click handler that sets the presenter's isDrawerOpen to true.
 */
package app.navigation.drawer

import android.view.View

class DrawerNavigationClickListener(private val presenter: DrawerPresenter): View.OnClickListener
{
    override fun onClick(v: View?)
    {
        presenter.isDrawerOpen = true
    }
}
