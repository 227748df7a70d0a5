/*
 * Renders the cities list state. Success splits cities into main and other sections with header
 * rows and hands the flattened list to the adapter. Idle and Error hide loading and show an alert
 * whose callback is a back or close handler.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import app.state.CitiesState
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.data.models.cities.City
import com.velrevo.presentation.views.activities.CitiesActivity
import loading.LoadingHelper
import java.util.ArrayList

class CitiesObserver<T>(private val activity: CitiesActivity) : Observer<CitiesState> {
    override fun onChanged(value: CitiesState) {
        activity.run {
            when (value) {
                is CitiesState.Loading -> {
                    LoadingHelper.showLoading(this)
                }
                is CitiesState.Success -> {
                    // Each filter keeps the incoming order, so cities keep their relative order
                    // within each section.
                    val mainCities = value.cities.filter { it.isMain }
                    val otherCities = value.cities.filter { !it.isMain }
                    val listData = ArrayList<City>()

                    // Section header rows
                    val mainCitiesTag = City(city = getString(R.string.title_main_cities), isHeader = true)
                    listData.add(mainCitiesTag)
                    listData.addAll(mainCities)

                    // The main header is always added, even when there are no main cities. The
                    // other header and its section are added only when at least one non-main city
                    // exists, so three main cities and no others give four rows.
                    if (otherCities.isNotEmpty()) {
                        val otherCitiesTag = City(city = getString(R.string.title_other_cities), isHeader = true)
                        listData.add(otherCitiesTag)
                        listData.addAll(otherCities)
                    }

                    getCitiesAdapter().updateDataSet(listData)
                    LoadingHelper.hideLoading(this)
                }
                is CitiesState.Idle -> {
                    LoadingHelper.hideLoading(this)
                    showAlertMessage(callback = CitiesBackHandler(activity))
                }
                is CitiesState.Error -> {
                    LoadingHelper.hideLoading(this)
                    showAlertMessage(messageRes = value.resource, callback = CitiesCloseHandler(activity))
                }
            }
        }
    }
}
