/*
 * Commands the main screen accepts on top of drawer behaviour: going home, to the account, credits
 * or addresses, showing loading, error or refresh, and toggling the orders entry.
 */
package app.home2

import app.navigation.drawer.DrawerView
import app.navigation.drawer.LifecycleOwnerProvider
import com.velrevo.presentation.models.DeepLink

interface MainScreenView : DrawerView, LifecycleOwnerProvider {

    fun navigateToHome()

    fun showLoading()

    fun refresh()

    fun showError()

    fun showAccountMenu()

    fun openAccount(deepLink: DeepLink)

    fun setOrdersVisible(visible: Boolean)

    fun openCredits()

    fun openAddresses()
}
