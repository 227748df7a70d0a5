/*
 * Keeps the current order's status in a shared mutable field. It turns that order's transporter
 * provider, delivery type and charge moment into a code from 1 to 11 by checking fixed
 * combinations in order. Callers must set currentOrderStatus before asking for a code. When it is
 * null, every branch fails and the result is 11.
 */
package orderstatus2

import com.velrevo.presentation.models.orderStatus.OrderStatusPresentation

object OrderStatusCodes {
    /**
     * Shared by every caller of this object and read afresh on each resolveStatusCode call.
     */
    var currentOrderStatus: OrderStatusPresentation? =
        null

    // Maps provider, delivery type and charge moment of the current order to a status code; 11 when nothing matches
    fun resolveStatusCode(): Int {
        // Branches are tried top to bottom, and the first match returns at once. Comparisons are
        // exact and case-sensitive, so "fast" or "Schedule" reaches the else branch and gives 11.
        return when {
            // Codes 1 to 6 are for the "velrevo" provider: SCHEDULE gives 1, 3, 5 and FAST gives
            // 4, 2, 6 for AFTER_PICKING, BEFORE_PICKING and PAYMENT_ON_DELIVERY.
            currentOrderStatus != null && currentOrderStatus!!.transporterProvider == "velrevo" &&
                    currentOrderStatus!!.delivery == "SCHEDULE" &&
                    currentOrderStatus!!.charge == "AFTER_PICKING" ->
                return 1

            currentOrderStatus != null && currentOrderStatus!!.transporterProvider == "velrevo" &&
                    currentOrderStatus!!.delivery == "FAST" &&
                    currentOrderStatus!!.charge == "BEFORE_PICKING" ->
                return 4

            // Example: provider "velrevo", delivery "FAST" and charge "AFTER_PICKING" skip the
            // first two branches and return 2 here.
            currentOrderStatus != null && currentOrderStatus!!.transporterProvider == "velrevo" &&
                    currentOrderStatus!!.delivery == "FAST" &&
                    currentOrderStatus!!.charge == "AFTER_PICKING" ->
                return 2

            currentOrderStatus != null && currentOrderStatus!!.transporterProvider == "velrevo" &&
                    currentOrderStatus!!.delivery == "FAST" &&
                    currentOrderStatus!!.charge == "PAYMENT_ON_DELIVERY" ->
                return 6

            currentOrderStatus != null && currentOrderStatus!!.transporterProvider == "velrevo" &&
                    currentOrderStatus!!.delivery == "SCHEDULE" &&
                    currentOrderStatus!!.charge == "BEFORE_PICKING" ->
                return 3

            currentOrderStatus != null && currentOrderStatus!!.transporterProvider == "velrevo" &&
                    currentOrderStatus!!.delivery == "SCHEDULE" &&
                    currentOrderStatus!!.charge == "PAYMENT_ON_DELIVERY" ->
                return 5

            // Any provider other than "velrevo", including a null provider, falls into codes 7 to
            // 10.
            currentOrderStatus != null && currentOrderStatus!!.transporterProvider != "velrevo" &&
                    currentOrderStatus!!.delivery == "FAST" &&
                    currentOrderStatus!!.charge == "BEFORE_PICKING" ->
                return 8

            currentOrderStatus != null && currentOrderStatus!!.transporterProvider != "velrevo" &&
                    currentOrderStatus!!.delivery == "FAST" &&
                    currentOrderStatus!!.charge == "PAYMENT_ON_DELIVERY" ->
                return 10

            // Outside "velrevo", SCHEDULE with either AFTER_PICKING or BEFORE_PICKING gives 7, so
            // those two charge moments are not told apart.
            currentOrderStatus != null && currentOrderStatus!!.transporterProvider != "velrevo" &&
                    currentOrderStatus!!.delivery == "SCHEDULE" &&
                    (currentOrderStatus!!.charge == "AFTER_PICKING" ||
                            currentOrderStatus!!.charge == "BEFORE_PICKING") ->
                return 7

            // A non-"velrevo" FAST order charged AFTER_PICKING matches no branch and gets 11, as
            // does any unknown delivery or charge value.
            currentOrderStatus != null && currentOrderStatus!!.transporterProvider != "velrevo" &&
                    currentOrderStatus!!.delivery == "SCHEDULE" &&
                    currentOrderStatus!!.charge == "PAYMENT_ON_DELIVERY" ->
                return 9

            else -> 11
        }
    }
}
