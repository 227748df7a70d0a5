/*
 * Chooses the target activity from the subtype of the dialog action, then starts it with the
 * caller's source tag, asking for a result only when a request code is given.
 */
package app.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.state2.DialogAction
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity

/**
 * Opens the address screens from the delivery title: the address list when the navigation state
 * opens the dialog, the new-address screen when it closes it (no address and no coverage to pick).
 */
object AddressNavigation {
    fun openAddressSelection(state: DialogAction, activity: FragmentActivity, source: String, requestCode: Int?) {
        // Any action that is not a DialogOpenAction leads to AddressActivity, not only a close
        // action.
        val screen = if (state is DialogAction.DialogOpenAction) SelectAddressActivity::class.java else AddressActivity::class.java
        val intent = Intent(activity, screen).putExtra("source", source)
        // With a null requestCode the screen starts without a result, so the caller's
        // onActivityResult never hears from it.
        if (requestCode != null) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }
}
