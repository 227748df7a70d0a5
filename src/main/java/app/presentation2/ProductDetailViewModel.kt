/*
 * Drives the product detail screen: loadProductDetail fetches a ProductDetail through RxJava,
 * publishes it, then reads the stored cart quantity in a coroutine. The detail is turned, once,
 * into a ProductModel whose cartQuantity (units in the cart) and quantityInView (units the counter
 * shows) hold the state the methods share. The quantity methods change quantityInView and
 * republish the counter and the button title; addToCart and updateBannerId post events to the cart
 * and react in their callbacks. Every method that uses the model does nothing while
 * getProductModel returns null.
 */
package app.presentation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events.ProductEvents as ShoppingCart
import app.cartvalidation.CartUseCase as CartActionsUC
import app.coroutines.CoroutineContextProvider
import app.json.PumFormatter
import app.mapper.CartModelPresenter as ShoppingCartMapper
import app.state.ProductDetailResult
import app.state.ProductEvent
import app.usecases.ConfigUseCase
import app.usecases.ProductDetailUseCase
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail
import com.velrevo.presentation.models.ProductModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The mutable LiveData are constructor parameters with fresh defaults, so a caller may pass its
 * own instances; the properties below wrap them as read-only LiveData.
 */
class ProductDetailViewModel constructor(
    val configUC: ConfigUseCase,
    userUC: SessionUseCase,
    val productDetailUC: ProductDetailUseCase,
    val shoppingCartMapper: ShoppingCartMapper,
    val shoppingCart: ShoppingCart,
    val cartActionsUC: CartActionsUC,
    val coroutineContextProviders: CoroutineContextProvider,
    val _productDetailState: MutableLiveData<ProductDetailResult> = MutableLiveData(),
    val _counterCartQuantity: MutableLiveData<Int> = MutableLiveData(),
    val _updateAddButtonTitle: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData(),
    val _eventsProduct: MutableLiveData<ProductEvent> = MutableLiveData(),
    val _backWhenAddedProduct: MutableLiveData<Unit> = MutableLiveData()
) : DisposableViewModel() {
    /**
     * Read-only views of the constructor's LiveData for observers: load state, counter value,
     * button title with its enabled flag, analytics events and a signal to leave the screen.
     */
    val productDetailState: LiveData<ProductDetailResult> = _productDetailState
    val counterCartQuantity: LiveData<Int> = _counterCartQuantity
    val updateAddButtonTitle: LiveData<Pair<Int, Boolean>> = _updateAddButtonTitle
    val eventsProduct: LiveData<ProductEvent> = _eventsProduct
    val backWhenAddedProduct: LiveData<Unit> = _backWhenAddedProduct

    private val job = Job()
    /**
     * Coroutines from loadCartQuantity start on the provider's main context as children of job, so
     * cancelling job stops them.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineContextProviders.main().plus(job))
    /**
     * First load failure gives a retry message (last flag false), every later one a final message
     * (flag true); nothing here sets it back to 1 after a success.
     */
    private var errorStage = 1
    /**
     * Replaced by each successful load; refresh reloads by its id.
     */
    var product: ProductDetail? = null
    /**
     * Built once, on first access. If product is still null at that point, this stays null for
     * good, even after a later load sets product. A product set's product has no department or
     * shelf (the mapper leaves "" for them); they stay null here.
     */
    private val productLazy by lazy {
        product?.let { productDetailData ->
            ProductModel().also {
                it.id = productDetailData.id
                it.storeId = productDetailData.storeId.toLong()
                it.departmentId = productDetailData.departmentId?.toLongOrNull()
                it.name = productDetailData.name
                it.pum = productDetailData.pum?.let { pum ->
                    PumFormatter.format(
                        pum
                    )
                }
                it.unit = productDetailData.unit
                it.quantity = productDetailData.quantity
                it.description = productDetailData.description

                //cantidad del producto
                it.cartQuantity = 1
                // Above, cartQuantity is preset to 1; loadCartQuantity later replaces it with the
                // stored cart count or 0. Missing price, special price, its quantity, discount and
                // public price become 0 instead of null.
                it.price = productDetailData.price ?: 0.0
                it.specialPrice = productDetailData.specialPrice ?: 0.0
                it.quantitySpecialPrice = productDetailData.quantitySpecialPrice ?: 0
                it.discountPercentage = productDetailData.discountPercentage ?: 0.0
                it.deliveryDiscountAmount = productDetailData.deliveryDiscountAmount
                it.hasAgeWarning = productDetailData.hasWarning
                it.imageLargeUrl = productDetailData.imageLargeUrl
                it.imageMediumUrl = productDetailData.imageMediumUrl
                it.imageSmallUrl = productDetailData.imageSmallUrl
                it.imageAppUrl = productDetailData.imageAppUrl
                // Booleans become 1 or 0; sponsored stays null when the detail has no value, so it
                // has three states.
                it.isBestPrice = if (productDetailData.isBestPrice) 1 else 0
                it.sponsored = productDetailData.sponsored?.let { sponsored ->
                    if (sponsored) 1 else 0
                }
                it.shelfId = productDetailData.shelfId?.toLongOrNull()
                it.volume = productDetailData.volume
                it.weight = productDetailData.weight
                it.tagText = productDetailData.tagText
                it.textColor = productDetailData.textColor
                it.backgroundColorTag = productDetailData.backgroundColorTag
                // trade is true exactly when a tag object exists; the three tag texts are null
                // otherwise.
                it.trade = productDetailData.tag != null
                it.tagTitle = productDetailData.tag?.title
                it.tagDescription = productDetailData.tag?.description
                it.tagButtonText = productDetailData.tag?.buttonText
                it.publicPrice = productDetailData.publicPrice ?: 0.0
                it.campaignTags = productDetailData.campaignTags
            }
        }
    }

    /**
     * Sets the banner id on the model, then posts ProductRemoved with a model whose cartQuantity
     * is the shown count; only a successful callback raises quantityInView by one and republishes
     * the counter and title.
     */
    fun updateBannerId(bannerId: Int) {
        getProductModel()?.let { productModel ->
            productModel.bannerId = bannerId
            ShoppingCart.post(
                ShoppingCart.ProductEvent.ProductRemoved(
                    productModel.copy(cartQuantity = productModel.quantityInView),
                    callback = { success ->
                        if (success) {
                            //When it succeeds the updated quantities
                            productModel.quantityInView += 1

                            _counterCartQuantity.postValue(productModel.quantityInView)
                            updateButtonTitle()
                        }
                    }
                )
            )
        }
    }

    /**
     * Posts ViewedProduct only once a model exists; before a successful load it posts nothing.
     */
    fun emitProductEvent() {
        getProductModel()?.let {
            _eventsProduct.postValue(ProductEvent.ViewedProduct(it))
        }
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, which is why both callbacks
     * assign value directly instead of posting.
     */
    fun loadProductDetail(productId: Long) {
        addDisposable(
            productDetailUC.getProductDetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // product must be set before loadCartQuantity, since that call may be the
                        // first access to the lazy model and builds it from product.
                        this.product = it

                        _productDetailState.value =
                            ProductDetailResult.Success(it)

                        loadCartQuantity()
                    },
                    {
                        // Example: first failure sets errorStage to 2 and shows the retry message;
                        // a second failure, or any later one, takes the else branch.
                        if (errorStage == 1) {
                            errorStage = 2
                            _productDetailState.value =
                                ProductDetailResult.ErrorReturnResource(
                                    R.string.error_network_message_something_is_wrong,
                                    R.string.btn_retry,
                                    false
                                )
                        } else {
                            _productDetailState.value =
                                ProductDetailResult.ErrorReturnResource(
                                    R.string.error_try_later,
                                    R.string.btn_understand,
                                    true
                                )
                        }
                    }
                )
        )
    }

    /**
     * Looks up the cart entry by product id on the io context and maps it; if found, both counts
     * become the cart count (cart 3 gives view 3, title "in cart", disabled). If there is no entry
     * or the mapping gives null, view is 1 and cart 0, so the title is "add", enabled.
     */
    fun loadCartQuantity() {
        getProductModel()?.let { productModel ->
            scope.launch {
                withContext(coroutineContextProviders.io()) {
                    cartActionsUC.cartQueryRepository.getEntityById(productModel.id)?.let { cartEntity ->
                        cartActionsUC.mapToProductModel(cartEntity)
                    }
                }?.let { cartProduct ->
                    productModel.cartQuantity = cartProduct.cartQuantity
                    productModel.quantityInView = cartProduct.cartQuantity
                } ?: let {
                    productModel.quantityInView = 1
                    productModel.cartQuantity = 0
                }

                // Back on the main context after withContext, so value is set directly.
                _counterCartQuantity.value = productModel.quantityInView
                updateButtonTitle()
            }
        }
    }

    /** One more unit in the view; the cart changes only with addToCart. */
    fun increaseQuantity() {
        getProductModel()?.let { productModel ->
            productModel.quantityInView += 1
            _counterCartQuantity.postValue(productModel.quantityInView)
            updateButtonTitle()
        }
    }

    /**
     * With units in the cart the count may drop to 0 (cart 2, view 1 gives view 0 and the update
     * title); with none in the cart the floor is 1 (cart 0, view 1 stays 1).
     */
    fun decreaseQuantity() {
        getProductModel()?.let { productModel ->
            if ((productModel.quantityInView > 0 && productModel.cartQuantity > 0)
                || (productModel.cartQuantity == 0 && productModel.quantityInView > 1)
            ) {
                productModel.quantityInView -= 1
                _counterCartQuantity.postValue(productModel.quantityInView)
                updateButtonTitle()
            }
        }
    }

    /**
     * Posts ProductUpdate with the model itself; on success it reports the gap between shown and
     * cart counts, then signals the screen to go back. A failed callback posts nothing.
     */
    fun addToCart() {
        getProductModel()?.let { productModel ->
            ShoppingCart.post(
                ShoppingCart.ProductEvent.ProductUpdate(
                    productModel,
                    callback = { resultOnRequestDone ->
                        if (resultOnRequestDone) {
                            // Example: cart 1, view 4 posts product_added with 3; cart 3, view 1
                            // posts product_removed with 2.
                            if (productModel.cartQuantity < productModel.quantityInView) {
                                val difference =
                                    productModel.quantityInView - productModel.cartQuantity
                                _eventsProduct.postValue(
                                    ProductEvent.AddRemoveProduct(
                                        product = productModel,
                                        event = "product_added",
                                        quantity = difference
                                    )
                                )
                            } else {
                                // Also reached when both counts are equal, which posts
                                // product_removed with quantity 0.
                                val difference =
                                    productModel.cartQuantity - productModel.quantityInView
                                _eventsProduct.postValue(
                                    ProductEvent.AddRemoveProduct(
                                        product = productModel,
                                        event = "product_removed",
                                        quantity = difference
                                    )
                                )
                            }
                            // The callback does not change cartQuantity; the screen is expected to
                            // close instead.
                            _backWhenAddedProduct.postValue(Unit)
                        }
                    }

                )
            )

        }
    }

    /**
     * Posts a string resource paired with an enabled flag: "in cart" disabled when counts match,
     * "add" enabled when not in the cart, "update" enabled when they differ. Cart 0 with view 0,
     * as after reset(0), matches no case, so the previous title stays.
     */
    fun updateButtonTitle() {
        getProductModel()?.let { productModel ->
            when {
                //is in car
                productModel.cartQuantity > 0 && productModel.quantityInView == productModel.cartQuantity ->
                    _updateAddButtonTitle.postValue(R.string.btn_in_cart to false)
                //is not in cart
                productModel.cartQuantity == 0 && productModel.quantityInView > 0 ->
                    _updateAddButtonTitle.postValue(R.string.btn_add to true)
                //update quantities
                productModel.cartQuantity > 0 && productModel.quantityInView != productModel.cartQuantity ->
                    _updateAddButtonTitle.postValue(R.string.btn_update to true)
                else -> {
                    //ignore
                }
            }
        }
    }

    /**
     * Null until a product was loaded before the first call; callers treat null as "nothing to
     * do".
     */
    fun getProductModel(): ProductModel? {
        return productLazy
    }

    /** The product is no longer in the cart: one unit in the view, as when the cart does not hold it. */
    fun clear() {
        // cartQuantity must be 0 before reset so reset's title update picks "add".
        getProductModel()?.let { productModel ->
            productModel.cartQuantity = 0
            reset(1)
        }
    }

    /** Sets the units shown in the view; the cart changes only with addToCart. */
    fun reset(quantity: Int) {
        // quantity is not bounded here; reset(0) with cart 0 leaves the counter at 0 and posts no
        // title.
        getProductModel()?.let { productModel ->
            productModel.quantityInView = quantity
            _counterCartQuantity.postValue(productModel.quantityInView)
            updateButtonTitle()
        }
    }

    /** Loads the shown product again, e.g. once the address (and with it the store) is set. */
    fun refresh() {
        // Does nothing until a load has succeeded; a new result replaces product and reruns
        // loadCartQuantity.
        product?.let { loadProductDetail(it.id) }
    }
}
