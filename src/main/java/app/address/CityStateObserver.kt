/*
 * Fills the fragment's city selector from each CitiesState and keeps the shared cnlLoading overlay
 * in step, showing it for Loading and hiding it for every other state. On success the selector
 * gets a title, the city list and a CityChangeHandler for later picks, and then a selection is
 * restored. The city already selected wins; otherwise the cityId argument is used. Idle and Error
 * both show an alert whose callback finishes the activity.
 */
package app.address

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.state.CitiesState
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import views.hide
import views.show

class CityStateObserver(
    val fragment: AddressInputFragment
) : Observer<CitiesState> {
    override fun onChanged(state: CitiesState) {
        when (state) {
            is CitiesState.Loading -> (this@CityStateObserver.fragment.findCachedViewById(
                R.id.cnlLoading
            ) as ConstraintLayout).show()
            is CitiesState.Success -> {
                (this@CityStateObserver.fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                val cities = state.cities.toMutableList()
                val citySelector = this@CityStateObserver.fragment.citySelector
                citySelector.setTitle(this@CityStateObserver.fragment.getString(R.string.general_select_option))
                citySelector.setItems(cities)
                citySelector.setOnSelected(CityChangeHandler(this@CityStateObserver.fragment))
                // This is read after setItems, so a city still reported as selected is selected
                // again by id against the new list.
                val selectedCity = citySelector.selected
                if (selectedCity != null) {
                    citySelector.selectById(selectedCity.id)
                } else {
                    // With no arguments, nothing is selected. getInt returns 0 when the key is
                    // missing, so selectById(0) is called in that case.
                    this@CityStateObserver.fragment.arguments?.let { bundle ->
                        val cityId = bundle.getInt("cityId").toLong()
                        this@CityStateObserver.fragment.citySelector.selectById(cityId)
                    }
                }
            }
            is CitiesState.Idle -> {
                (this@CityStateObserver.fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                // Idle and Error end the screen in the same way and differ only in the message
                // they pass.
                this@CityStateObserver.fragment.context?.showAlertMessage(
                    message = null,
                    callback = { this@CityStateObserver.fragment.activity?.finish() }
                )
            }
            is CitiesState.Error -> {
                (this@CityStateObserver.fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                this@CityStateObserver.fragment.context?.showAlertMessage(
                    messageRes = state.resource,
                    callback = { this@CityStateObserver.fragment.activity?.finish() }
                )
            }
        }
    }
}
