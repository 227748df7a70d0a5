/*
 * Declares the WhatsApp login PIN contract. The send result arrives as one RxJava Single value,
 * while storing the PIN id and the validation type are separate calls.
 */
package contracts

import com.velrevo.domain.models.loginValidationPin.ValidationPinWhatsAppLoginAttributesModel
import io.reactivex.Single

/** Sends a login PIN by WhatsApp and keeps its id and the validation type. */
interface AnalyticsTracker {
    fun savePinId(pinId: String)
    fun saveValidationType(type: String)
    fun sendPin(countryIndicator: String, phoneNumber: String): Single<ValidationPinWhatsAppLoginAttributesModel>
}
