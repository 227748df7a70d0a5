package orderstatus2

import com.google.android.material.textview.MaterialTextView

/**
 * viewName is not used; the text always comes from the given resource.
 */
fun MaterialTextView.setTextFromResource(viewName: String, fragment: StatusFragment, stringResId: Int) {
    text = fragment.getString(stringResId)
}
