/*
 * Used as a doOnSubscribe callback; it posts a home Loading event with postValue, so any thread
 * may call it.
 */
package app.banners.presentation

import app.banner.state.BannersAndStoresState
import app.util.Event
import io.reactivex.functions.Consumer as d_2

class BannerHomeLoadingObserver<T : Any>(private val viewModel: BannersViewModel) : d_2<T> {

    override fun accept(t: T) {
        viewModel._bannerHomeEvents.postValue(Event(BannersAndStoresState.Loading))
    }

}
