package app.login.callbacks

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.presentation.views.activities.login.RegisterActivity

/**
 * Sets only whether the error is enabled; the error text is never applied.
 */
inline fun TextInputLayout.setErrorAndGetView(
    error: String,
    state: Boolean,
    activity: RegisterActivity,
    viewId: Int,
): View {
    isErrorEnabled = state

    return activity.findViewById(viewId)!!
}
