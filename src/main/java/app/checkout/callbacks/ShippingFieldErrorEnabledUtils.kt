/*
 * Turns error display on or off for a text field, then returns the activity's cached view for the
 * given id; the input id is not read.
 */
package app.checkout.callbacks

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity

object ShippingFieldErrorEnabledUtils {
    @JvmStatic
    fun setFieldErrorEnabled(
        textField: TextInputLayout,
        inputId: String,
        enabled: Boolean,
        context: ShippingDataActivity,
        viewId: Int
    ): View? {
        textField.isErrorEnabled = enabled
        return context.findCachedViewById(viewId)
    }
}
