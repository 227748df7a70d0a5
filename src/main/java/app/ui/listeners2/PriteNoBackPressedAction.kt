/*
 * Function object that, when invoked, forwards to the detail activity's back-press handling.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.PriteNoDetailActivity

class PriteNoBackPressedAction(private val activity: PriteNoDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
