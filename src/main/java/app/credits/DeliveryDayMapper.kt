/*
 * Builds a delivery Day from a JSON:API response. It null-checks the attributes, casts them to
 * DeliveryTimesResponse, copies each TimesResponse into a Time, and takes the day's own fields
 * from those attributes. A wrong attributes type fails with ClassCastException.
 */
package app.credits

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.deliveryTimes.DeliveryTimesResponse
import com.velrevo.data.models.deliveryTimes.TimesResponse
import com.velrevo.domain.models.deliverytime.Day
import com.velrevo.domain.models.deliverytime.Time

class DeliveryDayMapper {
    fun toDay(input: ResponseJsonApi): Day {
        // Throws with this message when input or its attributes are null, before any of the casts
        // below run.
        val responseDeliveryDay =
            AttributesExtractor.requireAttributes(
                input,
                "input",
                "null cannot be cast to non-null type com.velrevo.data.models.deliveryTimes.DeliveryTimesResponse"
            ) as DeliveryTimesResponse
        val deliveryTimesResponse: DeliveryTimesResponse = input.attributes as DeliveryTimesResponse
        val iterData: Iterable<TimesResponse> = deliveryTimesResponse.times
        val times = mutableListOf<Time>()
        for (item in iterData.iterator()) {
            // Missing isExpress becomes false and missing zoneId becomes 0; the other fields are
            // copied as they are.
            times.add(
                Time(
                    id = item.id,
                    value = item.value,
                    time = item.time,
                    deliveryAmount = item.deliveryAmount,
                    realDeliveryAmount = item.realDeliveryAmount,
                    selected = item.selected,
                    isExpress = item.isExpress ?: false,
                    zoneId = item.zoneId ?: 0
                )
            )
        }
        return Day(
            id = input.id,
            day = (input.attributes as DeliveryTimesResponse).day,
            date = (input.attributes as DeliveryTimesResponse).date,
            value = (input.attributes as DeliveryTimesResponse).value,
            selected = (input.attributes as DeliveryTimesResponse).selected,
            times = times,
        )

    }
}
