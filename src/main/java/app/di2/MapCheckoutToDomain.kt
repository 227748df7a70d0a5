/*
 * Converts a checkout JSON:API response into a domain Checkout. It walks every relationship once
 * and picks out the address, the survey and the order id by the runtime type of each entry's
 * attributes. It then reads the money totals and PSE url from the top-level attributes and
 * combines both into the result.
 */
package app.di2

import com.velrevo.data.models.checkout.CheckoutResponseAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.AddressIncluded
import com.velrevo.data.models.included.OrderIncluded
import com.velrevo.data.models.included.SurveyIncluded
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.checkout.Checkout
import app.credits.CheckoutMapper

internal class MapCheckoutToDomain(
    private val mapper: CheckoutMapper,
) : (ResponseJsonApi) -> Checkout {
    /**
     * The top-level attributes must be CheckoutResponseAttributes, or the cast throws
     * ClassCastException. Relationship entries with any other attribute type are ignored.
     */
    override fun invoke(input: ResponseJsonApi): Checkout {
        // These are the defaults used when no matching relationship exists: an empty
        // AddressSelected, a null survey and an order id of 0. Each match overwrites its variable,
        // so if a type appears twice, the later entry in list order wins.
        var addressSelected: AddressSelected = AddressSelected()
        var survey: Checkout.Survey? = null
        var orderId = 0
        // The return inside this let exits invoke directly, so the let block never yields a value
        // of its own.
        input
            .let { responseJsonApi ->
                responseJsonApi.relationships
                    .forEach { responseIncludeJsonApi ->
                        when (responseIncludeJsonApi.attributes) {
                            is AddressIncluded.AttributesAddress -> {
                                // Inside with, id is the relationship's string id. id.toLong()
                                // throws NumberFormatException for a non-numeric id, unlike the
                                // lenient order-id parse below. A missing postal code or outdoor
                                // number becomes an empty string.
                                with(responseIncludeJsonApi) {
                                    addressSelected =
                                        AddressSelected(
                                            id = id.toLong(),
                                            label = (attributes as AddressIncluded.AttributesAddress).label,
                                            addressText = (attributes as AddressIncluded.AttributesAddress).address,
                                            addressFurther = (attributes as AddressIncluded.AttributesAddress).addressFurther,
                                            neighborhood = (attributes as AddressIncluded.AttributesAddress).neighborhood,
                                            latitude = (attributes as AddressIncluded.AttributesAddress).latitude,
                                            longitude = (attributes as AddressIncluded.AttributesAddress).longitude,
                                            postalCode = (attributes as AddressIncluded.AttributesAddress).postalCode.orEmpty(),
                                            externalNumber = (attributes as AddressIncluded.AttributesAddress).outdoorNumber.orEmpty(),
                                        )
                                }
                            }

                            is SurveyIncluded.SurveyAttributes -> {
                                // The survey id is parsed with toInt(), so a non-numeric or
                                // out-of-range id throws instead of falling back to a default.
                                with(responseIncludeJsonApi) {
                                    survey = Checkout.Survey(
                                        id = id.toInt(),
                                        questions = (attributes as SurveyIncluded.SurveyAttributes).questions,
                                        answers = (attributes as SurveyIncluded.SurveyAttributes).answers
                                    )
                                }
                            }
                            is OrderIncluded.OrderAttributes -> {
                                // This parse is lenient: "123" gives 123, while "abc" or
                                // "3000000000" (above Int.MAX_VALUE) gives null from toIntOrNull
                                // and so 0.
                                orderId = responseIncludeJsonApi.id.toIntOrNull() ?: 0

                            }
                        }
                    }
                (responseJsonApi.attributes as CheckoutResponseAttributes).let { checkoutResponseAttributes ->
                    return Checkout(
                        discount = checkoutResponseAttributes.discount,
                        deliveryAmount = checkoutResponseAttributes.deliveryAmount,
                        subtotal = checkoutResponseAttributes.subTotal,
                        total = checkoutResponseAttributes.total,
                        totalProducts = checkoutResponseAttributes.totalProducts,
                        psePaymentUrl = checkoutResponseAttributes.psePaymentUrl,
                        validationAmount = checkoutResponseAttributes.validationAmount,
                        address = addressSelected,
                        survey = survey,
                        orderId = orderId
                    )
                }
            }
    }
}
