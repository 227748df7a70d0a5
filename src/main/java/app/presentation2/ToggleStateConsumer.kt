/*
 * Consumer that writes each received Boolean into LoginStateViewModel.isUserLoggedIn.
 */
package app.presentation2

import io.reactivex.functions.Consumer

class ToggleStateConsumer<T>(private val viewModel: LoginStateViewModel) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        viewModel.isUserLoggedIn.value = t
    }
}
