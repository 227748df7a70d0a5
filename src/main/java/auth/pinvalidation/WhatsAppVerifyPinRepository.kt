/*
 * Verifies a pin through WhatsAppPinApi by pairing the user's entry with the pin id held in
 * PhoneVerificationPrefs, then maps the reply to a domain model.
 */
package auth.pinvalidation

import app.network.api2.WhatsAppPinApi
import app.prefs2.PhoneVerificationPrefs
import com.velrevo.data.models.loginValidationPin.VerifyPinRequest
import com.velrevo.data.models.loginValidationPin.WhatsAppVerifyPinResponse
import com.velrevo.domain.models.loginValidationPin.VerifyPinWhatsAppLoginAttributesModel
import contracts.TrackingService
import io.reactivex.Single as q_2

class WhatsAppVerifyPinRepository constructor(
    private val verifyPinApi: WhatsAppPinApi,
    private val otherPreferences: PhoneVerificationPrefs,
    private val mapWhatsAppLoginVerifyPin: (WhatsAppVerifyPinResponse) -> VerifyPinWhatsAppLoginAttributesModel
) : TrackingService {

    /**
     * The id is read when verifyPin is called, so savePinId must already have stored it. Errors
     * from the API skip the mapper.
     */
    override fun verifyPin(userPin: String): q_2<VerifyPinWhatsAppLoginAttributesModel> {
        return verifyPinApi.verifyWhatsAppPin(VerifyPinRequest(userPin, otherPreferences.infobipPinId))
            .map { response ->
                mapWhatsAppLoginVerifyPin(response)
            }
    }
}
