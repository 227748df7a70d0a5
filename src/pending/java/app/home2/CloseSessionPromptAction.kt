/*
 * When the supplier list is not empty, asks the user to confirm closing the session and then
 * navigates home; an empty list does nothing. Both buttons end on the home screen, but the keep
 * button first calls requestCount with a callback that ignores its result.
 */
package app.home2

import android.content.DialogInterface
import app.events.ProductEvents
import app.ui.widgets.showAlertMessage
import com.velrevo.R

class CloseSessionPromptAction(
    private val activity: androidx.appcompat.app.AppCompatActivity,
    private val presenter: MenuPresenter
) : Function1<List<*>, Unit> {
    override operator fun invoke(suppliers: List<*>) {
        if (suppliers.isNotEmpty()) {
            activity.showAlertMessage(
                messageRes = R.string.warning_close_session,
                negativeButtonRes = R.string.btn_delete,
                positiveButtonRes = R.string.btn_keep,
                onResult = { which ->
                    when (which) {
                        // Negative is the delete button and positive is the keep button; any other
                        // value of which does nothing.
                        DialogInterface.BUTTON_NEGATIVE -> presenter.view.navigateToHome()
                        DialogInterface.BUTTON_POSITIVE -> {
                            ProductEvents.instance.requestCount(IgnoreBooleanAction)
                            presenter.view.navigateToHome()
                        }
                    }
                }
            )
        }
    }
}
