package widgets

import android.content.Context
import androidx.annotation.StringRes
import app.ui.widgets.showAlertMessage as showAlert

/** An alert with one button that runs [positiveButtonAction]. */
fun Context.showAlertMessage(message: String, @StringRes positiveButtonText: Int, positiveButtonAction: (Int) -> Unit) =
    showAlert(message = message, buttonTextRes = positiveButtonText, callback = positiveButtonAction)
