/*
 * Sets a loaded Preferences' identifyId from the billing repository's document id for its
 * identity-type code. A null code is looked up as empty. When no id is found, identifyId is left
 * unchanged.
 */
package app.account3

import com.velrevo.domain.models.ordersPreferences.Preferences

class IdentifyIdConsumer<T>(
    val viewModel: CheckoutViewModel
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        val preferences = (t as Preferences)
        val documentId = viewModel.billingUC.billingRepository
            .getDocumentIdByCode(preferences.identityTypeDiminutive.orEmpty())

        if (documentId != null) {
            preferences.identifyId = documentId.toLong()
        }
    }
}
