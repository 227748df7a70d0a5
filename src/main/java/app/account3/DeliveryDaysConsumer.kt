/*
 * Auto-selects a delivery slot when the list holds exactly one day with exactly one time: it saves
 * that slot and reports true. Any other list, including an empty one, reports false and saves
 * nothing.
 */
package app.account3

import com.velrevo.domain.models.deliverytime.Day

class DeliveryDaysConsumer<T>(
    val viewModel: CheckoutViewModel,
    val success: (Boolean) -> Unit
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        val days = (t as List<Day>)

        if (days.size == 1 && days.first().times.size == 1) {
            val firstDay = days.first()
            val firstTime = firstDay.times.first()

            viewModel.deliveryTimesUC.saveDeliveryTime(
                firstDay.value,
                firstDay.day,
                firstTime.value,
                firstTime.time,
                firstTime.id.toString(),
                firstTime.zoneId
            )
            success(true)
        } else {
            success(false)
        }
    }
}
