/*
 * Closes MyAddressActivity when the view it is attached to is clicked.
 */
package app.account

import android.view.View
import com.velrevo.presentation.views.activities.myAccount.MyAddressActivity

class MyAddressFinishListener(private val activity: MyAddressActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
