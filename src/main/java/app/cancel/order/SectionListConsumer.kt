/*
 * Publishes a list of Day values as DeliveryTimesState.Success on deliveryTimesLiveData. The cast
 * checks only the List type.
 */
package app.cancel.order

import app.helpcenter.state.DeliveryTimesState
import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import io.reactivex.functions.Consumer

internal class SectionListConsumer<T>(private val viewModel: DetailState) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.deliveryTimesLiveData.value = DeliveryTimesState.Success(t as List<Day>)
    }
}
