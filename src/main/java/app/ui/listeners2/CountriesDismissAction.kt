/*
 * Finishes the countries activity when the alert callback fires, ignoring its Int argument.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.CountriesActivity

class CountriesDismissAction(private val activity: CountriesActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        activity.finish()
    }

}
