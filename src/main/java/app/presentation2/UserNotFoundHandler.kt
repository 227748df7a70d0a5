/*
 * Turns a SilentException into the UserNotFound menu state and ignores every other throwable. The
 * state is set with value, so errors must arrive on the main thread.
 */
package app.presentation2

import com.velrevo.data.models.myaccount.MenuStates
import app.exception.SilentException
import io.reactivex.functions.Consumer

class UserNotFoundHandler(private val viewModel: MenuViewModel) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        when (t) {
            is SilentException -> viewModel.menuStatesLiveData.value = MenuStates.UserNotFound
        }
    }
}
