/*
 * Adapts the delivery day mapper to a plain function type, passing each JSON:API response to its
 * toDay.
 */
package app.di2

import app.credits.DeliveryDayMapper
import com.velrevo.data.models.common.ResponseJsonApi

class DayResponseMapperFunction(
    private val mapper: DeliveryDayMapper
) : Function1<ResponseJsonApi, Any?> {
    override fun invoke(p1: ResponseJsonApi): Any? {
        return mapper.toDay(p1)
    }
}
