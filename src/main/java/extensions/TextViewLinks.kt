/*
 * Underlines the whole text with a span over every character; it adds no click handling.
 */
package extensions

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

/** Shows the text underlined, as a link. */
fun TextView.setLinkText(content: String) {
    text = SpannableString(content).apply { setSpan(UnderlineSpan(), 0, length, 0) }
}
