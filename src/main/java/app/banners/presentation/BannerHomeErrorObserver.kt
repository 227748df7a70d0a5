/*
 * An Rx consumer that ignores the value it receives and sets a home Empty event on the view model.
 */
package app.banners.presentation

import app.banner.state.BannersAndStoresState
import app.util.Event
import io.reactivex.functions.Consumer as d_2

class BannerHomeErrorObserver<T : Any>(private val viewModel: BannersViewModel) : d_2<T> {

    override fun accept(t: T) {
        viewModel._bannerHomeEvents.value = Event(BannersAndStoresState.Empty)
    }

}
