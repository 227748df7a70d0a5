package app.account

import android.view.View
import com.velrevo.presentation.views.activities.myAccount.AddCreditCardActivity

/**
 * Click Listener encargado de escuchar el evento de cierre.
 *
 * @param activity [AddCreditCardActivity]
 */
class AddCreditCardCloseListener(private val activity: AddCreditCardActivity) : View.OnClickListener {

    /**
     * Closes the add-card screen without saving anything entered in the form.
     */
    override fun onClick(view: View?) {
        activity.finish()
    }
}
