/*
 * Closes the orders activity on a click, for use as the back button's listener.
 */
package app.orders.ui

import android.view.View
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity

class BackClickListener(private val activity: MyOrdersActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
