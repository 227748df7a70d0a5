/*
 * Click handler that forwards any click on its view to MyAccountActivity.openAdsPreferences.
 */
package app.account

import android.view.View
import com.velrevo.presentation.views.activities.myAccount.MyAccountActivity

class MyAccountSupportClickListener(val activity: MyAccountActivity) : View.OnClickListener {
     override fun onClick(v: View) {
          activity.openAdsPreferences()
     }
}
