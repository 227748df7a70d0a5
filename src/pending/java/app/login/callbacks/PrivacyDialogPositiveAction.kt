package app.login.callbacks

import com.velrevo.data.models.myaccount.MenuStates
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity

class PrivacyDialogPositiveAction(private val activity: PrivacyPoliciesActivity) : () -> Unit {
    override fun invoke() {
        // Outside country change, declining clears the session, fires the logout callback, then
        // posts Logout; during country change it only closes.
        if (activity.valueFunnelStep != "country_change") {
            val menuViewModel = activity.privacyPolicyViewModel.value
            val logoutUseCase = menuViewModel.logoutUseCase
            logoutUseCase.sessionStore.clear()
            logoutUseCase.onLogout.invoke()
            menuViewModel.menuState.value = MenuStates.Logout
        } else {
            activity.finish()
        }
    }
}
