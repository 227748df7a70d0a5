/*
 * On each auto-scroll tick, moves the banner pager to the tick value plus one, but only when no
 * store is set and the user is not scrolling.
 */
package app.home2

import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate

class BannerVisibilityCallback(private val delegate: MarketplaceBannersDelegate) : io.reactivex.functions.Consumer<Long> {
    override fun accept(position: Long) {
        if (!delegate.hasStore.get() && !delegate.view.isUserScrolling()) {
            delegate.view.getBannersPager().l0(position.toInt() + 1)
        }
    }
}
