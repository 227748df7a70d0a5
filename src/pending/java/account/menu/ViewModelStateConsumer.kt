/*
 * Sets the owner's account-menu state to Selected for each accepted value, after casting it to
 * Unit.
 */
package account.menu

import io.reactivex.functions.Consumer
import state.ViewModelState

class ViewModelStateConsumer<T>(
    private val owner: AccountMenuFragment
) : Consumer<T> {
    override fun accept(result: T) {
        result as Unit
        owner.accountMenuViewModel.state.value = ViewModelState.Selected
    }
}
