package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.checkout.CartCheckoutManager
import app.state.CartResult2
import app.auth.retry.retryWithUpdatedToken
import app.checkout.CartTotalsLoader
import app.checkout.CartTotalsRequestBuilder
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.Single

/**
 * Consumers in this package write cartTotalsState through setValue, so results must arrive on the
 * main thread.
 */
class CartTotalsViewModel(
    private val cartTotalsUC: CartCheckoutManager,
    val cartTotalsState: MutableLiveData<CartResult2>
) : DisposableViewModel() {

    /**
     * Asks the server for the order's totals with the checkout's cart, coupon, credits, delivery
     * time and payment method; the won prizes of the answer are kept before the totals are shown.
     */
    fun loadCartTotals() {
        Single.defer(CartTotalsRequestBuilder(cartTotalsUC))
            .retryWithUpdatedToken(cartTotalsUC.tokenRepository)
            .doOnSuccess(app.checkout.CartTotalsConsumer(cartTotalsUC))
            .flatMap(CartTotalsLoader(cartTotalsUC))
            .applySchedulers()
            .subscribe(CartTotalsConsumer<CartTotalsResponse>(this), CartTotalsErrorConsumer<Throwable>(this))
            .also(::addDisposable)
    }
}
