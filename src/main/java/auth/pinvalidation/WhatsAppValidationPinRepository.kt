/*
 * Requests a pin through WhatsAppPinApi and stores the pin id and validation type in the same
 * PhoneVerificationPrefs fields that the SMS and voice repositories use. Whichever flow saves last
 * decides what resend and verify read. The caller saves the id from the mapped response with
 * savePinId.
 */
package auth.pinvalidation

import app.network.api2.WhatsAppPinApi
import app.prefs2.PhoneVerificationPrefs
import com.velrevo.data.models.loginValidationPin.ValidationPinRequest
import com.velrevo.data.models.loginValidationPin.WhatsAppValidationPinResponse
import com.velrevo.domain.models.loginValidationPin.ValidationPinWhatsAppLoginAttributesModel
import contracts.AnalyticsTracker
import io.reactivex.Single as q_2

class WhatsAppValidationPinRepository(
    private val whatsAppLoginValidationApi: WhatsAppPinApi,
    private val otherPreferences: PhoneVerificationPrefs,
    private val mapWhatsAppLoginValidationPin: (WhatsAppValidationPinResponse) -> ValidationPinWhatsAppLoginAttributesModel
) : AnalyticsTracker {

    override fun savePinId(pinId: String) {
        otherPreferences.setInfobipPinId(pinId)
    }

    override fun saveValidationType(type: String) {
        otherPreferences.phoneValidationType = type
    }

    /**
     * ValidationPinRequest takes the phone number first, then the country indicator, and no
     * validation type is sent.
     */
    override fun sendPin(countryIndicator: String, phoneNumber: String): q_2<ValidationPinWhatsAppLoginAttributesModel> {
        return whatsAppLoginValidationApi.generateWhatsAppPin(ValidationPinRequest(phoneNumber, countryIndicator))
            .map { response ->
                mapWhatsAppLoginValidationPin(response)
            }
    }
}
