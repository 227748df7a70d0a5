/*
 * Forwards a back click on the featured screen to the host activity's back press after the Embrace
 * pre-click hook, and does nothing once detached.
 */
package storehome

import android.view.View
import io.embrace.android.embracesdk.ViewSwazzledHooks

class HomeBackClickListener(
    private val fragment: FeaturedFragment,
    disposables: io.reactivex.disposables.CompositeDisposable
) : View.OnClickListener {

    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        fragment.activity?.onBackPressed()
    }
}
