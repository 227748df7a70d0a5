/*
 * Starts the phone validation screen for a result from the fragment's host activity.
 */
package listeners

import android.content.Intent
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import com.velrevo.presentation.views.fragments.myAccount.UserPersonalDataFragment
import io.reactivex.functions.Consumer

/**
 * The phone row's action: opens the phone validation, whose result (code 1001 with phone,
 * phonePrefix and phoneToken) EditUserDataActivity reads.
 */
class UserPersonalDataPhoneConsumer(private val fragment: UserPersonalDataFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val activity = fragment.activity ?: return
        // The activity starts this, not the fragment, so the result for code 1001 returns to the
        // activity's onActivityResult. A detached fragment starts nothing.
        activity.startActivityForResult(
            Intent(activity, ValidatePhoneActivity::class.java), 1001
        )
    }
}
