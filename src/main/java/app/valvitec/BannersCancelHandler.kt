/*
 * Runs when a kind-0 banners step is cancelled, removing every observer the handler's lifecycle
 * owner has on the banners LiveData from the supplier.
 */
package app.valvitec

import androidx.lifecycle.LiveData
import app.banner.state.BannersState
import app.util.Event
import app.process.ScreenEvent

class BannersCancelHandler(
    val handler: PriteNoEventHandler,
    val event: ScreenEvent
) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        (handler.viewModel as () -> LiveData<Event<BannersState>>).invoke().removeObservers(handler.lifecycleOwner)
    }
}
