/*
 * Builds the domain response for a payment method change from a ResponseJsonApi. The top-level
 * attributes supply the amounts and the payment URL, and prize entries are collected from the
 * relationships list.
 */
package app.di2

import app.credits.PaymentMethodsMapper as CatalogGateway
import com.velrevo.data.models.changePaymentMethod.ChangePaymentMethodAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.AlraVoWonIncluded
import com.velrevo.domain.models.changePaymentMethod.ChangePaymentMethodResponse

/**
 * Maps a [com.velrevo.data.models.common.ResponseJsonApi] to a
 * [com.velrevo.domain.models.changePaymentMethod.ChangePaymentMethodResponse].
 */
class ChangePaymentMethodMappingFunction(private val gateway: CatalogGateway) :
    (ResponseJsonApi) -> ChangePaymentMethodResponse {
    override fun invoke(input: ResponseJsonApi): ChangePaymentMethodResponse {
        // This cast is unchecked, so a response whose attributes are another type throws
        // ClassCastException.
        val attrs = input.attributes as ChangePaymentMethodAttributes

        val campaignPrizes = mutableListOf<ChangePaymentMethodResponse.CampaignPrize>()

        // Only relationships whose attributes are AlraVoWonIncluded.Attributes become
        // CampaignPrize entries, in relationship order; every other kind is skipped. A response
        // with no such relationship yields an empty prize list.
        input.relationships.forEach {
            when (it.attributes) {
                is AlraVoWonIncluded.Attributes -> {
                    // The when branch has just checked this type, so this cast matches the branch
                    // that was taken.
                    val alraVoWonIncludedAttrs = it.attributes as AlraVoWonIncluded.Attributes
                    campaignPrizes.add(
                        ChangePaymentMethodResponse.CampaignPrize(
                            id = it.id.toLong(),
                            amount = alraVoWonIncludedAttrs.amount,
                            campaignId = alraVoWonIncludedAttrs.campaignId,
                            campaignPrizeType = alraVoWonIncludedAttrs.campaignPrizeType,
                            campaignType = alraVoWonIncludedAttrs.campaignType,
                            code = alraVoWonIncludedAttrs.code,
                            message = alraVoWonIncludedAttrs.message
                        )
                    )
                }
            }
        }

        return ChangePaymentMethodResponse(
            id = input.id.toLong(),
            deliveryAmount = attrs.deliveryAmount,
            discount = attrs.discount,
            psePaymentUrl = attrs.psePaymentUrl,
            subtotal = attrs.subtotal,
            totalProducts = attrs.totalProducts,
            campaignPrizes = campaignPrizes
        )
    }
}
