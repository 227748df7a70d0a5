/*
 * Copies the checkout result into the view model and then sets CartResult.Success with the total.
 * A survey is mapped only when present, and a missing psePaymentUrl is stored as an empty string.
 */
package app.account3

import app.state.CartResult
import com.velrevo.domain.models.checkout.Checkout
import io.reactivex.functions.Consumer as Consumer2

class CheckoutSuccessConsumer(val viewModel: CheckoutViewModel2) : Consumer2<Checkout> {
  override fun accept(checkout: Checkout) {
    viewModel.survey = checkout.survey?.let { viewModel.surveyMapper(it) }
    viewModel.retryCount = checkout.orderId
    viewModel.surveyAnswer = checkout.psePaymentUrl ?: ""
    viewModel.checkoutState.value = CartResult.Success(checkout.total)
  }
}
