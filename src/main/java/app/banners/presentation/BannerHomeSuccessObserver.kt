/*
 * Casts the received value to a list of banners and sets it as one home LoadBanners event,
 * together with the stores given at construction.
 */
package app.banners.presentation

import app.banner.state.BannersAndStoresState
import app.util.Event
import com.velrevo.domain.models.banners.Banner
import com.velrevo.presentation.models.Store
import io.reactivex.functions.Consumer as d_2

class BannerHomeSuccessObserver<T : Any>(private val viewModel: BannersViewModel, private val productsList: List<Store>) : d_2<T> {

    override fun accept(t: T) {
        viewModel._bannerHomeEvents.value = Event(BannersAndStoresState.LoadBanners(t as List<Banner>, productsList))
    }

}
