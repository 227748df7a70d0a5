/*
 * Publishes verify-PIN attributes as VerifyPinState.Success; an item of another type fails the
 * cast with ClassCastException.
 */
package verifypin

import auth.loginpin.VerifyPinState
import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel
import io.reactivex.functions.Consumer as d_2

internal class VerifyPinSuccessConsumer<T>(private val viewModel: OrderStore2) : d_2<T> {
  override fun accept(t: T) {
    viewModel.verifyPinState.value =
        VerifyPinState.Success(response = t as ValidationVerifyPinAttributesModel)
  }
}
