/*
 * An Rx consumer that casts the received value to a list of banners and sets it as a LoadBanners
 * event.
 */
package app.banners.presentation

import app.banner.state.BannersState
import app.util.Event
import com.velrevo.domain.models.banners.Banner
import io.reactivex.functions.Consumer as d_2

class BannersSuccessObserver<T : Any>(private val viewModel: BannersViewModel) : d_2<T> {

    override fun accept(t: T) {
        viewModel._bannerEvents.value = Event(BannersState.LoadBanners(t as List<Banner>))
    }

}
