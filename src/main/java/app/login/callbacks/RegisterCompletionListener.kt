package app.login.callbacks

import com.velrevo.presentation.views.activities.login.RegisterActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that updates the state of the continue button.
 */
class RegisterCompletionListener(private val activity: RegisterActivity)
    : d_2<Unit> {
    /**
     * Re-evaluates the continue button whenever completion is signalled.
     */
    override fun accept(unit: Unit) = activity.updateContinueButton()
}
