/*
 * Keeps the checkout's payment choice in the preferences held by an AccountPreferences, in two
 * parallel slots: a current method with its card and installment flag, and a "last" selection with
 * its own card data. Each method is stored as three string keys; each card is stored as JSON
 * written by Moshi with KotlinJsonAdapterFactory and read back through ApiResponseParser. Reads
 * fall back to empty strings when keys are absent, and clearPaymentMethod empties both slots.
 */
package app.repository

import app.json.getValue
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as ErrorAdapter
import app.contracts.PaymentStore
import app.json.ApiResponseParser
import app.json.PreferenceUtils
import app.prefs2.AccountPreferences
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.squareup.moshi.Moshi

class PaymentMethodPreferences(val checkoutPreferences: AccountPreferences,
                               val mapper: ApiResponseParser) : PaymentStore {
    override fun getPaymentMethod(): PaymentMethodSelected {
        // Missing keys give empty strings, so a never-set method comes back as
        // PaymentMethodSelected("", "", "") rather than null.
        return PaymentMethodSelected(
                checkoutPreferences.preferences.getValue("payment_method_id", "") ?: "",
                checkoutPreferences.preferences.getValue("payment_method_title", "") ?: "",
                checkoutPreferences.preferences.getValue("payment_method_image", "") ?: ""
        )
    }

    override fun setPaymentMethod(paymentMethod: PaymentMethodSelected) {
        PreferenceUtils.putValue(checkoutPreferences.preferences, "payment_method_id", paymentMethod.id)
        PreferenceUtils.putValue(checkoutPreferences.preferences, "payment_method_title", paymentMethod.title)
        // A null image is stored as "", so after a round trip through getPaymentMethod it reads
        // back as an empty string, not null.
        PreferenceUtils.putValue(checkoutPreferences.preferences, "payment_method_image", paymentMethod.image ?: "")
    }


    override fun getCreditCard(): CreditCard? {
        return mapper.parseWithErrors(checkoutPreferences.getCreditCardSelected(), CreditCard::class.java)
    }

    override fun setCreditCard(creditCard: CreditCard) {
        // A new Moshi instance is built on every call; the Kotlin reflection factory lets it
        // serialize CreditCard's Kotlin properties.
        val moshi = Moshi.Builder()
            .add(ErrorAdapter())
            .build()
        val json = moshi.adapter(CreditCard::class.java).toJson(creditCard)
        PreferenceUtils.putValue(checkoutPreferences.preferences, "credit_card_selected", json)
    }

    override fun hasCreditCard(): Boolean {
        // Defaults to true when the key is unset, including after clearPaymentMethod, so this
        // reports true until setUsingCreditCard(false) is called.
        return checkoutPreferences.preferences.getValue("show_installments", true) ?: true
    }

    override fun setUsingCreditCard(using: Boolean) {
        PreferenceUtils.putValue(checkoutPreferences.preferences, "show_installments", using)
    }

    override fun getSelectedPaymentMethod(): PaymentMethodSelected {
        return PaymentMethodSelected(
            checkoutPreferences.preferences.getValue("last_payment_method_id", "") ?: "",
            checkoutPreferences.preferences.getValue("last_payment_method_title", "") ?: "",
            checkoutPreferences.preferences.getValue("last_payment_method_image", "") ?: ""
        )
    }

    override fun setSelectedPaymentMethod(paymentMethod: PaymentMethodSelected) {
        PreferenceUtils.putValue(checkoutPreferences.preferences, "last_payment_method_id", paymentMethod.id)
        PreferenceUtils.putValue(checkoutPreferences.preferences, "last_payment_method_title", paymentMethod.title)
        PreferenceUtils.putValue(checkoutPreferences.preferences, "last_payment_method_image", paymentMethod.image ?: "")
    }

    override fun getSelectedCreditCard(): CreditCard? {
        // Reads the "last" slot's card JSON directly; when the key is missing, an empty string is
        // passed to the parser.
        return mapper.parseWithErrors(checkoutPreferences.preferences.getValue("last_payment_method_credit_card_data", "") ?: "", CreditCard::class.java)
    }

    override fun setSelectedCreditCard(creditCard: CreditCard) {
        val moshi = Moshi.Builder()
                .add(ErrorAdapter())
                .build()
        val json = moshi.adapter(CreditCard::class.java).toJson(creditCard)
        PreferenceUtils.putValue(checkoutPreferences.preferences, "last_payment_method_credit_card_data", json)
    }

    override fun clearPaymentMethod() {
        // Each batch is written with commit, which is synchronous, so both slots are gone by the
        // time this returns. The first batch also removes "new_credit_card", which no method here
        // writes.
        checkoutPreferences.preferences.edit()
                .remove("new_credit_card")
                .remove("credit_card_selected")
                .remove("payment_method_id")
                .remove("payment_method_title")
                .remove("payment_method_image")
                .remove("show_installments")
                .commit()
        checkoutPreferences.preferences.edit()
                .remove("last_payment_method_id")
                .remove("last_payment_method_title")
                .remove("last_payment_method_image")
                .remove("last_payment_method_credit_card_data")
                .commit()
    }

    override fun setPaymentType(installments: Int) {
        // Read-modify-write: the card is parsed, its installments field is changed and the card is
        // written back under the same key. For example, passing 3 stores the same card JSON with
        // installments set to 3.
        val cardSelected = mapper.parseWithErrors(checkoutPreferences.getCreditCardSelected(), CreditCard::class.java)
        // If no card parses, the safe call skips the assignment.
        cardSelected?.installments = installments

        val moshi = Moshi.Builder()
            .add(ErrorAdapter())
            .build()
        val json = moshi.adapter(CreditCard::class.java).toJson(cardSelected)

        PreferenceUtils.putValue(checkoutPreferences.preferences, "credit_card_selected", json)
    }

}
