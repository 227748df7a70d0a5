/*
 * Logs the user out on emission: shows loading, clears stored preferences, then runs the logout
 * hook.
 */
package account.menu

import com.velrevo.data.models.myaccount.MenuStates
import loading.LoadingHelper
import io.reactivex.functions.Consumer as d_2

class LogoutConsumer(private val menuFragment: AccountMenuFragment) : d_2<Any> {
    override fun accept(p1: Any) = with(menuFragment) {
        LoadingHelper.showLoading(this)
        val menuViewModel = viewModel
        val userUseCase = menuViewModel.userUseCase
        userUseCase.userPreferences.clear()
        userUseCase.onLogout.invoke()
        // MenuStateObserver handles this state by hiding the loading and posting LoggedOut.
        menuViewModel.menuStates.value = MenuStates.Logout
    }
}
