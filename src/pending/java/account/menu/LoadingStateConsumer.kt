/*
 * Sets the fragment's view state to loading whenever a Unit result is accepted.
 */
package account.menu

import app.rx.Consumer2
import app.variant.Variant

class LoadingStateConsumer<T>(
    private val fragment: AccountMenuFragment
) : Consumer2<Unit> {

    override fun accept(result: Unit) {
        fragment.viewModel.viewState.setValue(Variant.Loading)
    }
}
