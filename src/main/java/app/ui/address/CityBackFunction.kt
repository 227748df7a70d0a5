package app.ui.address

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import android.content.Intent
import app.analytics.events.StoreCitySelectedEvent
import com.velrevo.data.models.cities.City
import com.velrevo.presentation.views.activities.addresses.SelectCityActivity

public class CityBackFunction(receiver: SelectCityActivity) : Function1<City, Unit> {

    private val receiver = receiver

    /**
     * Throws if the events tracker is not yet set.
     */
    override fun invoke(city: City): Unit {
        val eventsTracker = receiver.eventsTracker.value!!
        val cityName = city.city
        // Track the selected city before returning it to the caller
        val propertiesSetter = StoreCitySelectedEvent(eventsTracker, cityName)
        // The event fills the registry, and only then are its events sent as one batch.
        val properties = EventRegistry()
        propertiesSetter.invoke(properties)
        eventsTracker.track(EventBatch(EventFactory.create(properties.platformEvents)))
        val result = Intent()
        result.putExtra("city", city)
        // Result code 2 with the city under "city" is what the caller reads back.
        receiver.setResult(2, result)
        receiver.finish()
    }
}
