/*
 * Turns a JSON:API cart-totals response into the domain CartTotalsResponse. It first collects the
 * campaign ids of the won-prize relationships, then copies the money and product-count fields from
 * the top-level attributes.
 */
package app.di2

import app.carttotals.CartTotalsDomainMapper
import com.velrevo.data.models.cartCheckout.CartTotalsAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.AlraVoWonIncluded
import com.velrevo.domain.models.cartTotals.CartTotalsResponse

internal class CartTotalsMapper(
    private val receiver: CartTotalsDomainMapper
) : (ResponseJsonApi) -> CartTotalsResponse {
    override fun invoke(input: ResponseJsonApi): CartTotalsResponse {
        // The cast of attributes below throws ClassCastException when the response carries any
        // attribute type other than CartTotalsAttributes.
        return input.run {
            val campaignsPrize = arrayListOf<Long>().apply {
                // map is used only to add ids as a side effect, so ids keep relationship order and
                // duplicates are kept.
                relationships.map {
                    // Relationships with other attribute types are skipped; for example won(7),
                    // other, won(9) gives [7, 9].
                    if (it.attributes is AlraVoWonIncluded.Attributes) {
                        add((it.attributes as AlraVoWonIncluded.Attributes).campaignId)
                    }
                }
            }

            (attributes as CartTotalsAttributes).run {
                // No won campaigns yields null rather than an empty list for
                // excludedAlraVoIds.
                CartTotalsResponse(
                    discount = discount,
                    deliveryAmount = deliveryAmount,
                    subTotal = subTotal,
                    total = total,
                    totalProducts = totalProducts,
                    prizesWonIdsList = if (campaignsPrize.isEmpty()) null else campaignsPrize
                )
            }
        }
    }
}
