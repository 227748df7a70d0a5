package extensions

import android.widget.TextView
import app.checkout.callbacks.TextViewUtils

/** Parses html in legacy mode and shows it on this view. */
fun TextView.setHtmlText(html: String) = TextViewUtils.setHtmlText(this, html)
