package app.login.callbacks

import com.velrevo.presentation.views.activities.login.LoginUserActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that fires when the user chooses to log in with a phone number.
 * Sends an analytics event to notify that the user is trying to login by phone number.
 */
class LoginCellphoneClickListener(private val activity: LoginUserActivity)
    : d_2<Unit> {
    override fun accept(unit: Unit) = with(activity) {
        // Records the phone login attempt and puts the activity into its loading state.
        LoginUserActivity.getAnalytics(this).trackUserLogin("cellphone")
        LoginUserActivity.setLoading(this, true)
    }
}
