/*
 * Defines sending a PIN from a phone, an iso and a separate phoneNumber as a Single, plus saving
 * the phone and session token.
 */
package app.login.pin

import com.velrevo.domain.models.loginValidationPin.ValidationSendPinAttributesModel
import io.reactivex.Single

interface SendPinGateway {
    fun sendPin(phone: String, iso: String, phoneNumber: String): Single<ValidationSendPinAttributesModel>
    fun savePhone(phone: String)
    fun saveSessionToken(token: String)
}
