/*
 * An Rx consumer that ignores its value and posts a banners Loading event from any thread.
 */
package app.banners.presentation

import app.banner.state.BannersState
import app.util.Event
import io.reactivex.functions.Consumer as d_2

class BannersLoadingObserver<T : Any>(private val viewModel: BannersViewModel) : d_2<T> {

    override fun accept(t: T) {
        viewModel._bannerEvents.postValue(Event(BannersState.Loading))
    }

}
