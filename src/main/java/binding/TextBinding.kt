/*
 * Sets the text directly; a null text leaves the view empty.
 */
package binding

import android.widget.TextView

/** Shows [text] in this view. */
fun TextView.bindText(text: CharSequence?) {
    this.text = text
}
