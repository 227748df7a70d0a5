/*
 * Wraps DeliveryDayMapper as a function type, so mapping a ResponseJsonApi to a delivery Day can
 * be passed around.
 */
package app.di2

import app.credits.DeliveryDayMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.deliverytime.Day

class DayMappingFunction(
    private val mapper: DeliveryDayMapper
) : (ResponseJsonApi) -> com.velrevo.domain.models.deliverytime.Day {
    override operator fun invoke(response: ResponseJsonApi): Day {
        return mapper.toDay(response)
    }
}
