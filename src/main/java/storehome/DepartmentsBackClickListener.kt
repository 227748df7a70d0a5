/*
 * Forwards a back click on the departments screen to the host activity's back press after the
 * Embrace pre-click hook, and does nothing once detached.
 */
package storehome

import android.view.View
import io.embrace.android.embracesdk.ViewSwazzledHooks

class DepartmentsBackClickListener(
    private val fragment: DepartmentsFragment,
    disposables: io.reactivex.disposables.CompositeDisposable
) : View.OnClickListener {

    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        fragment.activity?.onBackPressed()
    }
}
