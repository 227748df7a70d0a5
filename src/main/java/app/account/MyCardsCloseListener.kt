package app.account

import android.view.View
import com.velrevo.presentation.views.activities.myAccount.MyCardsActivity

/**
 * Click Listener encargado de cerrar la actividad en curso.
 *
 * @param myCardsActivity [MyCardsActivity]
 */
class MyCardsCloseListener(private val myCardsActivity: MyCardsActivity) : View.OnClickListener {

    /**
     * Finishes the activity and returns to the previous screen.
     */
    override fun onClick(view: View?) {
        myCardsActivity.finish()
    }
}
