package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.usecases.ConfigUseCase
import app.usecases.CreditsDependencies
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.myaccount.MenuStates
import com.velrevo.domain.models.user.User
import navigation.MenuAction as Variant

class MenuViewModel(val menuUC: CreditsDependencies, val userUC: SessionUseCase, val configUC: ConfigUseCase) : DisposableViewModel() {

    /**
     * Both LiveData fields are vars, so observers must subscribe after any reassignment.
     */
    var menuStatesLiveData = MutableLiveData<MenuStates>()
    var userLiveData = MutableLiveData<Variant>()

    /**
     * Reads the current user synchronously from the account repository.
     */
    fun getUser(): User = userUC.currentUser

    /** The credits item and the coupon card post their action where the other items do. */
    val userLikeViewModel: MutableLiveData<Variant>
        get() = userLiveData
    val verifyUserLiveData: MutableLiveData<Variant>
        get() = userLiveData

    fun onHelpCenterClick() {
        userLiveData.value = Variant.HelpCenter
    }

    fun onAboutUsClick() {
        userLiveData.value = Variant.AboutUs
    }

    /** Clears the signed-in user; the menu then shows the login screen. */
    fun onLogoutClick() {
        userUC.clear()
        menuStatesLiveData.value = MenuStates.Logout
    }
}
