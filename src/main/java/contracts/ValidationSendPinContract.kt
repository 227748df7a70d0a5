/*
 * Declares the send step. Unlike the WhatsApp send, this sendPin takes the delivery type as its
 * third argument, and its result arrives as an RxJava Single.
 */
package contracts

import com.velrevo.domain.models.loginValidationPin.ValidationSendPinAttributesModel
import io.reactivex.Single

/** Sends a validation PIN by SMS or voice call and keeps its id and the chosen type. */
interface ValidationSendPinContract {
    fun savePinId(pinId: String)
    fun saveValidationType(type: String)
    fun sendPin(countryIndicator: String, phoneNumber: String, type: String): Single<ValidationSendPinAttributesModel>
}
