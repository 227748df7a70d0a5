/*
 * Text setters for plain and error messages.
 */
package extensions

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrevo.R

/** Sets the text and shows the view, in the text colour the layout gives it. */
fun TextView.showText(text: String) {
    this.text = text
    visibility = View.VISIBLE
}

/** Shows a message that reports a failure, in the error colour. */
fun TextView.showErrorText(text: String) {
    showText(text)
    // showText leaves the colour as it is, so once this has run the view stays red until a colour
    // is set again.
    setTextColor(ContextCompat.getColor(context, R.color.red500))
}

/** Sets the text as it is, keeping the view's visibility. */
fun TextView.setTextValue(text: CharSequence?) {
    this.text = text
}
