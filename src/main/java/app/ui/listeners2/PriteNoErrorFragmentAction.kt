/*
 * Retry action: hides the activity's error fragment in a fragment transaction, then has the
 * presenter relaunch detail loading for the current id.
 */
package app.ui.listeners2

import androidx.fragment.app.commit
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import app.valvitec.LoadPriteNoDetails

class PriteNoErrorFragmentAction(
    private val activity: PriteNoDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.supportFragmentManager.commit {
            hide(activity.errorFragment)
        }
        activity.getPresenter().launch(LoadPriteNoDetails(activity.getPriteNoId()))
    }

}
