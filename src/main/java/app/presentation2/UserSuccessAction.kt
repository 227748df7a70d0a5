/*
 * Completion action that sets the menu state to UserSuccess once the user request finishes.
 */
package app.presentation2

import com.velrevo.data.models.myaccount.MenuStates
import io.reactivex.functions.Action

class UserSuccessAction(private val viewModel: MenuViewModel) : Action {
    override fun run() {
        viewModel.menuStatesLiveData.value = MenuStates.UserSuccess
    }
}
