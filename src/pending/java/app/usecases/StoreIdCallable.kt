package app.usecases

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class StoreIdCallable(
    private val dependencies: NextDeliverySlotDependencies
) : Callable<q_2<String>> {

    /**
     * Zone id comes from check(false).
     */
    override fun call() =
        dependencies.nextAvailableDeliverySlotRepository.getNextDeliverySlot(
            storeId = dependencies.storeIdRepository.getStoreId(),
            zoneId = dependencies.zoneIdRepository.check(false)
        )
}
