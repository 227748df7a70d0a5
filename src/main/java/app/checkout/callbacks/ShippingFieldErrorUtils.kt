/*
 * Sets the error text on a text field, where null clears it, then returns the activity's cached
 * view for the given id; the input id is not read.
 */
package app.checkout.callbacks

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity

object ShippingFieldErrorUtils {
    @JvmStatic
    fun showFieldError(
        textField: TextInputLayout,
        inputId: String,
        error: CharSequence?,
        context: ShippingDataActivity,
        viewId: Int
    ): View? {
        textField.error = error
        return context.findCachedViewById(viewId)
    }
}
