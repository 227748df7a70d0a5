/*
 * Defines resending a PIN to a phone as a Single, plus saving and synchronously reading a session
 * token as a String.
 */
package app.login.pin

import com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel
import io.reactivex.Single

interface LoginPinResender {
    fun resendPin(phone: String): Single<ValidationResendPinAttributesModel>
    fun saveSessionToken(token: String)

    fun getSessionToken(): String
}
