/*
 * Declares a one-call contract that checks the user's PIN and emits the result as one RxJava
 * Single.
 */
package contracts

import com.velrevo.domain.models.loginValidationPin.VerifyPinWhatsAppLoginAttributesModel
import io.reactivex.Single

/** Checks a PIN sent by WhatsApp. */
interface TrackingService {
    fun verifyPin(userPin: String): Single<VerifyPinWhatsAppLoginAttributesModel>
}
