/*
 * Maps a PIN verification response to ValidationVerifyPinAttributesModel by copying its pinId and
 * to fields.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.loginValidationPin.ValidationVerifyAttributesResponse
import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel
import loginpin.ValidationPinMapper

class MapToDomainValidationVerifyPin(
    private val provider: ValidationPinMapper
) : (ResponseJsonApi) -> ValidationVerifyPinAttributesModel {

    override fun invoke(input: ResponseJsonApi): ValidationVerifyPinAttributesModel {
        // The arguments are positional, so they must follow the model's constructor order.
        // Attributes of any other type make the cast throw ClassCastException.
        return (input.attributes as ValidationVerifyAttributesResponse)
            .let { ValidationVerifyPinAttributesModel(it.pinId, it.to) }
    }
}
