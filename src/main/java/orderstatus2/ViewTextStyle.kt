/*
 * Resolves a string resource through the fragment and applies it with TextViewUtils.applyText to
 * the view passed as layout.
 */
package orderstatus2

import com.google.android.material.textview.MaterialTextView
import app.checkout.callbacks.TextViewUtils

fun MaterialTextView.setTextAndStyleFromResource(viewName: String, fragment: StatusFragment, stringResId: Int, stringName: String, layout: MaterialTextView) {
    val text = fragment.getString(stringResId)
    TextViewUtils.applyText(layout, text)
}
