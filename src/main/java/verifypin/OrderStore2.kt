package verifypin

import androidx.lifecycle.MutableLiveData
import app.presentation.applySchedulers
import app.validation.PinErrorMapper
import app.validation.VerifyPinUseCase
import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel
import io.reactivex.Single
import io.reactivex.functions.Function
import app.viewmodel.DisposableViewModel
import auth.loginpin.VerifyPinState

/**
 * Holds the verify-PIN use case and the state read by the VerifyPin consumers.
 */
public class OrderStore2(
  internal val verifyPinUC: VerifyPinUseCase,
  internal val verifyPinState: MutableLiveData<VerifyPinState>,
) : DisposableViewModel() {

  /** How the PIN was sent: "infobip" (SMS or call) or "whatsapp". */
  public fun type(): String = verifyPinUC.validationVerifyPinRepository.storedValidationType.orEmpty()

  /** Checks the code typed against the PIN sent by SMS or call. */
  public fun getTokenState(pin: String) {
    @Suppress("UNCHECKED_CAST")
    addDisposable(verifyPinUC.validationVerifyPinRepository.verifyPin(pin)
        .onErrorResumeNext(PinErrorMapper as Function<Throwable, Single<ValidationVerifyPinAttributesModel>>)
        .doOnSubscribe(VerifyPinLoadingConsumer(this))
        .applySchedulers()
        .subscribe(VerifyPinSuccessConsumer(this), VerifyPinErrorConsumer(this)))
  }
}
