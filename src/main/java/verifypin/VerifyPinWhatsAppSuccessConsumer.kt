/*
 * Publishes WhatsApp login attributes as VerifyPinWhatsAppState.Success on verifyPinIdState; an
 * item of another type fails the cast with ClassCastException.
 */
package verifypin

import auth.loginpin.VerifyPinWhatsAppState
import com.velrevo.domain.models.loginValidationPin.VerifyPinWhatsAppLoginAttributesModel
import io.reactivex.functions.Consumer as d_2

internal class VerifyPinWhatsAppSuccessConsumer<T>(private val viewModel: VerifyPinIdViewModel) :
  d_2<T> {
  override fun accept(pinAttributes: T) {
    viewModel.verifyPinIdState.value =
        VerifyPinWhatsAppState.Success(pinAttributes as VerifyPinWhatsAppLoginAttributesModel)
  }
}
