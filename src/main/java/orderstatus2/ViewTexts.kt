package orderstatus2

import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView

/**
 * viewName is not used; the text always comes from the given resource.
 */
fun MaterialTextView.setTextFromResource(viewName: String, fragment: StatusFragment, stringResId: Int) {
    text = fragment.getString(stringResId)
}

/**
 * Renders the markup (bold parts) that the status texts carry.
 */
fun MaterialTextView.setStyleForText() {
    text = HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
