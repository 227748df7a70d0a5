/*
 * Shows the given text field and returns the view with viewId under root; a missing view makes the
 * non-null assertion throw.
 */
package app.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import views.ViewVisibility

internal object TextFieldLookup {

    fun findView(
        container: AppCompatTextView,
        message: String,
        textField: AppCompatTextView,
        root: View,
        viewId: Int
    ): View {
        ViewVisibility.show(textField)
        return root.findViewById<View>(viewId)!!
    }

}
