/*
 * Supplies the drawer layout and toolbar that DrawerPresenter reads through its view.
 */
package app.navigation.drawer

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

interface DrawerView
{
    val drawerLayout: DrawerLayout
    val toolbar: Toolbar
}
