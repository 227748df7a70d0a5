/*
 * Posts Loading to userLiveData whenever the stream emits, ignoring the emitted value.
 */
package account.menu

import app.variant.Variant
import io.reactivex.functions.Consumer as d_2

class LoadingStateConsumer2(private val menuFragment: AccountMenuFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        menuFragment.viewModel.userLiveData.value = Variant.Loading
    }
}
