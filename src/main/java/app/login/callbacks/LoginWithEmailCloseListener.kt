package app.login.callbacks

import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that validates the current data and tries to login.
 */
class LoginWithEmailCloseListener(private val activity: LoginWithEmailActivity)
    : d_2<Unit> {
    /**
     * Closing triggers validation and a login attempt through the activity's static helper.
     */
    override fun accept(unit: Unit) = LoginWithEmailActivity.validateAndLogin(activity)
}
