/*
 * RxJava consumer that calls changeStore on the activity's lazily held campaign use case for every
 * event, whatever its type.
 */
package app.ui.listeners2

import app.events.AppEvents
import com.velrevo.presentation.views.activities.HomeStoreActivity
import io.reactivex.functions.Consumer as d_2

class HomeStoreEventConsumer(
    private val activity: HomeStoreActivity
) : d_2<AppEvents.AppEvent> {

    override fun accept(event: AppEvents.AppEvent) {
        activity.campaignUseCase.value.changeStore()
    }
}
