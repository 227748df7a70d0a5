package app.home2

import app.navigation.drawer.DrawerView
import app.navigation.drawer.LifecycleOwnerProvider

interface MainScreenView : DrawerView, LifecycleOwnerProvider {

    fun navigateToHome()

    fun showLoading()

    fun refresh()

    fun showError()
}
