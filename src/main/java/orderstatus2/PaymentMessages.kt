/*
 * Turns a payment reason code into the text shown in an order's payment component.
 * getPaymentDescription picks a localized body and getPaymentTitle a localized heading, both by
 * exact, case-sensitive match on the reason string. Both recognize the same ten reasons and return
 * an empty string for any other reason.
 */
package orderstatus2

import android.content.Context
import app.json.PriceFormatter
import com.velrevo.R

object PaymentMessages {
    /**
     * Three approval reasons, TRANSACTION_APPROVED_WITH_CARD, CARD_CHARGE_DONE and
     * TRANSACTION_APPROVED_WITH_PSE, fill the string with orderTotal formatted by
     * PriceFormatter.toMoney. When orderTotal is null, null is passed as the format argument. The
     * other reasons ignore orderTotal.
     */
    fun getPaymentDescription(
        context: Context, reason: String,
        orderTotal: Double?
    ): String {
        // ERROR_CHARGE_PROBLEM_WITH_PSE and ERROR_WITH_PAYMENT get different rejection bodies, one
        // for PSE and one for card, even though getPaymentTitle gives them the same rejected
        // heading.
        return when (reason) {
            "CHARGE_REFUSED_PAYMENT_METHOD_CHANGED_TO_POS", "CHANGE_PAYMENT_METHOD_TO_POS" -> context.getString(
                R.string.order_status_payment_component_description_payment_method_changed
            )

            "TRANSACTION_APPROVED_WITH_PAYMENT_LINK" -> context.getString(
                R.string.order_status_payment_component_description_payment_success
            )

            "ORDER_CHARGED_AFTER_ENLISTMENT" -> context.getString(
                R.string.order_status_payment_component_description_payment_pending
            )

            "ERROR_CHARGE_PROBLEM_WITH_PSE" -> context.getString(
                R.string.order_status_payment_component_description_payment_rejected_pse
            )

            "TRANSACTION_APPROVED_WITH_CARD" -> context.getString(
                R.string.order_status_payment_component_description_payment_success_cc2,
                if (orderTotal != null) PriceFormatter.toMoney(orderTotal) else null
            )

            "ORDER_WITHOUT_PAYMENT_STATUS_TRACK" -> context.getString(
                R.string.order_status_payment_component_description_payment_default
            )

            "ERROR_WITH_PAYMENT" -> context.getString(
                R.string.order_status_payment_component_description_payment_rejected_cc
            )

            "CARD_CHARGE_DONE" -> context.getString(
                R.string.order_status_payment_component_description_payment_success_cc1,
                if (orderTotal != null) PriceFormatter.toMoney(orderTotal) else null
            )

            "TRANSACTION_APPROVED_WITH_PSE" -> context.getString(
                R.string.order_status_payment_component_description_payment_success_pse,
                if (orderTotal != null) PriceFormatter.toMoney(orderTotal) else null
            )

            else -> ""
        }
    }

    fun getPaymentTitle(context: Context, reason: String): String {
        // Several reasons share a title. The three reasons on the first branch get the rejected
        // title, and the four approval reasons get the success title. CHANGE_PAYMENT_METHOD_TO_POS
        // and ORDER_WITHOUT_PAYMENT_STATUS_TRACK get the changed title. For example,
        // CHARGE_REFUSED_PAYMENT_METHOD_CHANGED_TO_POS gets the rejected title with the
        // payment-method-changed description.
        return when (reason) {
            "CHARGE_REFUSED_PAYMENT_METHOD_CHANGED_TO_POS", "ERROR_CHARGE_PROBLEM_WITH_PSE", "ERROR_WITH_PAYMENT" -> context.getString(
                R.string.order_status_payment_component_title_payment_rejected
            )

            "TRANSACTION_APPROVED_WITH_PAYMENT_LINK" -> context.getString(
                R.string.order_status_payment_component_title_payment_success
            )

            "CHANGE_PAYMENT_METHOD_TO_POS" -> context.getString(
                R.string.order_status_payment_component_title_payment_changed
            )

            "ORDER_CHARGED_AFTER_ENLISTMENT" -> context.getString(
                R.string.order_status_payment_component_title_payment_pending
            )

            "TRANSACTION_APPROVED_WITH_CARD" -> context.getString(
                R.string.order_status_payment_component_title_payment_success
            )

            "ORDER_WITHOUT_PAYMENT_STATUS_TRACK" -> context.getString(
                R.string.order_status_payment_component_title_payment_changed
            )

            "CARD_CHARGE_DONE" -> context.getString(
                R.string.order_status_payment_component_title_payment_success
            )

            "TRANSACTION_APPROVED_WITH_PSE" -> context.getString(
                R.string.order_status_payment_component_title_payment_success
            )

            else -> ""
        }
    }
}
