/*
 * Publishes resent-PIN attributes as ResendPinState.Success; an item of another type fails the
 * cast with ClassCastException.
 */
package verifypin

import auth.loginpin.ResendPinState
import com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel
import io.reactivex.functions.Consumer as d_2

internal class ResendPinSuccessConsumer<T>(private val viewModel: PinInteractor) : d_2<T> {
  override fun accept(pinAttributes: T) {
    viewModel.stateLiveData.value =
        ResendPinState.Success(pinAttributes as ValidationResendPinAttributesModel)
  }
}
