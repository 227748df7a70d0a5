package app.account

import android.view.View
import com.velrevo.presentation.views.activities.myAccount.DeleteAccountActivity

/**
 * Click Listener encargado de escuchar el evento de cierre.
 *
 * @param activity [DeleteAccountActivity]
 */
class DeleteAccountCloseListener(private val activity: DeleteAccountActivity) : View.OnClickListener {

    /**
     * Closes the screen without deleting the account.
     */
    override fun onClick(view: View?) {
        activity.finish()
    }
}
