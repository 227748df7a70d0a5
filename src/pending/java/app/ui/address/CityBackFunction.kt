package app.ui.address

import analytics.EventProperties
import analytics.EventPropertiesBuilder
import analytics.TrackEvent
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
        // The event fills the builder, and only then are its properties sent as one TrackEvent.
        val properties = EventPropertiesBuilder()
        propertiesSetter.invoke(properties)
        eventsTracker.track(TrackEvent(EventProperties.from(properties.properties)))
        val result = Intent()
        result.putExtra("city", city)
        // Result code 2 with the city under "city" is what the caller reads back.
        receiver.setResult(2, result)
        receiver.finish()
    }
}
