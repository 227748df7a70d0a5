/*
 * Applies one-shot banner and store states to the marketplace banners delegate. LoadBanners fills
 * the adapter with a list padded for wrap-around and attaches the pager and its page callback.
 * With several banners it also starts a five-second auto-scroll. It then updates the indicator,
 * header and separator visibility and replaces the delegate's stores. Empty hides the container
 * and shows the empty view, Loading hides the container and shows loading, and a null or already
 * handled event does nothing.
 */
package app.home2

import androidx.lifecycle.Observer
import app.banner.state.BannersAndStoresState
import views.hide
import views.show
import app.util.Event
import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate
import java.util.concurrent.TimeUnit

class BannersStateObserver<T>(private val delegate: MarketplaceBannersDelegate) : Observer<Event<BannersAndStoresState>> {
    override fun onChanged(event: Event<BannersAndStoresState>?) {
            event?.contentIfNotHandled?.also { it ->
                when (it) {
                    is BannersAndStoresState.LoadBanners -> {
                        delegate.view.apply {
                            showBannersContent()
                            hideBannersLoading()
                        }
                        val bannersAdapter = delegate.bannersAdapter
                        val banners = it.banners
                        // The list is cleared before it is refilled, so repeated LoadBanners
                        // events do not pile up items.
                        bannersAdapter.items.clear()
                        // Pad both ends with the opposite edge banner so the carousel can wrap around
                        bannersAdapter.items.addAll(
                            when {
                                banners.isEmpty() -> emptyList()
                                // For banners A, B, C the adapter gets C, A, B, C, A, which is
                                // five items. A single banner stays unpadded.
                                banners.size != 1 -> listOf(banners.last()) + banners + listOf(banners.first())
                                else -> banners
                            }
                        )
                        // Receives the padded item count, for example 5 for three banners, not the
                        // number of banners.
                        val pageCallback = MarketplaceBannersDelegate.CarouselPageCallback(
                            bannersAdapter.itemCount,
                            delegate.carouselConfig,
                            CarouselPageSelectedAction(delegate),
                            CarouselBannerShownAction(delegate, bannersAdapter)
                        )
                        delegate.view.getBannersPager().adapter = bannersAdapter
                        delegate.view.getBannersPager().m()
                        // Index 1 is the first real banner in a padded list: for A, B, C, items[1]
                        // is A.
                        if (bannersAdapter.itemCount > 1) {
                            delegate.view.getBannersPager().h(pageCallback)
                            delegate.view.getBannersPager().i0(1)
                        } else if (bannersAdapter.itemCount == 1) {
                            // A single banner gets no page callback, so it is reported as selected
                            // directly at position 0.
                            val banner = bannersAdapter.items[0]
                            delegate.onBannerSelected(banner, banner.category, 0)
                        }
                        // Counted from the unpadded list: three banners give 3 here, although the
                        // adapter holds 5.
                        val pagesSize = it.banners.size
                        // Any earlier auto-scroll is disposed before a new one is assigned, so two
                        // timers never run from successive LoadBanners events.
                        delegate.autoScrollDisposable?.dispose()
                        if (pagesSize > 1) {
                            // Ticks every 5000 ms. The mapper turns the ticks 0, 1, 2, 3 into 1,
                            // 2, 3, 1 for three banners before BannerVisibilityCallback receives
                            // them.
                            delegate.autoScrollDisposable = io.reactivex.Flowable.interval(5000L, TimeUnit.MILLISECONDS)
                                .map(CarouselIndexMapper(pagesSize))
                                .o(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .t(BannerVisibilityCallback(delegate), ErrorLogConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                        }
                        // Posted so that it runs after the current main-thread work. The indicator
                        // gets the unpadded banner count.
                        delegate.view.getBannersPager().post {
                            if (pagesSize > 1) {
                                delegate.view.getPageIndicator().show()
                                delegate.view.getPageIndicator().e(it.banners.size)
                            } else {
                                delegate.view.getPageIndicator().hide()
                            }
                            delegate.view.getBannersContainer().show()
                        }
                        // True for one or more banners; header and separator visibility depend on
                        // this flag together with whether a store is set.
                        delegate.hasBannersToShow = pagesSize > 0
                        delegate.view.updateHeaderVisibility(
                            delegate.hasStore.get(),
                            delegate.hasBannersToShow
                        )
                        delegate.view.updateSeparatorVisibility(
                            delegate.hasStore.get(),
                            delegate.hasBannersToShow
                        )
                        // The delegate's stores are replaced, not merged, with the stores from
                        // this event.
                        delegate.stores.clear()
                        delegate.stores.addAll(it.stores)
                    }
                    is BannersAndStoresState.Empty -> {
                        delegate.view.getBannersContainer().hide()
                        delegate.view.hideBannersLoading()
                        delegate.view.showEmptyBanners()
                        // Resetting the flag makes the header and separator update as if there
                        // were no banners.
                        delegate.hasBannersToShow = false
                        delegate.view.updateHeaderVisibility(delegate.hasStore.get(), delegate.hasBannersToShow)
                        delegate.view.updateSeparatorVisibility(delegate.hasStore.get(), delegate.hasBannersToShow)
                    }
                    is BannersAndStoresState.Loading -> {
                        // Loading leaves the banner flag, the header and the separator as they
                        // were.
                        delegate.view.getBannersContainer().hide()
                        delegate.view.showBannersLoading()
                    }
                }
            }
    }
}
