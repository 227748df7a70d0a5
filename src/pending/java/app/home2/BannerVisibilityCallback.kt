package app.home2

import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate

class BannerVisibilityCallback(private val delegate: MarketplaceBannersDelegate) : os.d_2<Long> {
    override fun accept(position: Long) {
        if (!delegate.hasStore.get() && !delegate.view.isUserScrolling()) {
            delegate.view.getBannersPager().l0(position.toInt() + 1)
        }
    }
}
