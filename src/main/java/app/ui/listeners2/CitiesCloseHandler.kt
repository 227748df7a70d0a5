/*
 * Finishes the given CitiesActivity when invoked; the Int argument is never read.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.CitiesActivity

class CitiesCloseHandler(
    private val activity: CitiesActivity
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        activity.finish()
    }
}
