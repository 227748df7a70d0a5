/*
 * Contract for reading delivery days in a date range for a store, zone and timezone, and for
 * saving a chosen day and time slot. Both calls take an optional list of day ids. Dates and hours
 * are passed as strings, and no format is fixed here.
 */
package app.helpcenter

import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import io.reactivex.Completable
import io.reactivex.Single

interface DeliveryTimesRepository {
    fun getDeliveryTimes(
            dayIds: List<Long>?,
            startDate: String,
            finalDate: String,
            storeId: Long,
            zoneId: Long,
            timezoneId: String
    ): Single<List<Day>>

    fun saveDeliveryTimes(
            dayIds: List<Long>?,
            deliveryDay: String,
            deliveryTimeId: Long,
            deliveryStartHour: String,
            deliveryEndHour: String,
            receivinOptionStartHour: String,
            receivinOptionEndHour: String
    ): Completable
}
