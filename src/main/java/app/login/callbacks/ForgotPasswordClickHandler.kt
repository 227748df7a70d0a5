/*
 * Handles a forgot-password tap on the email login screen. It first records a password-recovery
 * analytics event through the activity's store, then opens the recovery-password screen. When the
 * email field holds text that matches the platform email pattern, that text is passed as the EMAIL
 * extra so the recovery screen can receive it.
 */
package app.login.callbacks

import android.content.Intent
import android.util.Patterns
import androidx.appcompat.widget.AppCompatEditText
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import app.analytics.events.PasswordRecoveryEventBuilder
import com.velrevo.R
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity
import com.velrevo.presentation.views.activities.myAccount.RecoveryPasswordActivity
import io.reactivex.functions.Consumer as d_2

class ForgotPasswordClickHandler<T>(private val activity: LoginWithEmailActivity) : d_2<T> {
    override fun accept(value: T) {
        val store = activity.store
        val eventBuilder = PasswordRecoveryEventBuilder(store)
        val eventFactory = EventRegistry()
        eventBuilder.invoke(eventFactory)
        // The builder fills the registry, and the registry's platform events are wrapped into one
        // batch and tracked. This tracking always happens before navigation, whether or not an
        // email is passed on.
        store.track(EventBatch(EventFactory.create(eventFactory.platformEvents)))

        val startRegisterActivity = Intent(activity, RecoveryPasswordActivity::class.java)
        val email = activity.findViewById<AppCompatEditText>(R.id.emailEditText)!!
        if (email.text?.isNotEmpty() == true && Patterns.EMAIL_ADDRESS.matcher(activity.findViewById<AppCompatEditText>(R.id.emailEditText)!!.text).matches()) {
            startRegisterActivity.putExtra(
                "EMAIL",
                activity.findViewById<AppCompatEditText>(R.id.emailEditText)!!.text.toString()
            )
        }
        activity.startActivity(startRegisterActivity)
    }
}
