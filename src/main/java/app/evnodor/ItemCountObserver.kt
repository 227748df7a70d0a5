/*
 * Shows each observed count as text in the detail screen's item counter; a null value would appear
 * as "null".
 */
package app.evnodor

import androidx.lifecycle.Observer
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import app.checkout.callbacks.TextViewUtils

class ItemCountObserver<T>(private val fragment: ProductDetailFragment) : Observer<T> {
    override fun onChanged(count: T) = TextViewUtils.setTextSafely(fragment.findCachedViewById(R.id.txvNumberItem) as MaterialTextView, "$count")
}
