/*
 * Defines checking a PIN as a Single, with a synchronous getter that returns the session token as
 * a String.
 */
package app.login.pin

import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel
import io.reactivex.Single

interface VerifyPinGateway {
    fun verifyPin(pin: String): Single<ValidationVerifyPinAttributesModel>
    fun getSessionToken(): String
}
