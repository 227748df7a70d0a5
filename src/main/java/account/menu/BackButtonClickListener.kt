/*
 * A click listener that ignores the clicked view and sends a back press to the edit fragment's
 * activity.
 */
package account.menu

import android.view.View

class BackButtonClickListener(private val editFragment: EditOrderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        editFragment.requireActivity().onBackPressed()
    }
}
