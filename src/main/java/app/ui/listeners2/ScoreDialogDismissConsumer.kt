/*
 * RxJava consumer that, on each emission, dismisses the dialog and then finishes the activity,
 * ignoring the emitted Unit.
 */
package app.ui.listeners2

import androidx.appcompat.app.AlertDialog as h_2
import com.velrevo.presentation.views.activities.ScoreActivity
import io.reactivex.functions.Consumer as d_2

class ScoreDialogDismissConsumer(
    private val activity: ScoreActivity,
    private val dialog: h_2
) : d_2<Unit> {

    override fun accept(t: Unit) {
        dialog.dismiss()
        activity.finish()
    }
}
