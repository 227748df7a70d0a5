/*
 * On any click, starts AddCreditCardActivity from the held MyCardsActivity with an explicit
 * intent; the clicked view is ignored, so one instance can serve several views.
 */
package app.account

import android.content.Intent
import android.view.View
import com.velrevo.presentation.views.activities.myAccount.AddCreditCardActivity
import com.velrevo.presentation.views.activities.myAccount.MyCardsActivity

class AddCreditCardClickListener(private val activity: MyCardsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, AddCreditCardActivity::class.java)
        activity.startActivity(intent)
    }
}
