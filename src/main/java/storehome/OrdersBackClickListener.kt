/*
 * Forwards a back click on the orders screen to the host activity's back press after the Embrace
 * hook.
 */
package storehome

import android.view.View
import io.embrace.android.embracesdk.ViewSwazzledHooks

class OrdersBackClickListener(
    private val fragment: OrdersStoreFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        fragment.activity?.onBackPressed()
    }
}
