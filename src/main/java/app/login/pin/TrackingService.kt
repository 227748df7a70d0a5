/*
 * Defines one method that checks a WhatsApp PIN and answers with a Single of the verification
 * model.
 */
package app.login.pin

import com.velrevo.domain.models.loginValidationPin.VerifyPinWhatsAppLoginAttributesModel
import io.reactivex.Single

interface TrackingService {
    fun verifyWhatsAppPin(pin: String): Single<VerifyPinWhatsAppLoginAttributesModel>
}
