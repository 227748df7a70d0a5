package app.valvitec

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import app.util.Event
import app.banner.state.BannersState
import app.process.ScreenEvent

/**
 * Finishes the banners step by resuming with LoadPriteNoProducts, which chains the flow to the
 * department step.
 */
class BannersObserver(
    val continuation: CancellableContinuation<ScreenEvent>,
    val handler: PriteNoEventHandler,
    val event: ScreenEvent
) : Observer<Event<BannersState>> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Event<BannersState>?) {
        // getContentIfNotHandled returns null for an event already consumed, so a redelivered
        // event is ignored.
        val state = t?.getContentIfNotHandled() ?: return
        when (state) {
            is app.banner.state.BannersState.Loading -> {
                (handler.view as PriteNoBannersView).showLoading()
            }
            is app.banner.state.BannersState.LoadBanners,
            is app.banner.state.BannersState.Empty -> {
                (handler.view as PriteNoBannersView).hideLoading()
                // Safe only because kind 0 attaches this observer just for LoadPriteNoBanners
                // events.
                event as LoadPriteNoBanners
                (handler.viewModel as () -> LiveData<Event<BannersState>>).invoke().removeObservers(handler.lifecycleOwner)
                continuation.resume(LoadPriteNoProducts(event.departmentId))
            }
        }
    }
}
