/*
 * An Rx consumer that ignores its value and sets a banners Empty event on the view model.
 */
package app.banners.presentation

import app.banner.state.BannersState
import app.util.Event
import io.reactivex.functions.Consumer as d_2

class BannersErrorObserver<T : Any>(private val viewModel: BannersViewModel) : d_2<T> {

    override fun accept(t: T) {
        viewModel._bannerEvents.value = Event(BannersState.Empty)
    }

}
