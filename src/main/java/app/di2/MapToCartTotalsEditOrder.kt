/*
 * Builds CartTotalsEditOrder from an edit-order response. The delivery, discount, subtotal and
 * total values come straight from the top-level attributes. Each relationship whose attributes are
 * AlraVoWonIncluded.Attributes becomes one Campaign, kept in relationship order.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.editOrder.EditOrderResponseAttributes
import com.velrevo.data.models.included.AlraVoWonIncluded
import com.velrevo.domain.models.editOrder.CartTotalsEditOrder

class MapToCartTotalsEditOrder :
    (ResponseJsonApi) -> CartTotalsEditOrder {

    /**
     * The top-level attributes must be EditOrderResponseAttributes, or the cast throws
     * ClassCastException.
     */
    override fun invoke(input: ResponseJsonApi) =
        (input.attributes as EditOrderResponseAttributes).let { responseAttributes ->
            CartTotalsEditOrder(
                deliveryAmount = responseAttributes.deliveryAmount,
                discount = responseAttributes.discount,
                subTotal = responseAttributes.subTotal,
                total = responseAttributes.total,
                campaigns = input
                    .relationships
                    .filter {
                        // Filtering by type first means the cast inside map always succeeds. With
                        // no matching relationships, campaigns is an empty list. The relationship
                        // id is parsed with toLong(), so a non-numeric id throws.
                        it.attributes is AlraVoWonIncluded.Attributes
                    }.map {
                        (it.attributes as AlraVoWonIncluded.Attributes).let { cartTotalsAttributes ->
                            CartTotalsEditOrder.Campaign(
                                id = it.id.toLong(),
                                amount = cartTotalsAttributes.amount,
                                campaignId = cartTotalsAttributes.campaignId,
                                campaignPrizeType = cartTotalsAttributes.campaignPrizeType,
                                campaignType = cartTotalsAttributes.campaignType,
                                code = cartTotalsAttributes.code,
                                message = cartTotalsAttributes.message
                            )
                        }
                    }
            )

        }
}
