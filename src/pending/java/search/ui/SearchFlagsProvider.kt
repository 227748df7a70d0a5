/*
 * Reports whether acquisition is enabled, read from the activity's current acquisition model
 * value.
 */
package search.ui

import app.presentation2.AcquisitionViewModel
import com.velrevo.ui.SearchActivity

class SearchFlagsProvider(private val activity: SearchActivity) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return (activity.acquisitionModel.value as AcquisitionViewModel).isAcquisitionEnabled
    }
}
