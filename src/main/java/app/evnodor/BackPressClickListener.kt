/*
 * Sends a tap to the host activity's back handling; a no-op when detached.
 */
package app.evnodor

import android.view.View

class BackPressClickListener(private val fragment: ProductDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.activity?.onBackPressed() ?: Unit
}
