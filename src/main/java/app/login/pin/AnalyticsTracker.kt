/*
 * Defines a WhatsApp PIN login in which one call returns a Single of the login attributes model
 * and two methods receive the phone and session token to save.
 */
package app.login.pin

import com.velrevo.domain.models.loginValidationPin.ValidationPinWhatsAppLoginAttributesModel
import io.reactivex.Single

interface AnalyticsTracker {
    fun loginWithWhatsAppPin(phone: String, pin: String): Single<ValidationPinWhatsAppLoginAttributesModel>
    fun savePhone(phone: String)
    fun saveSessionToken(token: String)
}
