/*
 * Routes a toolbar navigation click to the owning activity's back press, and does nothing while
 * the fragment is detached.
 */
package storehome

import android.view.View

internal class BackNavigationClickListener(private val fragment: BannerListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
