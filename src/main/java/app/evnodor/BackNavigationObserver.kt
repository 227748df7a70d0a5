/*
 * Triggers the activity's back handling on each observed value, whatever it holds.
 */
package app.evnodor

import androidx.lifecycle.Observer

class BackNavigationObserver<T>(private val fragment: ProductDetailFragment) : Observer<T> {
    override fun onChanged(t: T) {
        fragment.activity?.onBackPressed()
    }
}
