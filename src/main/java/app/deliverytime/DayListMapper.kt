/*
 * When the store-separation flag is on, rebuilds each delivery day so that every time slot carries
 * the current zone id and the store's delivery availability. With the flag off, the list is
 * returned untouched.
 */
package app.deliverytime

import com.velrevo.domain.models.deliverytime.Day
import com.velrevo.domain.models.deliverytime.Time
import io.reactivex.functions.Function as e_2
import java.util.ArrayList

class DayListMapper(private val manager: DeliveryTimesManager) :
    e_2<List<Day>, List<Day>> {
    @Throws(Exception::class)
    override fun apply(dayList: List<Day>): List<Day> {
        return if (manager.isFlagStoreSeparationEnabled.invoke()) {
            val mappedDays: ArrayList<Day> = ArrayList()
            for (day in dayList) {
                val timeList = ArrayList<Time>()
                // Both lookups run once per slot, so two days of three slots each make six calls
                // to each repository.
                for (time in day.times) timeList.add(
                    time.copy(
                        zoneId = manager.zoneIdRepository.check(fromOrderPreferences = false),
                        isAvailable = manager.storeRepository.isDelivery()
                    )
                )

                mappedDays.add(
                    day.copy(times = timeList)
                )
            }
            mappedDays
        } else {
           dayList
        }
    }
}
