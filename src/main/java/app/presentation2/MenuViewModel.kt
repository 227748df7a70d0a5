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
}
