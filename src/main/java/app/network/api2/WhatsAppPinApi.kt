/*
 * Declares two POSTs for a one-time PIN over WhatsApp: generate and verify. Both take a request
 * body, send no authorization header and parse their own response types, so a non-2xx status
 * arrives as an error.
 */
package app.network.api2

import com.velrevo.data.models.loginValidationPin.ValidationPinRequest
import com.velrevo.data.models.loginValidationPin.VerifyPinRequest
import com.velrevo.data.models.loginValidationPin.WhatsAppValidationPinResponse
import com.velrevo.data.models.loginValidationPin.WhatsAppVerifyPinResponse
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.POST

interface WhatsAppPinApi {

    @POST("/otp-generate-whatsapp/v1")
    fun generateWhatsAppPin(
        @Body body: ValidationPinRequest
    ): q_2<WhatsAppValidationPinResponse>

    /**
     * Verification posts to the generic otp-verify path, unlike the SMS and voice verify path.
     */
    @POST("/otp-verify/v1")
    fun verifyWhatsAppPin(
        @Body body: VerifyPinRequest
    ): q_2<WhatsAppVerifyPinResponse>
}
