/*
 * Turns one JSON:API resource into a domain Day by copying the day fields from its attributes and
 * mapping each of its time slots into a Time.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.helpcenter.DeliveryTimesResponse
import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import com.velrevo.domain.models.helpcenter.deliveryTimes.Time

class DeliveryDayMapper : (ResponseJsonApi) -> Day {
    /**
     * Maps one JSON:API resource to a delivery Day holding its time slots.
     */
    override fun invoke(input: ResponseJsonApi): Day = input.run {
        // Throws if the attributes are not DeliveryTimesAttributes; inside run, id and attributes
        // refer to the input.
        val attributesDeliveryTime = attributes as DeliveryTimesResponse.DeliveryTimesAttributes
        // A null times list gives a Day with no slots rather than failing, and the slots keep
        // their response order.
        val times = attributesDeliveryTime
            .times
            .orEmpty()
            .map {
                Time(
                    id = it.id,
                    value = it.value,
                    time = it.time,
                    deliveryAmount = it.deliveryAmount,
                    realDeliveryAmount = it.realDeliveryAmount,
                    isSelected = it.selected,
                    isExpress = it.isExpress,
                    isNew = it.isNew,
                    zoneId = it.zoneId
                )
            }

        Day(
            id = id,
            day = attributesDeliveryTime.day,
            date = attributesDeliveryTime.date,
            value = attributesDeliveryTime.value,
            isSelected = attributesDeliveryTime.selected,
            times = times
        )
    }
}
