/*
 * Int callback that ignores its argument and finishes the given CitiesActivity.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.CitiesActivity

class CitiesBackHandler(
    private val activity: CitiesActivity
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        activity.finish()
    }
}
