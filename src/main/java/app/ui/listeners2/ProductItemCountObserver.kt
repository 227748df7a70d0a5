/*
 * Shows the observed item count as text in the count view, which is looked up on every change with
 * !! and so throws if the view is absent.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import app.checkout.callbacks.TextViewUtils
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductItemCountObserver(
    private val activity: ProductDetailActivity
) : Observer<Int> {

    override fun onChanged(items: Int?) {
        TextViewUtils.setText(activity.findViewById<MaterialTextView>(R.id.txvNumberItem)!!, items.toString())
    }
}
