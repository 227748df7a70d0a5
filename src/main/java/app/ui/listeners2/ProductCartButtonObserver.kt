/*
 * Updates the add-to-cart button from a pair. The first value is a string resource id for the
 * label, and the second sets whether the button is enabled.
 */
package app.ui.listeners2

import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.checkout.callbacks.TextViewUtils
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductCartButtonObserver(
    private val activity: ProductDetailActivity
) : Observer<kotlin.Pair<Int, Boolean>> {

    override fun onChanged(data: kotlin.Pair<Int, Boolean>) {
        val button: Button = activity.findViewById<AppCompatButton>(R.id.btnAddToCartDetail)!!
        TextViewUtils.setText(button, activity.getString(data.first))
        button.isEnabled = data.second
    }
}
