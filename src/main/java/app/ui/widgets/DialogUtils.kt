package app.ui.widgets

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.velrevo.R

/**
 * Display an alert dialog from the given context.
 * @param title          Dialog title. Defaults to null.
 * @param messageRes     String resource id for the dialog message. Defaults to null.
 * @param message        Alternate dialog message. If messageRes is not null, this parameter is
 *                       ignored. Defaults to null.
 * @param buttonTextRes  String resource id for the primary button. Defaults to R.string.btn_close.
 * @param secondButtonTextRes String resource id for the optional secondary button. Defaults to null.
 * @param cancelable     Whether the dialog can be cancelled. Defaults to false.
 * @param callback       Callback object to catch the user click on the choice. Defaults to null.
 */
fun Context.showAlertMessage(
    title: String? = null,
    @StringRes messageRes: Int? = null,
    message: String? = null,
    @StringRes buttonTextRes: Int = R.string.btn_close,
    @StringRes secondButtonTextRes: Int? = null,
    cancelable: Boolean = false,
    callback: ((Int) -> Unit)? = null) {
    val builder = AlertDialog.Builder(this)
    title?.let {
        builder.setTitle(it)
    }
    // A message resource id wins over the plain message; if both are null the dialog shows no
    // message.
    builder.setMessage(messageRes?.let { getString(it) } ?: message)
    // One listener serves both buttons, so the callback tells them apart only by the which value,
    // positive or negative.
    val listener = DialogClickListener(callback)
    builder.setCancelable(cancelable)
    // The primary button is always added, using R.string.btn_close when no text is given.
    builder.setPositiveButton(getString(buttonTextRes), listener)
    secondButtonTextRes?.let {
        builder.setNegativeButton(getString(it), listener)
    }
    // Each call builds and shows a new dialog; nothing is returned to dismiss it later.
    builder.create().show()
}

/** The alert as the login observers call it: a plain message or a string resource. */
object DialogUtils {
    fun showAlertMessage(context: Context, message: String? = null, @StringRes resId: Int? = null) =
        context.showAlertMessage(messageRes = resId, message = message)
}

/**
 * The alert in the form the compiled callers use: each argument whose bit is set in [defaults]
 * (title 1, messageRes 2, message 4, buttonTextRes 8, secondButtonTextRes 16, cancelable 32,
 * callback 64) takes its default instead.
 */
fun showAlertMessage(context: Context, title: String?, @StringRes messageRes: Int?, message: String?,
                     @StringRes buttonTextRes: Int, @StringRes secondButtonTextRes: Int?, cancelable: Boolean,
                     callback: ((Int) -> Unit)?, defaults: Int) =
    context.showAlertMessage(
        title.takeIf { (defaults and 1) == 0 },
        messageRes.takeIf { (defaults and 2) == 0 },
        message.takeIf { (defaults and 4) == 0 },
        if ((defaults and 8) == 0) buttonTextRes else R.string.btn_close,
        secondButtonTextRes.takeIf { (defaults and 16) == 0 },
        cancelable && (defaults and 32) == 0,
        callback.takeIf { (defaults and 64) == 0 })
