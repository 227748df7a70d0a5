/*
 * Runs the PIN code check. getPin sends a typed code through the repository and passes the
 * loading, success and failure outcomes to separate consumers. VerifyPinErrorHandler turns
 * failures into verifyPinIdState, which is why that state and mapper are public.
 */
package verifypin

import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import app.json.ApiResponseParser
import auth.loginpin.VerifyPinWhatsAppState
import app.validation.WhatsAppLoginVerifyPinUseCase
import app.viewmodel.DisposableViewModel

class VerifyPinIdViewModel(
    private val verifyPinIdUC: WhatsAppLoginVerifyPinUseCase,
    val verifyPinIdState: MutableLiveData<VerifyPinWhatsAppState>,
    private val back: Scheduler,
    private val front: Scheduler,
    val mapper: ApiResponseParser
) : DisposableViewModel() {

    /** Checks the code typed against the PIN sent by WhatsApp. */
    fun getPin(pin: String) {
        // doOnSubscribe comes before subscribeOn, so the loading consumer runs on the back
        // scheduler; success and errors arrive on front.
        addDisposable(verifyPinIdUC.whatsAppLoginVerifyPinRepository.verifyPin(pin)
            .doOnSubscribe(VerifyPinWhatsAppLoadingConsumer(this))
            .subscribeOn(back)
            .observeOn(front)
            .subscribe(VerifyPinWhatsAppSuccessConsumer(this), VerifyPinErrorHandler(this)))
    }
}
