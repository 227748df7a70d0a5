/*
 * On call, asks for the next available delivery slot of the current store id, passing the zone
 * check result read at that moment.
 */
package app.usecases

import io.reactivex.Single as q_2
import java.util.concurrent.Callable
import com.velrevo.domain.models.NextAvailableDeliverySlot

class StoreIdCallable(
    private val dependencies: NextDeliverySlotDependencies
) : Callable<q_2<NextAvailableDeliverySlot>> {

    override fun call() =
        dependencies.nextAvailableDeliverySlotRepository.getNextAvailableSlot(
            dependencies.storeIdRepository.storeId,
            dependencies.zoneIdRepository.check(false)
        )
}
