/*
 * Click handler that finishes MyAccountActivity, returning to the screen beneath it.
 */
package app.account

import android.view.View
import com.velrevo.presentation.views.activities.myAccount.MyAccountActivity

class MyAccountCloseClickListener(val activity: MyAccountActivity) : View.OnClickListener {
     override fun onClick(v: View) {
          activity.finish()
     }
}
