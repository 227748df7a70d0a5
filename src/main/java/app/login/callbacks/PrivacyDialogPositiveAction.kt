package app.login.callbacks

import com.velrevo.data.models.myaccount.MenuStates
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity

class PrivacyDialogPositiveAction(private val activity: PrivacyPoliciesActivity) : () -> Unit {
    override fun invoke() {
        // Outside country change, declining clears the session, stops its sync, then
        // posts Logout; during country change it only closes.
        if (activity.valueFunnelStep != "country_change") {
            val menuViewModel = activity.menuViewModelLazy.value
            val logoutUseCase = menuViewModel.userUC
            logoutUseCase.clear()
            logoutUseCase.userSessionStateRepository.stopSync()
            menuViewModel.menuStatesLiveData.value = MenuStates.Logout
        } else {
            activity.finish()
        }
    }
}
