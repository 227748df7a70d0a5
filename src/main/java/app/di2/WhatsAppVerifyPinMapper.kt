/*
 * Extracts the token and uuid from the response's nested data attributes into a
 * VerifyPinWhatsAppLoginAttributesModel, in that order; it reads no other response field.
 */
package app.di2

import app.data.login.WhatsAppLoginMapper
import com.velrevo.data.models.loginValidationPin.WhatsAppVerifyPinResponse
import com.velrevo.domain.models.loginValidationPin.VerifyPinWhatsAppLoginAttributesModel

class WhatsAppVerifyPinMapper(private val whatsAppLoginMapper: WhatsAppLoginMapper) : Mapper<WhatsAppVerifyPinResponse, VerifyPinWhatsAppLoginAttributesModel> {
    override fun invoke(input: WhatsAppVerifyPinResponse): VerifyPinWhatsAppLoginAttributesModel  = with(input.dataResponse.attributesResponse){
      VerifyPinWhatsAppLoginAttributesModel(this.token, this.uuid)
    }
}
