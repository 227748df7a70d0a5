/*
 * Click handler that opens MyCardsActivity with an explicit intent. MyAccountActivity is not
 * finished, so it stays on the back stack.
 */
package app.account

import android.content.Intent
import android.view.View
import com.velrevo.presentation.views.activities.myAccount.MyAccountActivity
import com.velrevo.presentation.views.activities.myAccount.MyCardsActivity

class OpenMyCardsClickListener(val activity: MyAccountActivity) : View.OnClickListener {
     override fun onClick(v: View) {
          activity.startActivity(Intent(activity, MyCardsActivity::class.java))
     }
}
