package app.login.callbacks

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.presentation.views.activities.login.RegisterActivity

/**
 * Sets the error text, then whether the error is enabled.
 */
inline fun TextInputLayout.setErrorAndGetView(
    error: String,
    state: Boolean,
    activity: RegisterActivity,
    viewId: Int,
): View {
    this.error = error
    isErrorEnabled = state

    return activity.findViewById(viewId)!!
}
