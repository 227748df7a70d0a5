/*
 * Listens to the shared cart event stream and turns each ProductEvent into a call on the injected
 * CartViewModel3, some of them gated first by a ProductValidator check. subscribe or
 * subscribeIfNeeded opens the single subscription held in subscription, and unsubscribe closes it.
 * Events published on the stream reach dispatchAction only while that subscription is open.
 * dispatchAction picks a CartViewModel3 method by event type and passes a small callback object
 * that keeps the event. When the result arrives, it goes back to event.callback, sometimes after
 * an app-wide notification is posted.
 */
package app.cart4

import android.content.Context
import app.cart3.ProductValidator
import app.events.ProductEvents
import app.events.ProductEvents.ProductEvent
import app.presentation2.CartViewModel3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CartController(context: Context) : KoinComponent {
    
    /**
     * Resolved from Koin on first use, not at construction.
     */
    private val cartInteractor: CartViewModel3 by inject()
    
    /**
     * Created on first access with the constructor's context; unsubscribe disposes it.
     */
    private val navigator: ProductValidator by lazy { ProductValidator(context) }
    /**
     * Null until a subscription is made, and null again after unsubscribe; subscribeIfNeeded
     * relies on null to tell whether one is open.
     */
    private var subscription: Disposable? = null
    
    fun subscribe() {
        // Dropping any earlier subscription first keeps two live subscriptions from dispatching
        // each event twice.
        subscription?.dispose()
        
        // hide() stops the subscriber from casting back to the source subject; events are handled
        // on the main thread. The subscription itself is made here, at once: the subject keeps no
        // event, so one published right after (the screen's onCreate or onResume) must find it.
        subscription = ProductEvents.rxCartEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event -> dispatchAction(event, cartInteractor, navigator = this.navigator) },
                Throwable::printStackTrace
            )
    }
    
    /**
     * Subscribes only when none is held, so repeated calls leave the open subscription in place.
     */
    fun subscribeIfNeeded() {
        if (subscription == null) {
            subscription?.dispose()
            
            subscription = ProductEvents.rxCartEvent.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event -> dispatchAction(event, cartInteractor, navigator = this.navigator) },
                    Throwable::printStackTrace
                )
        }
    }
    
    /**
     * Nulling the field after disposing lets a later subscribeIfNeeded open a fresh subscription.
     */
    fun unsubscribe() {
        subscription?.dispose()
        subscription = null
        // Reading navigator here creates the validator if no event had needed it yet, then
        // disposes it.
        navigator.dispose()
    }
    
    companion object {
        /**
         * Kept in the companion with its dependencies passed as parameters, so it reads no
         * CartController state.
         */
        fun dispatchAction(
            event: ProductEvent,
            cartInteractor: CartViewModel3,
            navigator: ProductValidator
        ) {
            when (event) {
                is ProductEvent.ProductSelected -> {
                    // Validation runs first; ConfirmAddCallback adds the product only if it
                    // passes.
                    navigator.validate(
                        "all",
                        event.product,
                        ConfirmAddCallback(cartInteractor, event)
                    )
                }
                is ProductEvent.ProductRemoved -> {
                    // Only the validation result is reported; nothing in the cart is changed here.
                    navigator.validate(
                        "promotional_product_in_view",
                        event.product,
                        PromoCallback(event)
                    )
                }
                is ProductEvent.ProductUpdate -> {
                    // Raising the quantity goes through validation first; an equal or lower one
                    // goes straight to the cart. E.g. cartQuantity 2 with quantityInView 5
                    // validates, while 5 with 3 writes a copy with cartQuantity 3.
                    if (event.product.cartQuantity < event.product.quantityInView) {
                        navigator.validate(
                            "product_detail",
                            event.product,
                            ProductDetailCallback(event, cartInteractor)
                        )
                    } else {
                        // The quantity is set on a copy, so event.product keeps its old
                        // cartQuantity.
                        val product = event.product.copy().apply {
                            cartQuantity = quantityInView
                        }
                        
                        cartInteractor.addOrUpdateCartProduct(
                            product,
                            ProductAddCallback(product, event)
                        )
                    }
                }
                is ProductEvent.CartCleared -> {
                    // The event's product list goes with the clear request; the Boolean result
                    // goes to event.callback.
                    cartInteractor.clearCart(event.products, ProductsAddCallback(event))
                }
                is ProductEvent.ProductReset -> {
                    cartInteractor.addOrUpdateCartProduct(
                        event.product,
                        ThrowingBooleanLambda(event)
                    )
                }
                is ProductEvent.ProductListLoaded -> {
                    cartInteractor.setCartTimerWarning(
                        event.products,
                        BooleanCallbackLambda(event)
                    )
                }
                is ProductEvent.ProductAdded -> {
                    cartInteractor.addOrUpdateCartProduct(
                        event.product,
                        CartQuantityUpdateLambda(event)
                    )
                }
                is ProductEvent.ProductViewed -> {
                    // A swiped row leaves the cart: a quantity of 0 removes the product.
                    cartInteractor.addOrUpdateCartProduct(
                        event.product.copy().apply { cartQuantity = 0 },
                        RemoveProductCallback(event)
                    )
                }
                is ProductEvent.CountRequested -> {
                    cartInteractor.hasSpecialPrice(
                        TrackingCallbackLambda(event)
                    )
                }
                is ProductEvent.ProductLoaded -> {
                    cartInteractor.loadProduct(
                        event.productId,
                        ProductChangedCallback(event)
                    )
                }
                is ProductEvent.ProductListRequested -> {
                    cartInteractor.loadCartProducts(
                        ProductsListCallback(event)
                    )
                }
                is ProductEvent.SearchReset -> {
                    // ProductListRequested and SearchReset both load the cart list and differ only
                    // in which event receives it.
                    cartInteractor.loadCartProducts(
                        ProductsPendingCallback(event)
                    )
                }
                is ProductEvent.CheckoutReset -> {
                    cartInteractor.getCartCount(
                        AmountCallback(event)
                    )
                }
                is ProductEvent.ProductPriceLoaded -> {
                    cartInteractor.getSpecialPrice(
                        event.productId,
                        QuantityCallback(event)
                    )
                }
                is ProductEvent.PriceReset -> {
                    cartInteractor.getCartTimerSeconds(
                        PriceCallback(event)
                    )
                }

                is ProductEvent.StatusRequested -> {
                    cartInteractor.isStoreNotExpired(
                        ToggleCallback(event)
                    )
                }
                is ProductEvent.StatusReset -> {
                    // Hands back a LiveData rather than a value; the event's callback receives it
                    // as is.
                    cartInteractor.getCartCapacityLiveData(
                        LiveDataCallback(event)
                    )
                }
            }
        }
    }
}
