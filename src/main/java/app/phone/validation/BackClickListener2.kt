/*
 * Click handler that triggers the host activity's back action, or does nothing when detached.
 */
package app.phone.validation

import android.view.View

class BackClickListener2(private val fragment: RequestNewCodeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
