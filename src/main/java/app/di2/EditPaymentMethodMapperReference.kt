/*
 * Maps a JSON:API response for a payment-method edit into an EditPaymentMethodResponse. Order
 * amounts, payment method, date and time come from the top-level attributes, while campaign prizes
 * are gathered from the relationships list and passed as the last argument.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.helpcenter.EditPaymentMethodResponseAttributes
import com.velrevo.data.models.included.AlraVoWonIncluded
import com.velrevo.domain.models.changePaymentMethod.ChangePaymentMethodResponse
import com.velrevo.domain.models.helpcenter.EditPaymentMethodResponse
import helpcenter.EditPaymentMethodMapper

class EditPaymentMethodMapperReference(
    private val mapper: EditPaymentMethodMapper
) : (ResponseJsonApi) -> EditPaymentMethodResponse {
    override fun invoke(api: ResponseJsonApi): EditPaymentMethodResponse {
        // Throws ClassCastException if the response attributes are of any other type.
        val attributes = api.attributes as EditPaymentMethodResponseAttributes
        val prizes = buildList {
            api.relationships.forEach { relationship ->
                if (relationship.attributes is AlraVoWonIncluded.Attributes) {
                    val prize = relationship.attributes as AlraVoWonIncluded.Attributes
                    // Each prize keeps its relationship id as a Long together with its attribute
                    // fields, and prizes stay in relationship order.
                    add(
                        ChangePaymentMethodResponse.CampaignPrize(
                            relationship.id.toLong(),
                            prize.amount,
                            prize.campaignId,
                            prize.campaignPrizeType,
                            prize.campaignType,
                            prize.code,
                            prize.message
                        )
                    )
                }
            }
        }
        return EditPaymentMethodResponse(
            attributes.date,
            attributes.deliveryAmount,
            attributes.discount,
            attributes.paymentMethod,
            attributes.subtotal,
            attributes.time,
            attributes.total,
            attributes.totalProducts,
            prizes
        )
    }
}
