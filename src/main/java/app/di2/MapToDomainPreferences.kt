/*
 * Maps an orders-preferences response to Preferences. The identity fields are copied directly. The
 * nested payment method and credit card are built only when the response includes them.
 */
package app.di2

import app.credits.PreferencesMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.ordersPreferences.OrdersPreferencesAttributes
import com.velrevo.domain.models.ordersPreferences.Preferences

class MapToDomainPreferences(private val receiver: PreferencesMapper) : Function1<ResponseJsonApi, Preferences> {
    public override operator fun invoke(p1: ResponseJsonApi): Preferences {
        val attributes = p1.attributes as OrdersPreferencesAttributes
        // let runs only for a non-null paymentMethod, so a missing one leaves
        // Preferences.paymentMethod null rather than an empty object.
        val paymentMethod = attributes.paymentMethod?.let {
            Preferences.PaymentMethod(it.id, it.text, it.image)
        }
        // The credit card follows the same rule: id, installments, lastFour and type are copied
        // only if the card is present, and otherwise creditCard is null.
        val creditCard = attributes.creditCard?.let {
            Preferences.CreditCard(it.id, it.installments, it.lastFour, it.type)
        }
        // The first constructor parameter keeps its default value
        return Preferences(
            identityName = attributes.identityName,
            identityNumber = attributes.identityNumber,
            identityTypeDiminutive = attributes.identityTypeDiminutive,
            identityTypeName = attributes.identityTypeName,
            paymentMethod = paymentMethod,
            creditCard = creditCard
        )
    }
}
