/*
 * Turns a WhatsApp validation-pin response into a ValidationPinWhatsAppLoginAttributesModel by
 * copying the to and uuidPin fields from its nested attributes.
 */
package app.di2

import com.velrevo.data.models.loginValidationPin.WhatsAppValidationPinResponse
import com.velrevo.domain.models.loginValidationPin.ValidationPinWhatsAppLoginAttributesModel
import validationpin.ValidationPinMapper

class ValidationPinMapperReference(
    private val mapper: ValidationPinMapper
) : (WhatsAppValidationPinResponse) -> ValidationPinWhatsAppLoginAttributesModel {
    override fun invoke(response: WhatsAppValidationPinResponse): ValidationPinWhatsAppLoginAttributesModel {
        // The attributes sit two levels down, under dataResponse and then attributesResponse.
        val attributes = response.dataResponse.attributesResponse
        return ValidationPinWhatsAppLoginAttributesModel(
            attributes.to,
            attributes.uuidPin
        )
    }
}
