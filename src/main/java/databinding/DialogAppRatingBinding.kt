/*
 * Binds the app rating dialog's two buttons. inflate inflates the layout and hands the result to
 * bind, which also works on a view inflated elsewhere; both throw when an id is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.velrevo.R

/**
 * View binding of dialog_app_rating: the "not now" and "rate the app" buttons.
 */
class DialogAppRatingBinding(
    val root: View,
    val btnNotNow: AppCompatButton,
    val btnRatingApp: AppCompatButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.dialog_app_rating, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = DialogAppRatingBinding(
            view,
            view.findViewById(R.id.btnNotNow)!!,
            view.findViewById(R.id.btnRatingApp)!!
        )
    }
}
