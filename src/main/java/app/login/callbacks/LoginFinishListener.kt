package app.login.callbacks

import com.velrevo.R
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that observes finishing activity notifications.
 * Finishes activity and overrides pending transition animation.
 */
class LoginFinishListener(private val activity: LoginUserActivity) : d_2<Unit> {

    /**
     * Finishes first, then sets the slide animation, which then applies to this closing
     * transition.
     */
    override fun accept(unit: Unit) = activity.run {
        finish()
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }
}
