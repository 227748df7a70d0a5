package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.checkout.CartCheckoutManager
import app.state.CartResult2
import app.viewmodel.DisposableViewModel

/**
 * Consumers in this package write cartTotalsState through setValue, so results must arrive on the
 * main thread.
 */
internal class CartTotalsViewModel(
    private val cartTotalsUC: CartCheckoutManager,
    val cartTotalsState: MutableLiveData<CartResult2>
) : DisposableViewModel()
