/*
 * Loads one banner's detail and the products it promotes, then publishes each outcome as a state
 * on LiveData for the view. Each load is an Rx stream registered through addDisposable. Loading is
 * posted from doOnSubscribe with postValue, which works from any thread. Results are set with
 * value, which LiveData only allows on the main thread. Before products are published, each one
 * gets the quantity the cart already holds for it.
 */
package app.banners.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.banner.state.BannerDetailState
import app.banner.state.ProductBannersState
import app.banners.data.BannerRepositories
import app.cartvalidation.CartUseCase
import app.error.model.NoCartException
import app.presentation.applySchedulers as applyObsIo
import androidx.lifecycle.LiveData
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.banners.BannerDetail
import com.velrevo.domain.models.banners.ProductBanner

class BannerDetailViewModel(
        val stateUI: SavedStateHandle,
        private val bannerDetailUC: BannerRepositories,
        private val cartActionsUC: CartUseCase,
        private val _bannerDetailMutableLiveData: MutableLiveData<BannerDetailState>,
        private val _productsBannerMutableLiveData: MutableLiveData<ProductBannersState>,
        private val _turnOnAudioMutableLiveData: MutableLiveData<Boolean>,
        private val mapperProduct: Function1<ProductBanner, com.velrevo.presentation.models.banners.ProductBanner>
) : DisposableViewModel() {

    /**
     * Set only by a successful loadBannerDetail, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerDetail: BannerDetail

    val bannerDetailLiveData: LiveData<BannerDetailState> = _bannerDetailMutableLiveData
    val productsBannerLiveData: LiveData<ProductBannersState> = _productsBannerMutableLiveData
    /**
     * Unlike the other two streams, this one is exposed as MutableLiveData, so callers outside the
     * view model can also write the audio flag.
     */
    val turnOnAudioLiveData: MutableLiveData<Boolean> = _turnOnAudioMutableLiveData

    /** The retry of the home banner screen loads the same detail again. */
    fun loadHomeBannerDetail(bannerId: Long, storeId: Long?, zoneId: Long?) = loadBannerDetail(bannerId, storeId, zoneId)

    /**
     * storeId and zoneId default to null and are passed to getBannerDetail in the order storeId,
     * bannerId, zoneId.
     */
    fun loadBannerDetail(bannerId: Long, storeId: Long? = null, zoneId: Long? = null) {
        addDisposable(bannerDetailUC.getBannerDetail(storeId, bannerId, zoneId)
                .doOnSubscribe { _bannerDetailMutableLiveData.postValue(BannerDetailState.Loading) }
                .applyObsIo()
                .subscribe({
                    // Stored before Success is published, so observers that react to Success can
                    // already read bannerDetail.
                    bannerDetail = it
                    _bannerDetailMutableLiveData.value = BannerDetailState.Success(bannerDetail)
                }, { _bannerDetailMutableLiveData.value = BannerDetailState.Failure }))
    }

    /**
     * Falls back to 0 when the saved state has no "NUMBER_OF_RETRIES" entry; nothing in this class
     * writes that entry.
     */
    val retryCount: Int get() {
        return stateUI.get<Int>("NUMBER_OF_RETRIES") ?: 0
    }

    fun loadProductsBanner(bannerId: Long) {

        // The cart is read once per emitted list inside map. If getCartProducts throws, the error
        // skips subscribe's success branch and reaches the error branch.
        addDisposable(bannerDetailUC.getProductsBanner(bannerId)
                .doOnSubscribe { _productsBannerMutableLiveData.postValue(ProductBannersState.Loading) }
                .map { banners ->
                    val cartProductsId = cartActionsUC.getCartProducts()

                    // Each product shows the quantity already in the cart, or 0
                    banners.map { banner ->
                        val product = mapperProduct(banner)
                        // Products are matched by id. For example, a cart entry with id 7 and
                        // cartQuantity 3 sets 3 on product 7, while a product absent from the cart
                        // gets 0.
                        product.cartQuantity = cartProductsId.firstOrNull { it.id == product.id }?.cartQuantity ?: 0
                        product
                    }

                }
                .applyObsIo()
                .subscribe({ products ->
                    if (products.isEmpty()) {
                        _productsBannerMutableLiveData.value = ProductBannersState.Empty
                    } else {
                        _productsBannerMutableLiveData.value = ProductBannersState.Success(products)
                    }
                }, { error ->
                    if (error is NoCartException) {
                        // A NoCartException shows the same Empty state as an empty product list,
                        // not Failure.
                        _productsBannerMutableLiveData.value = ProductBannersState.Empty
                    } else {
                        _productsBannerMutableLiveData.value = ProductBannersState.Failure
                    }
                }))
    }

}
