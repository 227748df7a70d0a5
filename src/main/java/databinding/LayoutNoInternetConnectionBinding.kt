/*
 * Binds the no-connection layout from its root view. bind exposes that root twice, as root and,
 * after a cast, as the container, and finds the message and the retry button inside it.
 */
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/**
 * View binding of layout_no_internet_connection (included in the store screens): its root is the
 * container, with the message and the retry button.
 */
class LayoutNoInternetConnectionBinding(
    val root: View,
    val noInternetConnectionContainer: ConstraintLayout,
    val txvCampaignDescription: MaterialTextView,
    val btnRetry: MaterialButton
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutNoInternetConnectionBinding(
            view,
            view as ConstraintLayout,
            view.findViewById(R.id.txvCampaignDescription)!!,
            view.findViewById(R.id.btnRetry)!!
        )
    }
}
