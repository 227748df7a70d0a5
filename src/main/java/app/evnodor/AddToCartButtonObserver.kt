/*
 * Refreshes the detail screen's add-to-cart button from each observed value.
 */
package app.evnodor

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R
import app.checkout.callbacks.TextViewUtils

class AddToCartButtonObserver<T>(private val fragment: ProductDetailFragment) : Observer<T> {
    /**
     * The value must be a Pair of a string resource id (label) and a Boolean (enabled); any other
     * shape throws a cast exception.
     */
    override fun onChanged(message: T) = (message as Pair<*, *>).run {
        (fragment.findCachedViewById(R.id.btnAddToCartDetail) as AppCompatButton)
                .also { TextViewUtils.setTextSafely(it, fragment.getString(first as Int)) }
                .run { isEnabled = second as Boolean }
    }
}
