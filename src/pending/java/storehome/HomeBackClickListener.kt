package storehome

import android.view.View
import io.embrace.android.embracesdk.ViewSwazzledHooks

class HomeBackClickListener(
    private val fragment: FeaturedFragment,
    disposables: ns.b_2
) : View.OnClickListener {

    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        // With no attached activity the click does nothing instead of throwing.
        fragment.activity?.onBackPressed()
    }
}
