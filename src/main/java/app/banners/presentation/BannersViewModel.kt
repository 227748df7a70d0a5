/*
 * Loads banner lists (all banners, one department's banners, or the home banners for given stores)
 * and publishes each outcome as a one-off Event on LiveData. Every load posts Loading when
 * subscribed, then sets LoadBanners on success or Empty on any error. The home load uses the
 * observer classes for those three steps, while the other loads use inline lambdas. The mutable
 * fields are public so those observer classes can write to them.
 */
package app.banners.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.banner.state.BannersAndStoresState
import app.banner.state.BannersState
import app.banners.data.BannersRepositories
import app.presentation.applySchedulers as applyObsIo
import app.util.Event
import app.viewmodel.DisposableViewModel
import com.velrevo.presentation.models.Store

class BannersViewModel(
        private val bannersUC: BannersRepositories,
        val _bannerEvents: MutableLiveData<Event<BannersState>>,
        val _bannerHomeEvents: MutableLiveData<Event<BannersAndStoresState>>) : DisposableViewModel() {

    val bannerEvents: LiveData<Event<BannersState>> = _bannerEvents
    val bannerHomeEvents: LiveData<Event<BannersAndStoresState>> = _bannerHomeEvents

    fun loadBanners(){
        // Every error becomes Empty, so the view cannot tell a failed request from having no
        // banners.
        addDisposable(bannersUC.getBanners()
                .doOnSubscribe { _bannerEvents.postValue(Event(BannersState.Loading)) }
                .applyObsIo()
                .subscribe(
                        { banners ->
                            _bannerEvents.value = Event(BannersState.LoadBanners(banners))
                        },
                        { error ->
                            _bannerEvents.value = Event(BannersState.Empty)
                        }
                    ))
    }

    /** As loadBanners, for the banners of one department of the store. */
    fun loadBannersByDepartmentId(departmentId: Long) {
        addDisposable(bannersUC.getBannersByDepartment(departmentId)
                .doOnSubscribe { _bannerEvents.postValue(Event(BannersState.Loading)) }
                .applyObsIo()
                .subscribe(
                        { banners -> _bannerEvents.value = Event(BannersState.LoadBanners(banners)) },
                        { _bannerEvents.value = Event(BannersState.Empty) }
                ))
    }

    /**
     * The home banners of the given stores, delivered with those stores as one home event.
     */
    fun loadHomeBanners(stores: List<Store>) {
        // Calls the repository directly with the auth token, a guest flag of 1 for guests or 0
        // otherwise, and each store's id converted to Long.
        addDisposable(bannersUC.bannersRepository.getHomeBanners(
                bannersUC.tokenRepository.getAuthToken(),
                if (BannersRepositories.isGuestUser(bannersUC)) 1 else 0,
                stores.map { it.storeId.toLong() })
                .doOnSubscribe(BannerHomeLoadingObserver(this))
                .applyObsIo()
                .subscribe(BannerHomeSuccessObserver(this, stores), BannerHomeErrorObserver(this)))
    }

}
