/*
 * Converts a JSON:API response whose attributes hold estimated-arrival data into the domain
 * EstimateTimeArrival, copying start, end, hour, minutes, shift and turn field for field.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.orderStatus.EstimateTimeArrivalAttributes
import com.velrevo.domain.models.orderStatus.EstimateTimeArrival
import estimatetime.EstimateTimeRepository

class EstimateTimeArrivalMapper(
    private val estimateTimeRepository: EstimateTimeRepository
) : (ResponseJsonApi) -> EstimateTimeArrival {

    override fun invoke(responseJsonApi: ResponseJsonApi): EstimateTimeArrival {
        val attributes = responseJsonApi.attributes as EstimateTimeArrivalAttributes
        // The cast throws if attributes is null or of another type, so callers must pass only
        // estimated-arrival responses.
        val response = responseJsonApi.attributes as EstimateTimeArrivalAttributes

        return EstimateTimeArrival(
            start = response.start,
            end = response.end,
            estimatedHour = response.estimatedHour,
            minutes = response.minutes,
            shift = response.shift,
            turn = response.turn
        )
    }
}
