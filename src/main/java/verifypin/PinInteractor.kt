package verifypin

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.validation.ResendPinUseCase
import app.viewmodel.DisposableViewModel
import auth.loginpin.ResendPinState
import io.reactivex.Scheduler as p_2

/**
 * Holds the use case, state and parser that the ResendPin consumers read directly.
 */
public class PinInteractor(
  internal val validationResendPinUC: ResendPinUseCase,
  internal val stateLiveData: MutableLiveData<ResendPinState>,
  internal val back: p_2,
  internal val front: p_2,
  internal val mapper: ApiResponseParser,
) : DisposableViewModel() {

  /** How the PIN was sent: "infobip" (SMS or call) or "whatsapp". */
  public fun provider(): String = validationResendPinUC.validationResendPinRepository.storedValidationType

  /** Keeps the id of the PIN sent again, which the code check sends back. */
  public fun validatePin(pinId: String) {
    validationResendPinUC.validationResendPinRepository.savePinId(pinId)
  }

  /** Sends the PIN again by "sms" or "voice". */
  public fun resendPin(type: String) {
    addDisposable(validationResendPinUC.validationResendPinRepository.resendPin(type)
        .doOnSubscribe(ResendPinLoadingConsumer(this))
        .subscribeOn(back)
        .observeOn(front)
        .subscribe(ResendPinSuccessConsumer(this), ResendPinErrorConsumer(this)))
  }
}
