package app.checkout.callbacks

import com.google.android.material.textfield.TextInputLayout
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity

/**
 * Muestra un mensaje de error bajo un TextInputLayout.
 */
object InputErrorHelper {
    /**
     * Only parent and field are used: the message is the string resource field. The tag is
     * ignored.
     */
    fun setFieldError(parent: TextInputLayout, tag: String, activity: ShippingDataActivity, field: Int) {
        parent.error = activity.getString(field)
    }
}
